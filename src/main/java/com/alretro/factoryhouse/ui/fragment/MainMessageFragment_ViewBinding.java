/*
 * Binds `MainMessageFragment`'s annotated views and click handler. The constructor looks up the
 * three views by id inside `source` and stores them in the fragment's fields. It also routes
 * clicks on both tickers to `onViewClicked`. `unbind` undoes all of this and may run only once.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.AutoVerticalScrollTextView;

public class MainMessageFragment_ViewBinding implements Unbinder {
  private MainMessageFragment target;

  private View tvMessageView;
  private View tvMessage2View;

  @UiThread
  public MainMessageFragment_ViewBinding(final MainMessageFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails if the id is absent from `source`, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", AutoVerticalScrollTextView.class);
    // The view is kept here so that `unbind` can remove its click listener later.
    tvMessageView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message2, "field 'tvMessage2' and method 'onViewClicked'");
    target.tvMessage2 = Utils.castView(view, R.id.tv_message2, "field 'tvMessage2'", AutoVerticalScrollTextView.class);
    tvMessage2View = view;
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
    MainMessageFragment target = this.target;
    // A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.llMore = null;
    target.tvMessage2 = null;

    // Removing the listeners stops the views from holding references to the fragment through these
    // callbacks.
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvMessage2View.setOnClickListener(null);
    tvMessage2View = null;
  }
}
