/*
 * Connects RadarActivity's annotated fields to the views in its layout and sends taps on the back
 * and radar icons to onViewClicked, and unbind undoes all of this. The constructor finds each id
 * under the given root view and casts it to the field's type. It keeps the two clickable views so
 * their listeners can be removed later. unbind may run once: it clears the target first, so a
 * second call throws.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CircleImageView;
import com.alretro.factoryhouse.view.RadarView;

public class RadarActivity_ViewBinding implements Unbinder {
  private RadarActivity target;

  private View ivBreakView;
  private View ivRadarView;

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarActivity_ViewBinding(final RadarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a missing view fails when binding
    // rather than as a null later on.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener filters taps that come in rapid succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The typed lookup also fails at bind time if the view under this id is not a RadarView.
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radarView'", RadarView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_radar, "field 'ivRadar' and method 'onViewClicked'");
    target.ivRadar = Utils.castView(view, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
    ivRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBreak = null;
    target.radarView = null;
    target.ivUserIcon = null;
    target.ivRadar = null;
    target.lvList = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivRadarView.setOnClickListener(null);
    ivRadarView = null;
  }
}
