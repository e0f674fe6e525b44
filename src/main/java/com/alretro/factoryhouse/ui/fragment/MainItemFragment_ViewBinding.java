/*
 * Finds MainItemFragment's ViewPager and CirclePageIndicator in the fragment's inflated view and
 * nulls them on unbind. A missing id or a view of another type throws during binding. Only one
 * unbind is allowed per binding.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CirclePageIndicator;

/**
 * Binds MainItemFragment's pager and its page indicator from the inflated view.
 */
public class MainItemFragment_ViewBinding implements Unbinder {
  private MainItemFragment target;

  @UiThread
  public MainItemFragment_ViewBinding(MainItemFragment target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.vp_main_item, "field 'view_pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw.
    this.target = null;

    // Keeps the fragment from holding pager views after its view is destroyed.
    target.view_pager = null;
    target.indicator = null;
  }
}
