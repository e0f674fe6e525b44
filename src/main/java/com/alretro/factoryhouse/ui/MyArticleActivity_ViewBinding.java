/*
 * Connects MyArticleActivity's layout to its fields. It looks up the status bar, list, bottom bar,
 * empty-state image and six clickable views by id, assigns them to the activity, and gives each
 * clickable view a debouncing listener that calls onViewClicked(View). The activity's switch on
 * view id then decides the action. The clickable views are also held here so unbind can clear the
 * activity's fields and then detach each listener. After the first unbind, target is null and
 * another call throws.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyArticleActivity target;

  /**
   * This and the next five fields are this object's own references to the clickable views, used
   * only to remove their listeners in unbind.
   */
  private View tvChangeView;

  private View ivBreakView;

  private View ivAllView;

  private View tvAllView;

  private View tvDeleteView;

  private View tvReleaseView;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    // Searches the window's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleActivity_ViewBinding(final MyArticleActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // requested type; the description string names the field in the error.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // Every listener here forwards to the same onViewClicked(View), which branches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvList'", PullLoadMoreRecyclerView.class);
    // iv_all and tv_all both reach the same select-all case in the activity.
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar and empty-state image get no listener; the activity only changes their
    // visibility.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity reachable after the guard field is nulled.
    MyArticleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.tvChange = null;
    target.ivBreak = null;
    target.rvList = null;
    target.ivAll = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.ivNo = null;
    target.tvRelease = null;

    // Listeners are detached after the fields are cleared, so no view keeps a listener that
    // captures the activity.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
