/*
 * Wires BBSActivity's annotated fields and click handler. The constructor looks up each view by id
 * in the source hierarchy and assigns it to the activity. Five clickable views get a debouncing
 * listener that forwards to onViewClicked. Those click views are also held here so unbind can
 * detach their listeners. unbind may run only once, and it clears both the activity's view fields
 * and this object's references.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where null marks the bindings as already released.
   */
  private BBSActivity target;

  /**
   * This and the other View fields below are kept only to remove their click listeners in unbind.
   */
  private View tvReleaseView;

  private View ivBreakView;

  private View tvGotoApplyView;

  private View llAddView;

  private View llReleaseBbsView;

  @UiThread
  public BBSActivity_ViewBinding(BBSActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSActivity_ViewBinding(final BBSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the described field when the id is not found in
    // source.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For click targets, the view is found once, cast to the field's declared type for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    // The debouncing listener ignores a rapid repeat click, then passes the clicked view on so
    // onViewClicked can switch on its id.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_apply, "field 'tvGotoApply' and method 'onViewClicked'");
    target.tvGotoApply = Utils.castView(view, R.id.tv_goto_apply, "field 'tvGotoApply'", TextView.class);
    tvGotoApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_bbs, "field 'llReleaseBbs' and method 'onViewClicked'");
    target.llReleaseBbs = Utils.castView(view, R.id.ll_release_bbs, "field 'llReleaseBbs'", LinearLayout.class);
    llReleaseBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.tvRelease = null;
    target.ivBreak = null;
    target.refreshLayout = null;
    target.tvMessage = null;
    target.tvGotoApply = null;
    target.ivAll = null;
    target.rvList2 = null;
    target.llAdd = null;
    target.llReleaseBbs = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvGotoApplyView.setOnClickListener(null);
    tvGotoApplyView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llReleaseBbsView.setOnClickListener(null);
    llReleaseBbsView = null;
  }
}
