/*
 * Binds ApplyActivity's annotated fields by looking up each id in a root view and casting it to
 * the field's type. Taps on iv_break, ll_shop_address and tv_next all go to the activity's single
 * onViewClicked, through debouncing listeners. unbind clears the fields, detaches those listeners
 * and can run only once.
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

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ApplyActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBreakView;
  private View llShopAddressView;
  private View tvNextView;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming this field and method when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Forwards to the one shared handler, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step; a view of another type fails with a message naming the field.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "field 'llShopAddress' and method 'onViewClicked'");
    target.llShopAddress = Utils.castView(view, R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
    llShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPeople = Utils.findRequiredViewAsType(source, R.id.edt_people_name, "field 'edtPeople'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreak = null;
    target.edtName = null;
    target.tvAddress = null;
    target.llShopAddress = null;
    target.edtPeople = null;
    target.edtMobile = null;
    target.tvNext = null;
    target.statusBar = null;

    // Removing the listeners drops the views' reference to the activity through the anonymous
    // listeners.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    llShopAddressView.setOnClickListener(null);
    llShopAddressView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
