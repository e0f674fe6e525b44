/*
 * Butter Knife binding for TailingListActivity. It assigns the activity's view fields from the
 * layout and sends back-icon clicks to onViewClicked, and unbind clears both. The one-argument
 * constructor searches the window's decor view. The required-view helpers throw when an id is
 * missing or the view has the wrong type.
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

public class TailingListActivity_ViewBinding implements Unbinder {
  private TailingListActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ivBreakView;

  @UiThread
  public TailingListActivity_ViewBinding(TailingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TailingListActivity_ViewBinding(final TailingListActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener ignores clicks that repeat in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvTailing = Utils.findRequiredViewAsType(source, R.id.rv_tailing, "field 'rvTailing'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TailingListActivity target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvTitle = null;
    target.ivBreak = null;
    target.rvTailing = null;
    target.refreshLayout = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
