/*
 * Binds ForgetActivity's ten view fields to its layout and routes clicks on five of them to its
 * onViewClicked(View). Each clickable view is looked up, type-checked, stored on the activity and
 * given a debouncing listener; the others are only looked up and cast. unbind clears the fields,
 * detaches the five listeners and throws if called a second time.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null value means the bindings are already cleared.
   */
  private ForgetActivity target;

  /**
   * The five View fields below keep the clickable views so their listeners can be removed in
   * unbind.
   */
  private View ivBreakView;

  private View ivMobileDeleteView;

  private View ivEyeView;

  private View tvCodeView;

  private View tvRegisterView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing; the string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Debouncing drops a click that arrives before the previous one has been handled; every click
    // becomes a call to onViewClicked with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'ivMobile'", ImageView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_delete, "field 'ivMobileDelete' and method 'onViewClicked'");
    target.ivMobileDelete = Utils.castView(view, R.id.iv_mobile_delete, "field 'ivMobileDelete'", ImageView.class);
    ivMobileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one step and are not kept locally.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCord = Utils.findRequiredViewAsType(source, R.id.edt_cord, "field 'edtCord'", EditText.class);
    // tv_code is both a click target and the label that ForgetActivity's countdown rewrites.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A repeated unbind fails here instead of with a NullPointerException on the cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreak = null;
    target.tvMobile = null;
    target.ivMobile = null;
    target.edtMobile = null;
    target.ivMobileDelete = null;
    target.edtPassword = null;
    target.ivEye = null;
    target.edtCord = null;
    target.tvCode = null;
    target.tvRegister = null;

    // Clearing listeners removes the views' references back to the activity held by the anonymous
    // listeners.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivMobileDeleteView.setOnClickListener(null);
    ivMobileDeleteView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
