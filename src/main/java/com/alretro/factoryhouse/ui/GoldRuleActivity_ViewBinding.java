/*
 * Binds GoldRuleActivity's statusBar and ivBreak fields to its layout. Taps on iv_break go through
 * a debouncing listener to the no-argument onViewClicked. unbind nulls both fields and removes
 * that listener, and throws if the bindings were already cleared.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class GoldRuleActivity_ViewBinding implements Unbinder {
  private GoldRuleActivity target;

  private View ivBreakView;

  @UiThread
  public GoldRuleActivity_ViewBinding(GoldRuleActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldRuleActivity_ViewBinding(final GoldRuleActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check; findRequiredView throws if the id is missing.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;

    // Detaching the listener drops the view's reference back to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
