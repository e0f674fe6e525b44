/*
 * Binds RealNameActivity's annotated view fields to views in a layout and sends clicks on both
 * images and the save button to onViewClicked; unbind undoes all of it. Each required lookup
 * throws when the id is missing or has the wrong type, and the description strings name the field
 * in that error. The clickable views are also kept here so their listeners can still be removed
 * after the activity's fields are nulled.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View ivImage1View;
    private View ivImage2View;
    private View tvSaveView;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtShopName = Utils.findRequiredViewAsType(source, R.id.edt_shop_name, "field 'edtShopName'", EditText.class);
        target.edtShopAddress = Utils.findRequiredViewAsType(source, R.id.edt_shop_address, "field 'edtShopAddress'", EditText.class);
        // Each clickable view is found once, cast into the activity field, stored, and given a
        // listener. DebouncingOnClickListener ignores repeat clicks until the current one has been
        // handled on the main thread.
        view = Utils.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onViewClicked'");
        target.ivImage1 = Utils.castView(view, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
        ivImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onViewClicked'");
        target.ivImage2 = Utils.castView(view, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
        ivImage2View = view;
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
        RealNameActivity target = this.target;
        // A second unbind call throws. Clearing target first makes any later call fail the same
        // way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edtRealName = null;
        target.edtPhone = null;
        target.edtShopName = null;
        target.edtShopAddress = null;
        target.ivImage1 = null;
        target.ivImage2 = null;
        target.tvSave = null;
        target.statusBar = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already set to null above.
        ivImage1View.setOnClickListener(null);
        ivImage1View = null;
        ivImage2View.setOnClickListener(null);
        ivImage2View = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
