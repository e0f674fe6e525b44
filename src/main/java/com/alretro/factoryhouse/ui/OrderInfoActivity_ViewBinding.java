/*
 * Looks up each view of OrderInfoActivity in a source view, stores it in the activity's fields,
 * and wires five clickable views to the activity's onViewClicked through debouncing listeners. The
 * constructor must run before the activity reads any of those fields. unbind reverses both steps:
 * it nulls the activity's fields and detaches the listeners from the five views kept in the
 * clicked fields. A binding can be unbound once; a second call throws.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CollapsibleTextView;
import com.alretro.factoryhouse.view.ObservableScrollView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderInfoActivity target;

  /**
   * Kept only so unbind can still reach this view to remove its listener after the activity's
   * field is cleared; the other four clicked fields serve the same purpose.
   */
  private View clickedIvBreak2;

  private View clickedIvIsLove;

  private View clickedTvOrderParameter;

  private View clickedLlOrderParameter;

  private View clickedIvBreak;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Binds against the window's decor view, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type. A layout change therefore shows up at bind time rather than as a later
    // null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // Fetched as a plain View first because the same instance is both cast into a field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_break2, "field 'ivBreak2' and method 'onViewClicked'");
    target.ivBreak2 = Utils.castView(view, R.id.iv_break2, "field 'ivBreak2'", ImageView.class);
    clickedIvBreak2 = view;
    // The listener forwards to doClick. All five listeners call the one onViewClicked, which has
    // to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'ivShare2'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderNumbers = Utils.findRequiredViewAsType(source, R.id.tv_order_numbers, "field 'tvOrderNumbers'", TextView.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_order_day, "field 'tvOrderDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_isLove, "field 'ivIsLove' and method 'onViewClicked'");
    target.ivIsLove = Utils.castView(view, R.id.iv_isLove, "field 'ivIsLove'", ImageView.class);
    clickedIvIsLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrderIsLove = Utils.findRequiredViewAsType(source, R.id.tv_order_isLove, "field 'tvOrderIsLove'", TextView.class);
    // Both tv_order_parameter and ll_order_parameter feed onViewClicked, so the handler must treat
    // each of these ids.
    view = Utils.findRequiredView(source, R.id.tv_order_parameter, "field 'tvOrderParameter' and method 'onViewClicked'");
    target.tvOrderParameter = Utils.castView(view, R.id.tv_order_parameter, "field 'tvOrderParameter'", TextView.class);
    clickedTvOrderParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_parameter, "field 'llOrderParameter' and method 'onViewClicked'");
    target.llOrderParameter = Utils.castView(view, R.id.ll_order_parameter, "field 'llOrderParameter'", LinearLayout.class);
    clickedLlOrderParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", CollapsibleTextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.svOrderInfo = Utils.findRequiredViewAsType(source, R.id.sv_order_info, "field 'svOrderInfo'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    clickedIvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing below work on one reference.
    OrderInfoActivity target = this.target;
    // A second call finds target already null and throws here instead of touching fields it
    // cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivBreak2 = null;
    target.ivShare2 = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.tvOrderType = null;
    target.tvOrderNumbers = null;
    target.tvOrderDay = null;
    target.ivIsLove = null;
    target.tvOrderIsLove = null;
    target.tvOrderParameter = null;
    target.llOrderParameter = null;
    target.tvRequire = null;
    target.llImages = null;
    target.svOrderInfo = null;
    target.ivBreak = null;
    target.ivShare = null;
    target.rvTitle = null;
    target.tvTalk = null;

    // Listeners are removed through the kept views, not through target's fields, which were nulled
    // above. The anonymous listeners capture target, so leaving them in place would keep the
    // activity reachable from its views.
    clickedIvBreak2.setOnClickListener(null);
    clickedIvBreak2 = null;
    clickedIvIsLove.setOnClickListener(null);
    clickedIvIsLove = null;
    clickedTvOrderParameter.setOnClickListener(null);
    clickedTvOrderParameter = null;
    clickedLlOrderParameter.setOnClickListener(null);
    clickedLlOrderParameter = null;
    clickedIvBreak.setOnClickListener(null);
    clickedIvBreak = null;
  }
}
