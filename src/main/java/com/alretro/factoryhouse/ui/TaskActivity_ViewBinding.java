/*
 * Butter Knife binding for TaskActivity. It looks up the status bar, back icon, three titles and
 * three RecyclerViews, storing each in the matching activity field, and routes back-icon clicks to
 * onViewClicked. The one-argument constructor searches the window's decor view. Missing ids or
 * wrong view types make the required-view helpers throw. unbind nulls every field and detaches the
 * listener.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Held only so unbind can remove the click listener it sets.
   */
  private View ivBreakView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // A single lookup provides both the ivBreak field and the view that carries the click binding.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Repeated clicks in quick succession are ignored by the debouncing listener, so finish is not
    // called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.rvTask1 = Utils.findRequiredViewAsType(source, R.id.rv_task1, "field 'rvTask1'", RecyclerView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rvTask2 = Utils.findRequiredViewAsType(source, R.id.rv_task2, "field 'rvTask2'", RecyclerView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.rvTask3 = Utils.findRequiredViewAsType(source, R.id.rv_task3, "field 'rvTask3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Because target is cleared just after this check, calling unbind a second time throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.tvTitle1 = null;
    target.rvTask1 = null;
    target.tvTitle2 = null;
    target.rvTask2 = null;
    target.tvTitle3 = null;
    target.rvTask3 = null;

    // Detaching the listener drops its reference to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
