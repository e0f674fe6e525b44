/*
 * Connects GoodsInfoActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the back, view-factory and chat views to its onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind undoes this work: it sets every
 * field to null and removes the three click listeners. It may be called only once.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CollapsibleTextView;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View ivBreakView;

  private View tvLookView;

  private View tvTalkView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // The decor view is the top of the activity's window, so every view in its layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The text names the field and the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks and passes the rest through
    // doClick to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactorySize = Utils.findRequiredViewAsType(source, R.id.tv_factory_size, "field 'tvFactorySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", CollapsibleTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'onViewClicked'");
    target.tvTalk = Utils.castView(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
    tvTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBar is declared as a plain View, so no cast is needed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.ivBreak = null;
    target.ivShare = null;
    target.rvTitle = null;
    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivLogo = null;
    target.tvFactoryName = null;
    target.tvFactorySize = null;
    target.tvLook = null;
    target.tvIntroduce = null;
    target.tvTalk = null;
    target.statusBar = null;

    // Removing the listeners means the old activity can no longer be reached through the views'
    // click callbacks.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvTalkView.setOnClickListener(null);
    tvTalkView = null;
  }
}
