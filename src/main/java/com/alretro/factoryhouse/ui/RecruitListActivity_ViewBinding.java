/*
 * Binds RecruitListActivity's annotated fields to views found under a source view and sends clicks
 * on the two tabs and the back icon to its onViewClicked, following ButterKnife's Unbinder
 * contract. The one-argument constructor uses the activity window's decor view as that source.
 * unbind clears every field and removes the three click listeners, and it may run only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecruitListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private RecruitListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View tab1ClickView;
  private View tab2ClickView;
  private View breakClickView;

  @UiThread
  public RecruitListActivity_ViewBinding(RecruitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitListActivity_ViewBinding(final RecruitListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source; the description string names the
    // field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tab1ClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    breakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.rvRecruit = Utils.findRequiredViewAsType(source, R.id.rc_recruit, "field 'rvRecruit'", RecyclerView.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rc_work, "field 'rvWork'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitListActivity target = this.target;
    // A second unbind throws instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivBreak = null;
    target.rvRecruit = null;
    target.rvWork = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    breakClickView.setOnClickListener(null);
    breakClickView = null;
  }
}
