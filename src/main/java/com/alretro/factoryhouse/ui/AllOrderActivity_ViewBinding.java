/*
 * Connects AllOrderActivity's annotated fields to views found under a root view, and routes clicks
 * on tv_new and iv_break to onViewClicked. The constructor has to run before those fields are
 * used. unbind clears the fields and listeners and can be called only once per instance.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  private View tvNewView;
  private View ivBreakView;

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, using the description string in its error; the
    // same view is then cast and kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderActivity target = this.target;
    // target set to null marks the binding as cleared, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.ivBreak = null;
    target.statusBar = null;
    target.pullLoadMoreRecyclerView = null;

    // Removing the listeners stops the views from holding references that lead back to the
    // activity.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
