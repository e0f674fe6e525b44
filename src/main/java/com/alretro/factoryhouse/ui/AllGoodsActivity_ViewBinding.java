/*
 * Binds the views of AllGoodsActivity's layout onto the activity's fields and routes clicks on six
 * of them to its onViewClicked method, then undoes all of it on unbind. The constructor looks each
 * view up by id under a source view and casts it to the field's type. It keeps its own references
 * to the clickable views so their listeners can be removed later. unbind clears the activity's
 * fields first and then detaches those listeners, and it may run only once per binding.
 */
package com.alretro.factoryhouse.ui;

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

public class AllGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private AllGoodsActivity target;

  /**
   * Private handles to the six clickable views; unbind nulls the activity's fields before removing
   * listeners, so these are the only references left to detach them.
   */
  private View viewIvBreakFindOrder;

  private View viewTvSearchFindOrder;

  private View viewLlScreenTab1;

  private View viewLlScreenTab2;

  private View viewLlScreenTab3;

  private View viewLlScreenTab4;

  @UiThread
  public AllGoodsActivity_ViewBinding(AllGoodsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGoodsActivity_ViewBinding(final AllGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_break_find_order, "field 'ivBreakFindOrder' and method 'onViewClicked'");
    // castView throws with the field name if the view found under this id is not an ImageView.
    target.ivBreakFindOrder = Utils.castView(view, R.id.iv_break_find_order, "field 'ivBreakFindOrder'", ImageView.class);
    viewIvBreakFindOrder = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards the clicked view, so onViewClicked must tell the six views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call and need no saved reference.
    target.edtFindOrderSearch = Utils.findRequiredViewAsType(source, R.id.edt_find_order_search, "field 'edtFindOrderSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_find_order, "field 'tvSearchFindOrder' and method 'onViewClicked'");
    target.tvSearchFindOrder = Utils.castView(view, R.id.tv_search_find_order, "field 'tvSearchFindOrder'", TextView.class);
    viewTvSearchFindOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvFindOrderFactory = Utils.findRequiredViewAsType(source, R.id.rv_find_order_factory, "field 'rvFindOrderFactory'", RecyclerView.class);
    target.tvScreenTab1 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab1, "field 'tvScreenTab1'", TextView.class);
    target.ivScreenTab1 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab1, "field 'ivScreenTab1'", ImageView.class);
    // Each screen tab follows the same pattern: its text and icon are plain fields, and the
    // enclosing row is the clickable view.
    view = Utils.findRequiredView(source, R.id.ll_screen_tab1, "field 'llScreenTab1' and method 'onViewClicked'");
    target.llScreenTab1 = Utils.castView(view, R.id.ll_screen_tab1, "field 'llScreenTab1'", LinearLayout.class);
    viewLlScreenTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvScreenTab2 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab2, "field 'tvScreenTab2'", TextView.class);
    target.ivScreenTab2 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab2, "field 'ivScreenTab2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab2, "field 'llScreenTab2' and method 'onViewClicked'");
    target.llScreenTab2 = Utils.castView(view, R.id.ll_screen_tab2, "field 'llScreenTab2'", LinearLayout.class);
    viewLlScreenTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvScreenTab3 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab3, "field 'tvScreenTab3'", TextView.class);
    target.ivScreenTab3 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab3, "field 'ivScreenTab3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab3, "field 'llScreenTab3' and method 'onViewClicked'");
    target.llScreenTab3 = Utils.castView(view, R.id.ll_screen_tab3, "field 'llScreenTab3'", LinearLayout.class);
    viewLlScreenTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvScreenTab4 = Utils.findRequiredViewAsType(source, R.id.tv_screen_tab4, "field 'tvScreenTab4'", TextView.class);
    target.ivScreenTab4 = Utils.findRequiredViewAsType(source, R.id.iv_screen_tab4, "field 'ivScreenTab4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen_tab4, "field 'llScreenTab4' and method 'onViewClicked'");
    target.llScreenTab4 = Utils.castView(view, R.id.ll_screen_tab4, "field 'llScreenTab4'", LinearLayout.class);
    viewLlScreenTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tab and bgView are bound as plain View, so any widget type under these ids is accepted.
    target.tab = Utils.findRequiredView(source, R.id.tab, "field 'tab'");
    // The field name and the id differ here; lv_find_order is the id that must exist in the
    // layout.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_find_order, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGoodsActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so code in AllGoodsActivity that runs
    // after unbind must not use them.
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

    // Removing each listener also drops the anonymous listener object, which holds a reference to
    // the activity.
    viewIvBreakFindOrder.setOnClickListener(null);
    viewIvBreakFindOrder = null;
    viewTvSearchFindOrder.setOnClickListener(null);
    viewTvSearchFindOrder = null;
    viewLlScreenTab1.setOnClickListener(null);
    viewLlScreenTab1 = null;
    viewLlScreenTab2.setOnClickListener(null);
    viewLlScreenTab2 = null;
    viewLlScreenTab3.setOnClickListener(null);
    viewLlScreenTab3 = null;
    viewLlScreenTab4.setOnClickListener(null);
    viewLlScreenTab4 = null;
  }
}
