/*
 * Connects SearchActivity's annotated fields to views looked up by id, and routes clicks on the
 * back icon, the search text and both tab layouts to its onViewClicked. Each clickable view is
 * also held in a field here so that unbind can detach its listener. unbind nulls the activity's
 * view fields and may be called only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivBreakView;

  private View llSearchTab1View;

  private View llSearchTab2View;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root view given, lookups search the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so every bound id must exist in activity_search.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Butter Knife's debouncing listener ignores clicks that follow a handled click until the main
    // thread re-enables it, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTab1 = Utils.findRequiredViewAsType(source, R.id.tv_search_tab1, "field 'tvSearchTab1'", TextView.class);
    target.ivSearchTab1 = Utils.findRequiredViewAsType(source, R.id.iv_search_tab1, "field 'ivSearchTab1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_tab1, "field 'llSearchTab1' and method 'onViewClicked'");
    target.llSearchTab1 = Utils.castView(view, R.id.ll_search_tab1, "field 'llSearchTab1'", LinearLayout.class);
    llSearchTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchTab2 = Utils.findRequiredViewAsType(source, R.id.tv_search_tab2, "field 'tvSearchTab2'", TextView.class);
    target.ivSearchTab2 = Utils.findRequiredViewAsType(source, R.id.iv_search_tab2, "field 'ivSearchTab2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_tab2, "field 'llSearchTab2' and method 'onViewClicked'");
    target.llSearchTab2 = Utils.castView(view, R.id.ll_search_tab2, "field 'llSearchTab2'", LinearLayout.class);
    llSearchTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.edtSearch = null;
    target.ivBreak = null;
    target.tvSearch = null;
    target.tvSearchTab1 = null;
    target.ivSearchTab1 = null;
    target.llSearchTab1 = null;
    target.tvSearchTab2 = null;
    target.ivSearchTab2 = null;
    target.llSearchTab2 = null;
    target.pullLoadMoreRecyclerView = null;
    target.statusBar = null;

    // Detaching the listeners lets these views drop their references to target.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llSearchTab1View.setOnClickListener(null);
    llSearchTab1View = null;
    llSearchTab2View.setOnClickListener(null);
    llSearchTab2View = null;
  }
}
