/*
 * Connects ChangeNameActivity's annotated fields to its layout views and sends clicks on the back
 * and confirm icons to onViewClicked through debouncing listeners. Required lookups fail with the
 * given description when an id is missing. unbind clears the activity's fields and detaches both
 * listeners, and it works only once.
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

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View ivBreakView;

  private View ivGoView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // The same view is cast into the field and also given a listener, so the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtName'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreak = null;
    target.ivGo = null;
    target.edtName = null;
    target.tvNum = null;
    target.statusBar = null;

    // The kept view references are needed because the activity's fields were set to null just
    // above.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}
