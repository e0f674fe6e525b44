/*
 * Connects MyGoodsActivity's fields to views found under a root view, and sends taps on tvNew and
 * ivBreak to its onViewClicked through debouncing listeners. unbind clears the five fields and
 * both listeners, and fails on a second call.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  private View tvNewView;
  private View ivBreakView;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // With debouncing, a quick double tap reaches onViewClicked only once; the view is kept so
    // unbind can remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids are required too, so the layout must contain both or binding throws.
    target.lvMyGoods = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvMyGoods'", ListView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    // target serves as the bound flag: it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNew = null;
    target.ivBreak = null;
    target.lvMyGoods = null;
    target.statusBar = null;
    target.pullLoadMoreRecyclerView = null;

    // Listeners come off the saved views because the activity fields were set to null just above.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
