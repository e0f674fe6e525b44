/*
 * Connects AActivity's annotated fields and its click handler to the views in its layout, and
 * undoes that on unbind. The one-argument constructor looks views up by id in the decor view, so
 * it must run after the activity's content view is set. unbind may run only once, and a second
 * call throws.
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

public class AActivity_ViewBinding implements Unbinder {
  private AActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View ivBreakView;

  @UiThread
  public AActivity_ViewBinding(AActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AActivity_ViewBinding(final AActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops taps that come too quickly after an earlier one, then forwards
    // the rest to onViewClicked.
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
    AActivity target = this.target;
    // A null target means unbind already ran, since the next line clears it.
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
