/*
 * Binds the pay screen's views into the fields of a PayAdvanceActivity and sends clicks from eight
 * of those views to its single onViewClicked handler. The constructor looks up each view by id
 * under a root view and stores it on the activity. Clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners later. unbind clears the activity's view
 * fields and those listeners. It may run only once, because it nulls target and a second call
 * finds that null and throws.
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
import com.alretro.factoryhouse.view.CircleImageView;

public class PayAdvanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings are already cleared.
   */
  private PayAdvanceActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field, so unbind can remove the
   * listener even though it has already nulled the activity's reference.
   */
  private View ivBreakClickView;

  private View llTab1ClickView;

  private View llTab2ClickView;

  private View llTab3ClickView;

  private View llPayStyle1ClickView;

  private View llPayStyle2ClickView;

  private View llPayStyle3ClickView;

  private View tvPayClickView;

  @UiThread
  public PayAdvanceActivity_ViewBinding(PayAdvanceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAdvanceActivity_ViewBinding(final PayAdvanceActivity target, View source) {
    this.target = target;

    View view;
    // The status bar is bound as a plain View and is not cast to a narrower type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Clickable views are found first and cast afterwards, because the same uncast view also
    // receives a listener and is stored for unbind. The description text names both the field and
    // the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakClickView = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the source apart
    // by its id. The debouncing base class suppresses clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one call and get no listener or stored reference.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvP1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tvP1'", TextView.class);
    target.tvPN1 = Utils.findRequiredViewAsType(source, R.id.tv_p_n1, "field 'tvPN1'", TextView.class);
    // The three price tabs follow the same pattern as the back button, so they share the one
    // handler and the same teardown in unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay_price1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_pay_price1, "field 'llTab1'", LinearLayout.class);
    llTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvP2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tvP2'", TextView.class);
    target.tvPN2 = Utils.findRequiredViewAsType(source, R.id.tv_p_n2, "field 'tvPN2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_price2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_pay_price2, "field 'llTab2'", LinearLayout.class);
    llTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvP3 = Utils.findRequiredViewAsType(source, R.id.tv_p3, "field 'tvP3'", TextView.class);
    target.tvPN3 = Utils.findRequiredViewAsType(source, R.id.tv_p_n3, "field 'tvPN3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_price3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_pay_price3, "field 'llTab3'", LinearLayout.class);
    llTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPay1 = Utils.findRequiredViewAsType(source, R.id.iv_pay1, "field 'ivPay1'", ImageView.class);
    // The three payment-style rows are wired the same way as the tabs, each beside its own
    // indicator image.
    view = Utils.findRequiredView(source, R.id.ll_pay_style1, "field 'llPayStyle1' and method 'onViewClicked'");
    target.llPayStyle1 = Utils.castView(view, R.id.ll_pay_style1, "field 'llPayStyle1'", LinearLayout.class);
    llPayStyle1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPay2 = Utils.findRequiredViewAsType(source, R.id.iv_pay2, "field 'ivPay2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_style2, "field 'llPayStyle2' and method 'onViewClicked'");
    target.llPayStyle2 = Utils.castView(view, R.id.ll_pay_style2, "field 'llPayStyle2'", LinearLayout.class);
    llPayStyle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPay3 = Utils.findRequiredViewAsType(source, R.id.iv_pay3, "field 'ivPay3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_style3, "field 'llPayStyle3' and method 'onViewClicked'");
    target.llPayStyle3 = Utils.castView(view, R.id.ll_pay_style3, "field 'llPayStyle3'", LinearLayout.class);
    llPayStyle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The pay button is the last clickable view, and it also routes through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views carry no click handling, so unbind only nulls them and has no
    // listener to detach.
    target.tvPC1 = Utils.findRequiredViewAsType(source, R.id.tv_p_c1, "field 'tvPC1'", TextView.class);
    target.tvPC2 = Utils.findRequiredViewAsType(source, R.id.tv_p_c2, "field 'tvPC2'", TextView.class);
    target.tvPC3 = Utils.findRequiredViewAsType(source, R.id.tv_p_c3, "field 'tvPC3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAdvanceActivity target = this.target;
    // A second unbind call ends here with an exception and does not silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below after the field itself is
    // nulled.
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.tvP1 = null;
    target.tvPN1 = null;
    target.llTab1 = null;
    target.tvP2 = null;
    target.tvPN2 = null;
    target.llTab2 = null;
    target.tvP3 = null;
    target.tvPN3 = null;
    target.llTab3 = null;
    target.ivPay1 = null;
    target.llPayStyle1 = null;
    target.ivPay2 = null;
    target.llPayStyle2 = null;
    target.ivPay3 = null;
    target.llPayStyle3 = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvPC1 = null;
    target.tvPC2 = null;
    target.tvPC3 = null;

    // The anonymous listeners capture target, so any view that outlives this binding would keep
    // the activity alive unless its listener is removed here.
    ivBreakClickView.setOnClickListener(null);
    ivBreakClickView = null;
    llTab1ClickView.setOnClickListener(null);
    llTab1ClickView = null;
    llTab2ClickView.setOnClickListener(null);
    llTab2ClickView = null;
    llTab3ClickView.setOnClickListener(null);
    llTab3ClickView = null;
    llPayStyle1ClickView.setOnClickListener(null);
    llPayStyle1ClickView = null;
    llPayStyle2ClickView.setOnClickListener(null);
    llPayStyle2ClickView = null;
    llPayStyle3ClickView.setOnClickListener(null);
    llPayStyle3ClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
