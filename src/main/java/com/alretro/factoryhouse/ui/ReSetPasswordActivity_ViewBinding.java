/*
 * Attaches ReSetPasswordActivity's back icon, three password fields, reset button and status bar
 * view by id. Taps on the back icon and the reset button both go to the same onViewClicked, which
 * tells them apart by view id. Both clickable views are kept so unbind can remove their listeners.
 * unbind also nulls every bound field and refuses to run twice.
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

public class ReSetPasswordActivity_ViewBinding implements Unbinder {
  private ReSetPasswordActivity target;

  private View ivBreakView;
  private View tvResetView;

  @UiThread
  public ReSetPasswordActivity_ViewBinding(ReSetPasswordActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPasswordActivity_ViewBinding(final ReSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same object can be cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each field must exist in the layout as an EditText, or binding throws before the activity
    // can use it.
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtNewPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_new_password2, "field 'edtNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset_password, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debouncing listener filters taps on the reset button that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound untyped because the field is declared as a plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivBreak = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtNewPassword2 = null;
    target.tvReset = null;
    target.statusBar = null;

    // Dropping both listeners releases the anonymous classes that point back at the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
