/*
 * Binds the JpushInfoActivity layout's status bar, title, back image and message views to the
 * activity and sends clicks on the back image to its no-argument onViewClicked. unbind nulls those
 * fields and detaches the listener, and it throws if called again after the bindings are cleared.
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

public class JpushInfoActivity_ViewBinding implements Unbinder {
  private JpushInfoActivity target;

  /**
   * Held separately so unbind can detach the listener after target.ivBreak has been nulled.
   */
  private View ivBreakView;

  @UiThread
  public JpushInfoActivity_ViewBinding(JpushInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushInfoActivity_ViewBinding(final JpushInfoActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Fails with this description if the id is missing from the layout; the debouncing listener
    // below drops clicks that come in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.tvMessage = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
