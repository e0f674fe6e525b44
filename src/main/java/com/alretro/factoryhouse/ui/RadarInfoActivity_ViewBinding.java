/*
 * Binds RadarInfoActivity's title, name, message, address, tel, wx and logo views by id and sends
 * taps on the back icon to the no-argument onViewClicked; unbind clears those references again.
 * Each lookup needs the view to exist and, for typed fields, to be of the declared class, or
 * binding throws. Only the back icon is kept in its own field, since it is the one view with a
 * listener to remove.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CircleImageView;

public class RadarInfoActivity_ViewBinding implements Unbinder {
  private RadarInfoActivity target;

  private View ivBreakView;

  @UiThread
  public RadarInfoActivity_ViewBinding(RadarInfoActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarInfoActivity_ViewBinding(final RadarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // Cast to CircleImageView, so the layout must use that class for this id.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarInfoActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvWx = null;
    target.ivLogo = null;

    // Removing the listener stops the back view from holding the activity through the anonymous
    // class.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
