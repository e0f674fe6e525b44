/*
 * Binds views from an inflated layout to FindOrderFragment's fields, using the same ids and field
 * names as the factory screen's binding, and forwards clicks on six views to the fragment's
 * onViewClicked. The constructor depends on the layout already being inflated, because every
 * lookup by id in source throws when the view is missing or has an unexpected type. The clickable
 * views are saved here so that unbind can clear their listeners after it nulls the twenty fragment
 * fields. unbind works once; a second call throws.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Holds what is needed to reverse the binding: the target fragment and the six views that received
 * listeners.
 */
public class FindOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and thereby marks the binding as
   * released.
   */
  private FindOrderFragment target;

  /**
   * Exists only for unbind to detach this view's listener; the five other ...ClickView fields
   * follow the same pattern.
   */
  private View ivBreakFindOrderClickView;

  private View tvSearchFindOrderClickView;

  private View llScreenTab1ClickView;

  private View llScreenTab2ClickView;

  private View llScreenTab3ClickView;

  private View llScreenTab4ClickView;

  /**
   * Runs on the UI thread; source is the root view whose descendants carry every id used here.
   */
  @UiThread
  public FindOrderFragment_ViewBinding(final FindOrderFragment target, View source) {
    this.target = target;

    View view;
    // Lookup first, then the cast on the next line, because the same view is needed both as a
    // typed field and as a listener holder.
    view = Utils.findRequiredView(source, R.id.iv_break_find_order, "field 'ivBreakFindOrder' and method 'onViewClicked'");
    target.ivBreakFindOrder = Utils.castView(view, R.id.iv_break_find_order, "field 'ivBreakFindOrder'", ImageView.class);
    ivBreakFindOrderClickView = view;
    // The debouncing wrapper ignores a click arriving before the previous one has been processed.
    // Every listener in this constructor calls onViewClicked, which must branch on the passed
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field gets no listener, so it is found and type-checked in one call and not
    // stored in this object.
    target.edtFindOrderSearch = Utils.findRequiredViewAsType(source, R.id.edt_find_order_search, "field 'edtFindOrderSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_find_order, "field 'tvSearchFindOrder' and method 'onViewClicked'");
    target.tvSearchFindOrder = Utils.castView(view, R.id.tv_search_find_order, "field 'tvSearchFindOrder'", TextView.class);
    tvSearchFindOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound separately from the PullLoadMoreRecyclerView below; the two come from different ids.
    target.rvFindOrderFactory = Utils.findRequiredViewAsType(source, R.id.rv_find_order_factory, "field 'rvFindOrderFactory'", RecyclerView.class);
    // For every screen tab, the text and icon are bound only as fields, while the container also
    // receives a click listener.
    target.tvScreenTab1 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab1, "field 'tvScreenTab1'", TextView.class);
    target.ivScreenTab1 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab1, "field 'ivScreenTab1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab1, "field 'llScreenTab1' and method 'onViewClicked'");
    target.llScreenTab1 = Utils.castView(view, R.id.ll_screen_tab1, "field 'llScreenTab1'", LinearLayout.class);
    llScreenTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenTab2 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab2, "field 'tvScreenTab2'", TextView.class);
    target.ivScreenTab2 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab2, "field 'ivScreenTab2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab2, "field 'llScreenTab2' and method 'onViewClicked'");
    target.llScreenTab2 = Utils.castView(view, R.id.ll_screen_tab2, "field 'llScreenTab2'", LinearLayout.class);
    llScreenTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenTab3 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab3, "field 'tvScreenTab3'", TextView.class);
    target.ivScreenTab3 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab3, "field 'ivScreenTab3'", ImageView.class);
    // A view whose type is not LinearLayout makes castView throw with the description naming
    // llScreenTab3.
    view = Utils.findRequiredView(source, R.id.ll_screen_tab3, "field 'llScreenTab3' and method 'onViewClicked'");
    target.llScreenTab3 = Utils.castView(view, R.id.ll_screen_tab3, "field 'llScreenTab3'", LinearLayout.class);
    llScreenTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenTab4 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab4, "field 'tvScreenTab4'", TextView.class);
    target.ivScreenTab4 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab4, "field 'ivScreenTab4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab4, "field 'llScreenTab4' and method 'onViewClicked'");
    target.llScreenTab4 = Utils.castView(view, R.id.ll_screen_tab4, "field 'llScreenTab4'", LinearLayout.class);
    llScreenTab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a type argument, so any View subclass satisfies this lookup; the same holds
    // for bgView and statusBar.
    target.tab = Utils.findRequiredView(source, R.id.tab, "field 'tab'");
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_find_order, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  /**
   * Releases the fragment's bound views; the fragment fields read as null afterwards until a new
   * binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindOrderFragment target = this.target;
    // Guards against releasing twice, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field resets, so this binding drops its reference to the fragment.
    this.target = null;

    // Every field assigned in the constructor is reset, in the same order, so none keeps a
    // detached view alive through the fragment.
    target.ivBreakFindOrder = null;
    target.edtFindOrderSearch = null;
    target.tvSearchFindOrder = null;
    target.rvFindOrderFactory = null;
    target.tvScreenTab1 = null;
    target.ivScreenTab1 = null;
    target.llScreenTab1 = null;
    target.tvScreenTab2 = null;
    target.ivScreenTab2 = null;
    target.llScreenTab2 = null;
    target.tvScreenTab3 = null;
    target.ivScreenTab3 = null;
    target.llScreenTab3 = null;
    target.tvScreenTab4 = null;
    target.ivScreenTab4 = null;
    target.llScreenTab4 = null;
    target.tab = null;
    target.pullLoadMoreRecyclerView = null;
    target.bgView = null;
    target.statusBar = null;

    // Each listener captured the fragment, so it is removed from its view before the saved view
    // reference is nulled.
    ivBreakFindOrderClickView.setOnClickListener(null);
    ivBreakFindOrderClickView = null;
    tvSearchFindOrderClickView.setOnClickListener(null);
    tvSearchFindOrderClickView = null;
    llScreenTab1ClickView.setOnClickListener(null);
    llScreenTab1ClickView = null;
    llScreenTab2ClickView.setOnClickListener(null);
    llScreenTab2ClickView = null;
    llScreenTab3ClickView.setOnClickListener(null);
    llScreenTab3ClickView = null;
    llScreenTab4ClickView.setOnClickListener(null);
    llScreenTab4ClickView = null;
  }
}
