/*
 * Connects the notice list screen's status bar, title, back image, RecyclerView and
 * SmartRefreshLayout to JpushListActivity, and routes taps on the back image to its onViewClicked.
 * The views are looked up under a given root view or under the activity window's decor view.
 * unbind clears the activity's fields and the click listener, and a second call throws
 * IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JpushListActivity_ViewBinding implements Unbinder {
  private JpushListActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's ivBreak field is nulled.
   */
  private View ivBreakView;

  @UiThread
  public JpushListActivity_ViewBinding(JpushListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushListActivity_ViewBinding(final JpushListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Typed lookups also fail, with the description given, if the view found under the id is not
    // of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushListActivity target = this.target;
    // Clearing this.target before the fields makes any later call fail here instead of touching
    // the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
