/*
 * Binds MessageListActivity's back button, message list and status bar from its layout into the
 * activity's fields, and sends back-button clicks to the activity's onViewClicked(View) through a
 * debouncing listener. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept here so unbind can detach the click listener after the activity's field is cleared.
   */
  private View ivBreakView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches the window's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the activity's fields be cleared after the guard field is nulled.
    MessageListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBreak = null;
    target.pullLoadMoreRecyclerView = null;
    target.statusBar = null;

    // Detaching the listener releases its reference to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
