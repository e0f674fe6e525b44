/*
 * Looks up the views of MessageListActivity2's layout by id, stores them in the activity's fields,
 * and routes clicks on four of them to the activity's onViewClicked handlers through debouncing
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches any given root. The four clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after clearing the activity's references. unbind
 * works only once: after it nulls target, a second call throws IllegalStateException.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MessageListActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MessageListActivity2 target;

  /**
   * Held apart from the activity's field so unbind can still remove this view's click listener
   * after the activity's references are cleared.
   */
  private View ivBreakView;

  private View tvTab1View;

  private View tvTab2View;

  private View ivReleaseView;

  @UiThread
  public MessageListActivity2_ViewBinding(MessageListActivity2 target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity2_ViewBinding(final MessageListActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener hands each accepted click to doClick, which forwards it to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two separate list views, one for messages and one for articles, must both exist in the
    // layout.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.pullLoadMoreRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.lv_article_list, "field 'pullLoadMoreRecyclerView2'", PullLoadMoreRecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the other three clickable views, this one calls the no-argument onViewClicked
    // overload, so its handler never receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the rest of the method can still reach
    // the activity.
    MessageListActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBreak = null;
    target.pullLoadMoreRecyclerView = null;
    target.pullLoadMoreRecyclerView2 = null;
    target.statusBar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivRelease = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
  }
}
