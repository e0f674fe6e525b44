/*
 * Connects a ResumeActivity's view fields to its layout and sends taps on the back and next views
 * to onViewClicked(View). The constructor finds each view by id under the given root, checks its
 * type and stores it on the activity. The two clickable views are also kept here so unbind() can
 * remove their listeners. unbind() clears everything and rejects a second call.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class ResumeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind(). unbind() treats a null here as a
     * repeated call and rejects it.
     */
    private ResumeActivity target;

    private View ivBreakClickView;
    private View tvNextClickView;

    @UiThread
    public ResumeActivity_ViewBinding(ResumeActivity activity) {
        // Searches the whole window starting from the decor view. The content layout must be in
        // place first, or a required lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each required lookup throws with the quoted description if the id is missing, and the
        // cast step throws if the view has a different type.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
        target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        ivBreakClickView = view;
        // The debouncing listener ignores clicks until the main thread runs the re-enable task
        // posted after an accepted click, so a quick double tap on back or next is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtSex = Utils.findRequiredViewAsType(source, R.id.edt_sex, "field 'edtSex'", EditText.class);
        target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        // edtWork is looked up under the tv_work id and cast to EditText, so the element with that
        // id must be an EditText or a subclass of it.
        target.edtWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'edtWork'", EditText.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
        target.edtExperience = Utils.findRequiredViewAsType(source, R.id.edt_experience, "field 'edtExperience'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeActivity target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvTitle = null;
        target.ivBreak = null;
        target.edtName = null;
        target.edtSex = null;
        target.edtAge = null;
        target.edtPhone = null;
        target.edtWork = null;
        target.edtMoney = null;
        target.edtExperience = null;
        target.tvNext = null;

        // Removing each listener drops the view's reference to the activity, which the anonymous
        // class captured.
        ivBreakClickView.setOnClickListener(null);
        ivBreakClickView = null;
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
    }
}
