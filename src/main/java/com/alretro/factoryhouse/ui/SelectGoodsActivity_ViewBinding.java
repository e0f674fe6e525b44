/*
 * Connects SelectGoodsActivity's view fields to views looked up by id under a root view, and sends
 * clicks on three of those views to the activity's single onViewClicked handler. The constructor
 * does every lookup and listener setup at once. unbind undoes this by nulling the fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, which is how a second unbind is detected.
     */
    private SelectGoodsActivity target;

    /**
     * The three click views are kept here so that unbind can remove the listeners it attached.
     */
    private View ivBreakView;

    private View ivSelectView;

    private View tvSaveView;

    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's window.
     */
    @UiThread
    public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with the quoted description if the id is missing from
        // source, so every field below must exist in the layout.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are looked up as plain Views first, cast for the field, and then kept in
        // a field of their own for unbind.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakView = view;
        // The debouncing listener collapses rapid repeat clicks; all three views call the same
        // handler, so onViewClicked must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
        target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCaigou = Utils.findRequiredViewAsType(source, R.id.tv_caigou, "field 'tvCaigou'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        target.edtGoodsNumber = Utils.findRequiredViewAsType(source, R.id.edt_goods_number, "field 'edtGoodsNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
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
        SelectGoodsActivity target = this.target;
        // A second unbind throws instead of failing silently on the already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvTitle = null;
        target.ivBreak = null;
        target.ivGoodsIcon = null;
        target.tvGoodsName = null;
        target.tvGoodsMoney = null;
        target.tvGoodsInfo = null;
        target.llGoodsInfo = null;
        target.ivSelect = null;
        target.tvCaigou = null;
        target.tvFactory = null;
        target.edtGoodsNumber = null;
        target.tvSave = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the anonymous listener classes.
        ivBreakView.setOnClickListener(null);
        ivBreakView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
