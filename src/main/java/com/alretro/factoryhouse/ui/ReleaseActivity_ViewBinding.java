/*
 * Connects ReleaseActivity's annotated fields to views in its layout and sends clicks on five of
 * them to onViewClicked. Each lookup is required, so construction must happen after the layout is
 * set. unbind then clears the fields and listeners, and may run only once.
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

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Kept so unbind can remove the listeners after the target's fields are cleared.
   */
  private View textViewView;
  private View llReleaseOrderView;
  private View llReleaseGoodsView;
  private View ivDeleteView;
  private View llBbsView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    textViewView = view;
    // The debouncing listener drops repeat clicks that come before the main thread re-enables it,
    // so a double tap does not start two requests or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_order, "field 'llReleaseOrder' and method 'onViewClicked'");
    target.llReleaseOrder = Utils.castView(view, R.id.ll_release_order, "field 'llReleaseOrder'", LinearLayout.class);
    llReleaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_goods, "field 'llReleaseGoods' and method 'onViewClicked'");
    target.llReleaseGoods = Utils.castView(view, R.id.ll_release_goods, "field 'llReleaseGoods'", LinearLayout.class);
    llReleaseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_release_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bbs, "field 'llBbs' and method 'onViewClicked'");
    target.llBbs = Utils.castView(view, R.id.ll_bbs, "field 'llBbs'", LinearLayout.class);
    llBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBar has no click handler, so only its field is set.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.llReleaseOrder = null;
    target.llReleaseGoods = null;
    target.ivDelete = null;
    target.llBbs = null;
    target.statusBar = null;

    textViewView.setOnClickListener(null);
    textViewView = null;
    llReleaseOrderView.setOnClickListener(null);
    llReleaseOrderView = null;
    llReleaseGoodsView.setOnClickListener(null);
    llReleaseGoodsView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llBbsView.setOnClickListener(null);
    llBbsView = null;
  }
}
