/*
 * Binds RecordActivity's status bar, title, back icon and list view to views in a layout and wires
 * the back icon's click to onViewClicked; unbind clears them. Each required lookup throws when the
 * id is missing or, for typed lookups, of the wrong class.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;

    /**
     * Kept so unbind can detach the click listener after the field is nulled.
     */
    private View ivBreakView;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakView = view;
        // The clicked view is dropped because onViewClicked takes no argument. Debouncing ignores
        // repeat clicks until the current one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvTitle = null;
        target.ivBreak = null;
        target.pullLoadMoreRecyclerView = null;

        ivBreakView.setOnClickListener(null);
        ivBreakView = null;
    }
}
