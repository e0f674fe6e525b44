/*
 * Binds RecruitInfoActivity's display views from a view tree and makes the back view call its
 * no-argument onViewClicked. unbind clears every bound field and the single listener.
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

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.R;

public class RecruitInfoActivity_ViewBinding implements Unbinder {
  private RecruitInfoActivity target;

  private View ivBreakView;

  @UiThread
  public RecruitInfoActivity_ViewBinding(RecruitInfoActivity target) {
    // Uses the window decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitInfoActivity_ViewBinding(final RecruitInfoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Only the back view gets a listener; every other bound view is for display only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since there is just one clickable view.
        target.onViewClicked();
      }
    });
    // Required lookups cast each view to its field type and fail if the id is missing or has a
    // different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitInfoActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.banner = null;
    target.tvName = null;
    target.tvWorkType = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvInfo = null;

    // The listener is removed so the back view no longer calls into the activity after unbinding.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
