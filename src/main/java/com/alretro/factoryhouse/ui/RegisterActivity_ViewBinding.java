/*
 * Binds RegisterActivity's views from the window's decor view, or from a given source view, into
 * its fields and attaches a debouncing listener to eleven of them. Each listener forwards the
 * clicked view, so the single handler has to branch on its id. The clicked views are also stored
 * here, because unbind nulls the target's fields first and still needs them to detach the
 * listeners.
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

/**
 * Binds RegisterActivity's fields and sends the clicks of its @OnClick views to onViewClicked(View).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private RegisterActivity target;

  /**
   * One field per clickable view, matched by unbind's eleven detach calls.
   */
  private View ivBreakView;
  private View ivEyeView;
  private View tvCodeView;
  private View tvRegisterView;
  private View ivR1View;
  private View ivR2View;
  private View ivR3View;
  private View llR1View;
  private View llR2View;
  private View llR3View;
  private View ivMobileDeleteView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the decor view means setContentView must already have run, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required view: an absent iv_break throws, with the description naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    // castView fails if the view is not an ImageView, reporting the field name.
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Debouncing drops a second tap before the main thread re-enables clicks, so a double tap acts
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked(View) picks the action from its id.
        target.onViewClicked(p0);
      }
    });
    // Input fields get no listener, only a reference.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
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
    // The id is edt_cord, not edt_code; the layout must keep that id for this lookup to succeed.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_cord, "field 'edtCode'", EditText.class);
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
    // The three ivR images and the three llR rows all forward to the same handler, so a tap on a
    // row and a tap on its image reach it with different ids.
    view = Utils.findRequiredView(source, R.id.iv_r1, "field 'ivR1' and method 'onViewClicked'");
    target.ivR1 = Utils.castView(view, R.id.iv_r1, "field 'ivR1'", ImageView.class);
    ivR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_r2, "field 'ivR2' and method 'onViewClicked'");
    target.ivR2 = Utils.castView(view, R.id.iv_r2, "field 'ivR2'", ImageView.class);
    ivR2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_r3, "field 'ivR3' and method 'onViewClicked'");
    target.ivR3 = Utils.castView(view, R.id.iv_r3, "field 'ivR3'", ImageView.class);
    ivR3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_r1, "field 'llR1' and method 'onViewClicked'");
    target.llR1 = Utils.castView(view, R.id.ll_r1, "field 'llR1'", LinearLayout.class);
    llR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_r2, "field 'llR2' and method 'onViewClicked'");
    target.llR2 = Utils.castView(view, R.id.ll_r2, "field 'llR2'", LinearLayout.class);
    llR2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_r3, "field 'llR3' and method 'onViewClicked'");
    target.llR3 = Utils.castView(view, R.id.ll_r3, "field 'llR3'", LinearLayout.class);
    llR3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, unlike iv_mobile_delete below.
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'ivMobile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mobile_delete, "field 'ivMobileDelete' and method 'onViewClicked'");
    target.ivMobileDelete = Utils.castView(view, R.id.iv_mobile_delete, "field 'ivMobileDelete'", ImageView.class);
    ivMobileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a missing required id above aborts the constructor before this point, leaving
    // the target's later fields unset.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guard against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the target's view references; the activity must not touch
    // them after unbind.
    target.ivBreak = null;
    target.edtMobile = null;
    target.edtPassword = null;
    target.ivEye = null;
    target.edtCode = null;
    target.tvCode = null;
    target.tvRegister = null;
    target.ivR1 = null;
    target.ivR2 = null;
    target.ivR3 = null;
    target.llR1 = null;
    target.llR2 = null;
    target.llR3 = null;
    target.ivMobile = null;
    target.ivMobileDelete = null;
    target.tvMobile = null;

    // Each listener's anonymous class holds target, so detaching it breaks the link from the view
    // back to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivR1View.setOnClickListener(null);
    ivR1View = null;
    ivR2View.setOnClickListener(null);
    ivR2View = null;
    ivR3View.setOnClickListener(null);
    ivR3View = null;
    llR1View.setOnClickListener(null);
    llR1View = null;
    llR2View.setOnClickListener(null);
    llR2View = null;
    llR3View.setOnClickListener(null);
    llR3View = null;
    // Eleven detach calls, one per stored view; a new clickable binding needs a matching pair
    // here.
    ivMobileDeleteView.setOnClickListener(null);
    ivMobileDeleteView = null;
  }
}
