/*
 * Binds the status bar, back image and recycler view of MyRecruitActivity's layout into its
 * fields, and routes clicks on the back image to onViewClicked. The one-argument constructor binds
 * against the activity's decor view, and findRequiredView fails if an id is missing from the
 * layout. The back view is kept in ivBreakView so that unbind can detach its listener.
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

public class MyRecruitActivity_ViewBinding implements Unbinder {
  private MyRecruitActivity target;

  private View ivBreakView;

  @UiThread
  public MyRecruitActivity_ViewBinding(MyRecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecruitActivity_ViewBinding(final MyRecruitActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener passes repeated quick taps on to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvRecruit = Utils.findRequiredViewAsType(source, R.id.rv_recruit, "field 'rvRecruit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecruitActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.rvRecruit = null;

    // The listener is detached so the view no longer points back at the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
