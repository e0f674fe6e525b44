/*
 * Connects MyCollectionActivity's view fields to the views in its layout and sends clicks to its
 * onViewClicked method. The constructor looks up each required view by id under a root view, casts
 * it to the field's type and stores it on the activity. Six of those views also get a debouncing
 * click listener and are kept here so the listener can be removed later. unbind reverses all of
 * this, clearing each of the fifteen fields and six listeners, and it can succeed only once per
 * binding.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View tvNewView;
  private View ivBreakView;
  private View llTab1View;
  private View llTab2View;
  private View tvAllView;
  private View tvDeleteView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap reaches onViewClicked once; all six clickable views share that one handler, which tells
    // them apart by the view passed in.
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
    // The tab labels and icons are only stored, with no listener; tab clicks are handled only on
    // the llTab1 and llTab2 views.
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvFactory'", TextView.class);
    target.ivFactory = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivFactory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    llTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvOrder'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // statusBar is bound as a plain View, so no cast or type check is applied.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.rvFactory = Utils.findRequiredViewAsType(source, R.id.rv_factory, "field 'rvFactory'", PullLoadMoreRecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest is what makes the check above catch a repeated call.
    this.target = null;

    target.tvNew = null;
    target.ivBreak = null;
    target.tvFactory = null;
    target.ivFactory = null;
    target.llTab1 = null;
    target.tvOrder = null;
    target.ivOrder = null;
    target.llTab2 = null;
    target.ivAll = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.statusBar = null;
    target.rvFactory = null;
    target.rvOrder = null;

    // Listeners come off the saved View references, because the activity fields were already set
    // to null above.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
