/*
 * Fills a ResumeInfoActivity's view fields from its layout and makes the back view call the
 * activity's no-argument onViewClicked(). The constructor looks up each view by id under a root
 * and type-checks it. Only the back view gets a listener, and it is kept here for unbind().
 * unbind() clears the fields and the listener, and allows only one call.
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

public class ResumeInfoActivity_ViewBinding implements Unbinder {
    private ResumeInfoActivity target;

    private View ivBreakClickView;

    @UiThread
    public ResumeInfoActivity_ViewBinding(ResumeInfoActivity activity) {
        // Uses the decor view so the lookups cover the whole window. The activity's layout must
        // already be set, or a required lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ResumeInfoActivity_ViewBinding(final ResumeInfoActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        // Throws with the quoted description if iv_break is absent, and castView throws if that
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakClickView = view;
        // Clicks that arrive before the main thread re-enables the debouncing listener are
        // dropped. The handler takes no view argument because only this one view is routed to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeInfoActivity target = this.target;
        // target doubles as the bound flag. It is null after the first unbind(), so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.ivBreak = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvType = null;
        target.tvMoney = null;
        target.tvPhone = null;
        target.tvInfo = null;

        // Detaching the listener removes the view's path back to the activity through the
        // anonymous class.
        ivBreakClickView.setOnClickListener(null);
        ivBreakClickView = null;
    }
}
