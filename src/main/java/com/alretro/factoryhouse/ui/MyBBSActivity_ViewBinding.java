/*
 * Connects MyBBSActivity's view fields to the views in its layout and routes clicks on the back
 * arrow and release button to onViewClicked. The constructor must run after the activity's layout
 * is set, since each required lookup throws if its id is missing. unbind clears the fields and the
 * listeners and may be called only once.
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

public class MyBBSActivity_ViewBinding implements Unbinder {
    private MyBBSActivity target;

    /**
     * Kept so unbind can remove the click listeners it set on these two views.
     */
    private View ivBreakView;
    private View tvReleaseView;

    @UiThread
    public MyBBSActivity_ViewBinding(MyBBSActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBBSActivity_ViewBinding(final MyBBSActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakView = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        MyBBSActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.ivBreak = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.ivNo = null;
        target.tvRelease = null;

        // Removing the listeners stops the views from holding the activity through their click
        // handlers.
        ivBreakView.setOnClickListener(null);
        ivBreakView = null;
        tvReleaseView.setOnClickListener(null);
        tvReleaseView = null;
    }
}
