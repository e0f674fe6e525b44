/*
 * Attaches WorkTypeActivity's annotated view fields and its back-icon click handler, and detaches
 * them again. The constructor looks up each view by id under a root view and throws if one is
 * missing, using the quoted description in the error. unbind nulls the fields and removes the
 * click listener, and it may be called only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class WorkTypeActivity_ViewBinding implements Unbinder {
  private WorkTypeActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View breakView;

  @UiThread
  public WorkTypeActivity_ViewBinding(WorkTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTypeActivity_ViewBinding(final WorkTypeActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    breakView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTypeActivity target = this.target;
    // target doubles as the bound flag; it is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.rvList1 = null;
    target.rvList2 = null;

    breakView.setOnClickListener(null);
    breakView = null;
  }
}
