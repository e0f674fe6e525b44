/*
 * Wires the views of a ReleaseOrderActivity layout into the activity's fields and routes taps on
 * five of them to its onViewClicked(View). The constructor looks up each view by id under a root
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind() reverses this: it clears the
 * activity's view fields, detaches those listeners and drops its own reference to the activity,
 * and it may run only once per binding.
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
import com.alretro.factoryhouse.utils.MyListView;

public class ReleaseOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). A null here is how unbind() detects that it
     * is being called a second time.
     */
    private ReleaseOrderActivity target;

    /**
     * Views that received click listeners, held here so unbind() can still detach them after the
     * activity's own view fields have been nulled.
     */
    private View ivBreakClickView;
    private View llOrderTypeClickView;
    private View llAddClickView;
    private View llOrderDemandClickView;
    private View tvNextClickView;

    @UiThread
    public ReleaseOrderActivity_ViewBinding(ReleaseOrderActivity activity) {
        // Uses the window's decor view as the search root, so every view in the activity's window
        // can be found. The activity's layout must already be set, since each required lookup
        // fails when its id is absent.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseOrderActivity_ViewBinding(final ReleaseOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted field and method names when the id is not under
        // the root, and castView throws when the view is not an ImageView, so a layout mismatch
        // surfaces here rather than as a null field later.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakClickView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread runs the
        // re-enable task posted by the accepted click, so a rapid double tap reaches onViewClicked
        // once. The flag is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views call the same handler with the tapped view, so the
                // activity must branch on that view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.rvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvGoodsIcon'", RecyclerView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_factory_name, "field 'edtName'", EditText.class);
        target.edtType = Utils.findRequiredViewAsType(source, R.id.edt_goods_type, "field 'edtType'", EditText.class);
        target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_goods_number, "field 'edtNumber'", EditText.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_type, "field 'llOrderType' and method 'onViewClicked'");
        target.llOrderType = Utils.castView(view, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
        llOrderTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'edtPrice'", EditText.class);
        target.edtDay = Utils.findRequiredViewAsType(source, R.id.edt_day, "field 'edtDay'", EditText.class);
        // castView accepts the view only if it is a MyListView or a subclass of it.
        target.lvAdd = Utils.findRequiredViewAsType(source, R.id.lv_add, "field 'lvAdd'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        llAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_order_demand, "field 'tvDemand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_demand, "field 'llOrderDemand' and method 'onViewClicked'");
        target.llOrderDemand = Utils.castView(view, R.id.ll_order_demand, "field 'llOrderDemand'", LinearLayout.class);
        llOrderDemandClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rvGoodsInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // statusBar is bound as a plain View, so no type cast is applied to it.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseOrderActivity target = this.target;
        // Reading and nulling target before anything else makes a repeated unbind() fail fast here
        // instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to its views after
        // unbinding.
        target.ivBreak = null;
        target.rvGoodsIcon = null;
        target.edtName = null;
        target.edtType = null;
        target.edtNumber = null;
        target.tvOrderType = null;
        target.llOrderType = null;
        target.edtPrice = null;
        target.edtDay = null;
        target.lvAdd = null;
        target.llAdd = null;
        target.tvDemand = null;
        target.llOrderDemand = null;
        target.rvGoodsInfo = null;
        target.tvNext = null;
        target.statusBar = null;

        // Each anonymous listener captures the activity, so detaching it removes the views' path
        // back to the activity. The stored view is then nulled because a binding is single-use.
        ivBreakClickView.setOnClickListener(null);
        ivBreakClickView = null;
        llOrderTypeClickView.setOnClickListener(null);
        llOrderTypeClickView = null;
        llAddClickView.setOnClickListener(null);
        llAddClickView = null;
        llOrderDemandClickView.setOnClickListener(null);
        llOrderDemandClickView = null;
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
    }
}
