/*
 * Binds RecruitActivity's views from a view tree and routes clicks on the back, work-type and save
 * views to its onViewClicked(View), which tells them apart by id. unbind clears every bound field
 * and click listener.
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

/**
 * Keeps each clickable view so unbind can remove its listener later.
 */
public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  private View ivBreakView;
  private View tvWorkTypeView;
  private View tvSaveView;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // Binds against the activity's window decor view, so all ids are looked up in the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, which surfaces layout
    // mismatches immediately.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onViewClicked
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType' and method 'onViewClicked'");
    target.tvWorkType = Utils.castView(view, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    tvWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtWorkMoney = Utils.findRequiredViewAsType(source, R.id.edt_work_money, "field 'edtWorkMoney'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtExperience = Utils.findRequiredViewAsType(source, R.id.edt_experience, "field 'edtExperience'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // Save is the third view wired to the same handler; the handler uses the view id to pick the
    // branch.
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
    RecruitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.edtAddress = null;
    target.edtNumber = null;
    target.tvWorkType = null;
    target.edtWorkMoney = null;
    target.edtPhone = null;
    target.edtExperience = null;
    target.rvImages = null;
    target.tvSave = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvWorkTypeView.setOnClickListener(null);
    tvWorkTypeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
