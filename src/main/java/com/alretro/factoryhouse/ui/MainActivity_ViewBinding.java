/*
 * Connects MainActivity to its layout. The content frame, five bottom-bar entries and the bar
 * itself are looked up by ID and cast into the activity's fields. Each entry has an icon, a label
 * and a container, and only the five containers (home, find factory, release, find order, me) get
 * click listeners, all routed to the activity's single onViewClicked. The containers are kept here
 * so unbind() can detach those listeners after nulling every field, and unbind() may run only
 * once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as released.
   */
  private MainActivity target;

  private View llMainHomeView;

  private View llMainFindFactoryView;

  private View llMainFindOrderView;

  private View rlMainReleaseView;

  private View llMainMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the IDs may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The content frame is bound by type only and gets no listener here.
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.ivMainHome = Utils.findRequiredViewAsType(source, R.id.iv_main_home, "field 'ivMainHome'", ImageView.class);
    target.tvMainHome = Utils.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome' and method 'onViewClicked'");
    target.llMainHome = Utils.castView(view, R.id.ll_main_home, "field 'llMainHome'", LinearLayout.class);
    llMainHomeView = view;
    // The debouncing listener drops repeat taps until it re-enables, so quick double taps on a tab
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMainFindFactory = Utils.findRequiredViewAsType(source, R.id.iv_main_find_factory, "field 'ivMainFindFactory'", ImageView.class);
    target.tvMainFindFactory = Utils.findRequiredViewAsType(source, R.id.tv_main_find_factory, "field 'tvMainFindFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_find_factory, "field 'llMainFindFactory' and method 'onViewClicked'");
    target.llMainFindFactory = Utils.castView(view, R.id.ll_main_find_factory, "field 'llMainFindFactory'", LinearLayout.class);
    llMainFindFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The release icon must be a CircleImageView in the layout, or the typed lookup fails instead
    // of binding a plain ImageView.
    target.ivMainRelease = Utils.findRequiredViewAsType(source, R.id.iv_main_release, "field 'ivMainRelease'", CircleImageView.class);
    target.tvMainRelease = Utils.findRequiredViewAsType(source, R.id.tv_main_release, "field 'tvMainRelease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_release, "field 'rlMainRelease' and method 'onViewClicked'");
    // The release entry is a RelativeLayout while the other four entries are LinearLayouts; its
    // click still goes to the same onViewClicked.
    target.rlMainRelease = Utils.castView(view, R.id.rl_main_release, "field 'rlMainRelease'", RelativeLayout.class);
    rlMainReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMainFindOrder = Utils.findRequiredViewAsType(source, R.id.iv_main_find_order, "field 'ivMainFindOrder'", ImageView.class);
    target.tvMainFindOrder = Utils.findRequiredViewAsType(source, R.id.tv_main_find_order, "field 'tvMainFindOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_find_order, "field 'llMainFindOrder' and method 'onViewClicked'");
    target.llMainFindOrder = Utils.castView(view, R.id.ll_main_find_order, "field 'llMainFindOrder'", LinearLayout.class);
    llMainFindOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMainMe = Utils.findRequiredViewAsType(source, R.id.iv_main_me, "field 'ivMainMe'", ImageView.class);
    target.tvMainMe = Utils.findRequiredViewAsType(source, R.id.tv_main_me, "field 'tvMainMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_me, "field 'llMainMe' and method 'onViewClicked'");
    target.llMainMe = Utils.castView(view, R.id.ll_main_me, "field 'llMainMe'", LinearLayout.class);
    llMainMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is bound last, has no listener, and is nulled along with the other fields in
    // unbind().
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMainContent = null;
    target.ivMainHome = null;
    target.tvMainHome = null;
    target.llMainHome = null;
    target.ivMainFindFactory = null;
    target.tvMainFindFactory = null;
    target.llMainFindFactory = null;
    target.ivMainRelease = null;
    target.tvMainRelease = null;
    target.rlMainRelease = null;
    target.ivMainFindOrder = null;
    target.tvMainFindOrder = null;
    target.llMainFindOrder = null;
    target.ivMainMe = null;
    target.tvMainMe = null;
    target.llMainMe = null;
    target.llMainBottom = null;

    // Listeners are cleared through the stored container views because the matching activity
    // fields are already null at this point.
    llMainHomeView.setOnClickListener(null);
    llMainHomeView = null;
    llMainFindFactoryView.setOnClickListener(null);
    llMainFindFactoryView = null;
    rlMainReleaseView.setOnClickListener(null);
    rlMainReleaseView = null;
    llMainFindOrderView.setOnClickListener(null);
    llMainFindOrderView = null;
    llMainMeView.setOnClickListener(null);
    llMainMeView = null;
  }
}
