/*
 * Binds ChatListActivity's view fields by resource ID from a source view, and routes clicks on the
 * back arrow and the top bar to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. Each required lookup fails with the given description if the view is
 * absent or has the wrong type. unbind nulls the fields and detaches the listeners, and it may run
 * only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ChatListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChatListActivity target;

  private View ivBreakView;

  private View llChatTopView;

  @UiThread
  public ChatListActivity_ViewBinding(ChatListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatListActivity_ViewBinding(final ChatListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    // Kept apart from the target field so unbind can still reach the view after the field is
    // nulled.
    ivBreakView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_chat_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat_top, "field 'llChatTop' and method 'onViewClicked'");
    target.llChatTop = Utils.castView(view, R.id.ll_chat_top, "field 'llChatTop'", LinearLayout.class);
    llChatTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View with no cast, since only its View methods are used.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreak = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.llChatTop = null;
    target.rvList = null;
    target.statusBar = null;

    // Removes the listeners, which hold the activity, so the views no longer keep it reachable.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    llChatTopView.setOnClickListener(null);
    llChatTopView = null;
  }
}
