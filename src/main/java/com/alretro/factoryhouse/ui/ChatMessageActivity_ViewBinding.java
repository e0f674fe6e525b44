/*
 * Looks up ChatMessageActivity's views by id, writes them into its fields and wires three click
 * listeners, keeping each clicked view so unbind can detach it. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set. unbind then
 * clears the target's fields and listeners in one pass and may run only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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
 * Binds ChatMessageActivity's fields; iv_image and tv_send go to onViewClicked(View), tv_select to
 * onViewClicked().
 */
public class ChatMessageActivity_ViewBinding implements Unbinder {
  private ChatMessageActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those before it removes the
   * listeners.
   */
  private View tvSelectView;
  private View ivImageView;
  private View tvSendView;

  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessageActivity_ViewBinding(final ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView throws if tv_select is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Debouncing drops a repeat click before the main thread re-enables clicks, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_image and tv_send both land here with p0 as the tapped view, so the handler must
        // branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTalk = Utils.findRequiredViewAsType(source, R.id.ll_talk, "field 'llTalk'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageActivity target = this.target;
    // A second unbind fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.tvSelect = null;
    target.ivImage = null;
    target.edtMessage = null;
    target.tvSend = null;
    target.llTalk = null;
    target.llAll = null;

    // Removing the listeners drops the anonymous classes' captured target reference.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
