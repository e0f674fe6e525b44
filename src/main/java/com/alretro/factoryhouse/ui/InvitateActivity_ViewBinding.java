/*
 * Connects the views of an InvitateActivity layout to the activity's fields and routes clicks on
 * three image views into its onViewClicked(View) handler. The constructor looks up each view by id
 * under a root view and assigns it to the activity. unbind reverses that by nulling the activity's
 * fields and detaching the three click listeners. It may run only once, because it clears the
 * target it checks.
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

public class InvitateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings are already gone.
   */
  private InvitateActivity target;

  /**
   * Kept apart from target.ivBreak so unbind can still detach the listener after the activity's
   * fields are nulled; the same holds for the two fields below.
   */
  private View ivBreakView;

  private View ivCopyView;

  private View ivMyRewardView;

  @UiThread
  public InvitateActivity_ViewBinding(InvitateActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitateActivity_ViewBinding(final InvitateActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A required lookup fails with this description if the layout has no view with that id, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler and pass the clicked view, so the
        // activity must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ivBuzhou = Utils.findRequiredViewAsType(source, R.id.iv_buzhou, "field 'ivBuzhou'", ImageView.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_reward, "field 'ivMyReward' and method 'onViewClicked'");
    target.ivMyReward = Utils.castView(view, R.id.iv_my_reward, "field 'ivMyReward'", ImageView.class);
    ivMyRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'ivTu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.ivBuzhou = null;
    target.ivTab = null;
    target.tvNum = null;
    target.ivCopy = null;
    target.ivMyReward = null;
    target.ivTu = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivMyRewardView.setOnClickListener(null);
    ivMyRewardView = null;
  }
}
