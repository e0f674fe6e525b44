/*
 * Connects BangDingActivity's annotated fields to the views in its layout and routes clicks on the
 * back and save views to onViewClicked. The constructor looks up each id in the source view and
 * fails with the given description if one is absent. It keeps the two clickable views so unbind
 * can still detach their listeners after the activity's fields are cleared. unbind may run once; a
 * second call throws.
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

public class BangDingActivity_ViewBinding implements Unbinder {
  private BangDingActivity target;

  private View ivBreakView;

  private View tvSaveView;

  @UiThread
  public BangDingActivity_ViewBinding(BangDingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingActivity_ViewBinding(final BangDingActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNumber1 = Utils.findRequiredViewAsType(source, R.id.edt_number1, "field 'edtNumber1'", EditText.class);
    target.edtNumber2 = Utils.findRequiredViewAsType(source, R.id.edt_number2, "field 'edtNumber2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    BangDingActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.edtNumber1 = null;
    target.edtNumber2 = null;
    target.tvSave = null;

    // Detaches through the kept view references because target's fields were already set to null
    // above.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
