/*
 * Binds an IntegralActivity's view fields to views found by id under a root view, and sends clicks
 * on five of them to the activity's onViewClicked. Every lookup is required: a missing id or a
 * view of the wrong type throws, so the constructor needs the activity's layout to be in place
 * already. The binding keeps the target and the five clickable views so that unbind can null the
 * activity's fields and detach the listeners. unbind works once; a second call throws.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that is how a repeated unbind is detected.
   */
  private IntegralActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other four View fields do the
   * same for their own views.
   */
  private View ivBreakView;

  private View ivTixianView;

  private View rlTab1View;

  private View rlTab2View;

  private View tvGotoRuleView;

  /**
   * Uses the window's decor view as root, so any view in the activity's whole window can be found.
   */
  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, and the description string names the field in the error if the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this handler, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvMoneyNow = Utils.findRequiredViewAsType(source, R.id.tv_money_now, "field 'tvMoneyNow'", TextView.class);
    target.tvMoneyNowName = Utils.findRequiredViewAsType(source, R.id.tv_money_now_name, "field 'tvMoneyNowName'", TextView.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    target.tvMoneyAllName = Utils.findRequiredViewAsType(source, R.id.tv_money_all_name, "field 'tvMoneyAllName'", TextView.class);
    target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_month, "field 'tvMoneyMonth'", TextView.class);
    target.tvMoneyMonthName = Utils.findRequiredViewAsType(source, R.id.tv_money_month_name, "field 'tvMoneyMonthName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tixian, "field 'ivTixian' and method 'onViewClicked'");
    target.ivTixian = Utils.castView(view, R.id.iv_tixian, "field 'ivTixian'", ImageView.class);
    ivTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rlTab1' and method 'onViewClicked'");
    target.rlTab1 = Utils.castView(view, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    rlTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onViewClicked'");
    target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rv_list and rv_list2 are two separate PullLoadMoreRecyclerView instances, bound to different
    // fields.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_rule, "field 'tvGotoRule' and method 'onViewClicked'");
    target.tvGotoRule = Utils.castView(view, R.id.tv_goto_rule, "field 'tvGotoRule'", TextView.class);
    tvGotoRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Fails fast instead of dereferencing null fields on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after they are released.
    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.tvMoneyNow = null;
    target.tvMoneyNowName = null;
    target.tvMoneyAll = null;
    target.tvMoneyAllName = null;
    target.tvMoneyMonth = null;
    target.tvMoneyMonthName = null;
    target.ivTixian = null;
    target.tvTab1 = null;
    target.ivTab1 = null;
    target.rlTab1 = null;
    target.tvTab2 = null;
    target.ivTab2 = null;
    target.rlTab2 = null;
    target.pullLoadMoreRecyclerView = null;
    target.tvGotoRule = null;
    target.rvList2 = null;

    // The anonymous listeners hold the activity, so each must be detached from its view before the
    // reference to the view is dropped.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivTixianView.setOnClickListener(null);
    ivTixianView = null;
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    tvGotoRuleView.setOnClickListener(null);
    tvGotoRuleView = null;
  }
}
