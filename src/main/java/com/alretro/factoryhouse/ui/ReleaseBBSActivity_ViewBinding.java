/*
 * Binds the activity's views and click handling. The constructor looks up each view by id under
 * the given root and stores it in the activity's fields. It routes both clickable views through
 * debounced listeners to onViewClicked. unbind reverses this once by clearing the fields and
 * detaching the listeners.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ReleaseBBSActivity_ViewBinding implements Unbinder {
    private ReleaseBBSActivity target;

    private View tvSaveView;
    private View ivBreakView;

    @UiThread
    public ReleaseBBSActivity_ViewBinding(ReleaseBBSActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseBBSActivity_ViewBinding(final ReleaseBBSActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        // The description string names the field and method, so a missing view gives a clear
        // error.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The view is kept so unbind can detach its listener after the activity field is cleared.
        tvSaveView = view;
        // Debouncing drops rapid repeat taps before they reach onViewClicked.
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
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseBBSActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvSave = null;
        target.ivBreak = null;
        target.edtMessage = null;
        target.rvPhoto = null;

        // Detaching the listeners stops them from calling into the activity after the bindings are
        // gone.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivBreakView.setOnClickListener(null);
        ivBreakView = null;
    }
}
