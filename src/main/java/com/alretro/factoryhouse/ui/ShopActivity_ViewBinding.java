/*
 * Wires ShopActivity's view fields to views found under a source view, and sends clicks on ten of
 * them to the activity's single onViewClicked. The constructor looks each view up by id and
 * assigns it to the matching activity field. For each clickable view it also keeps its own
 * reference and attaches a listener. unbind reverses both steps and may run only once. The target
 * field is the shared state: it is non-null from construction until unbind, and a second unbind
 * throws.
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

/**
 * Binds ShopActivity's fields and sends the clicks of its @OnClick views to onViewClicked(View).
 */
public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private ShopActivity target;

  /**
   * These ten references belong to the binding, not the activity, so unbind can still detach
   * listeners after it has nulled the activity's fields.
   */
  private View ivBreakView;
  private View tvNextView;
  private View ivLogoView;
  private View tvChangeView;
  private View llPeopleView;
  private View llFactoryTypeView;
  private View llGoodsTypeView;
  private View llAddressView;
  private View llOrderTypeView;
  private View llFactoryInfoView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the window's decor view, so any view in the content can be found. The content view
    // must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the activity
    // field and kept in the matching *View field.
    View view;
    // statusBar stays a plain View, with no cast and no listener.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description text only feeds the exception message thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this one handler, so onViewClicked must tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners. The cast fails at bind time if the layout view is not an EditText.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNameJ = Utils.findRequiredViewAsType(source, R.id.edt_name_jc, "field 'edtNameJ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_people, "field 'llPeople' and method 'onViewClicked'");
    target.llPeople = Utils.castView(view, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    llPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_factory_type, "field 'llFactoryType' and method 'onViewClicked'");
    target.llFactoryType = Utils.castView(view, R.id.ll_factory_type, "field 'llFactoryType'", LinearLayout.class);
    llFactoryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_type, "field 'llGoodsType' and method 'onViewClicked'");
    target.llGoodsType = Utils.castView(view, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    llGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_shop_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_type, "field 'llOrderType' and method 'onViewClicked'");
    target.llOrderType = Utils.castView(view, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    llOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_factory_info, "field 'llFactoryInfo' and method 'onViewClicked'");
    target.llFactoryInfo = Utils.castView(view, R.id.ll_factory_info, "field 'llFactoryInfo'", LinearLayout.class);
    llFactoryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six are typed TextView, so the layout can hold a TextView or any subclass of it,
    // EditText included.
    target.edtPeople = Utils.findRequiredViewAsType(source, R.id.edt_people, "field 'edtPeople'", TextView.class);
    target.edtFactoryType = Utils.findRequiredViewAsType(source, R.id.edt_factory_type, "field 'edtFactoryType'", TextView.class);
    target.edtGoodsType = Utils.findRequiredViewAsType(source, R.id.edt_goods_type, "field 'edtGoodsType'", TextView.class);
    target.edtOrderType = Utils.findRequiredViewAsType(source, R.id.edt_order_type, "field 'edtOrderType'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", TextView.class);
    target.edtFactoryInfo = Utils.findRequiredViewAsType(source, R.id.edt_factory_info, "field 'edtFactoryInfo'", TextView.class);
    // recyclerView is looked up by the id rv_photo_info, and llInfo gets no listener. A wrong type
    // in the layout throws here rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo_info, "field 'recyclerView'", RecyclerView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ShopActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references so they no longer hold the old view hierarchy. Any code that
    // reads these fields after unbind gets null.
    target.statusBar = null;
    target.ivBreak = null;
    target.tvNext = null;
    target.ivLogo = null;
    target.tvChange = null;
    target.edtName = null;
    target.edtNameJ = null;
    target.llPeople = null;
    target.llFactoryType = null;
    target.llGoodsType = null;
    target.llAddress = null;
    target.llOrderType = null;
    target.llFactoryInfo = null;
    target.edtPeople = null;
    target.edtFactoryType = null;
    target.edtGoodsType = null;
    target.edtOrderType = null;
    target.edtAddress = null;
    target.edtFactoryInfo = null;
    target.recyclerView = null;
    target.llInfo = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the activity through target.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    llPeopleView.setOnClickListener(null);
    llPeopleView = null;
    llFactoryTypeView.setOnClickListener(null);
    llFactoryTypeView = null;
    llGoodsTypeView.setOnClickListener(null);
    llGoodsTypeView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llOrderTypeView.setOnClickListener(null);
    llOrderTypeView = null;
    llFactoryInfoView.setOnClickListener(null);
    llFactoryInfoView = null;
  }
}
