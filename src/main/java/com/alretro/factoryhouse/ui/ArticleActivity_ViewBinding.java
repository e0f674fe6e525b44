/*
 * Binds ArticleActivity's status bar, two tabs, back icon and list view by id from a root view.
 * Clicks on tv_tab1 and iv_break go to onViewClicked through debouncing listeners, and unbind
 * clears everything once.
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

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ArticleActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View tvTab1View;
  private View ivBreakView;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // The decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTab2 is bound but gets no click listener, so taps on it do nothing here.
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a PullLoadMoreRecyclerView in the layout, or the cast check fails with this field's
    // name.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivBreak = null;
    target.pullLoadMoreRecyclerView = null;

    // Detaching the listeners releases the activity reference held by the anonymous listeners.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
