/*
 * Binds BBSBigPhotoActivity's four views from the given hierarchy. iv_break clicks go through a
 * debouncing listener to onViewClicked, which takes no view argument. unbind reverses this once,
 * clearing the activity's fields and removing the listener.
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
import com.alretro.factoryhouse.view.PhotoViewPager;

public class BBSBigPhotoActivity_ViewBinding implements Unbinder {
  private BBSBigPhotoActivity target;

  private View ivBreakView;

  @UiThread
  public BBSBigPhotoActivity_ViewBinding(BBSBigPhotoActivity target) {
    // The decor view is the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSBigPhotoActivity_ViewBinding(final BBSBigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an error naming the described field.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSBigPhotoActivity target = this.target;
    // Guards against a second unbind after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.ivBreak = null;
    target.statusBar = null;
    target.tvTitle = null;

    // ivBreakView is held only so its listener can be removed here, which releases the captured
    // activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
