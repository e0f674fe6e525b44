/*
 * Binds ReleaseGoodsActivity's views by id into its fields and routes clicks on the back icon,
 * info row and save text to onViewClicked through debouncing listeners. The constructor does the
 * binding and unbind reverses it, clearing the fields and removing the listeners. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ReleaseGoodsActivity_ViewBinding implements Unbinder {
  private ReleaseGoodsActivity target;

  private View ivBreakView;
  private View llGoodsInfoView;
  private View tvSaveView;

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(ReleaseGoodsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(final ReleaseGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised if the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_release_goods_break, "field 'ivReleaseGoodsBreak' and method 'onViewClicked'");
    target.ivReleaseGoodsBreak = Utils.castView(view, R.id.iv_release_goods_break, "field 'ivReleaseGoodsBreak'", ImageView.class);
    ivBreakView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.rv_goods_icon, "field 'rvGoodsIcon'", RecyclerView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_order_name, "field 'edtName'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_goods_price, "field 'edtPrice'", EditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_info, "field 'llGoodsInfo' and method 'onViewClicked'");
    target.llGoodsInfo = Utils.castView(view, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    llGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseGoodsActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReleaseGoodsBreak = null;
    target.rvGoodsIcon = null;
    target.edtName = null;
    target.edtPrice = null;
    target.tvInfo = null;
    target.llGoodsInfo = null;
    target.tvSave = null;
    target.statusBar = null;

    // Listeners are removed from the kept views so they no longer reach the activity after
    // unbinding.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    llGoodsInfoView.setOnClickListener(null);
    llGoodsInfoView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
