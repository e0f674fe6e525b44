/*
 * Connects the FactoryInfoActivity screen's fields to the views in its inflated layout and sends
 * clicks on four of those views to the activity. The constructor looks up each view by resource
 * id, checks its type, stores it in the activity's field and, for clickable views, attaches a
 * debouncing listener that calls onViewClicked with the clicked view. The same views are kept here
 * as private fields so that unbind can later detach their listeners. Binding must happen after the
 * layout is inflated, and unbind must run at most once; a second call throws.
 */
package com.alretro.factoryhouse.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CollapsibleTextView;

/**
 * Binding object for one activity instance; it is live from construction until unbind, which
 * clears every field it set.
 */
public class FactoryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and that null is what makes a
   * repeated unbind fail.
   */
  private FactoryInfoActivity target;

  /**
   * This and the next three View fields hold the clickable views so unbind can remove their
   * listeners without looking them up again.
   */
  private View ivBreakView;

  private View ivLoveView;

  private View llMoreView;

  private View tvTalkView;

  @UiThread
  public FactoryInfoActivity_ViewBinding(FactoryInfoActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched; the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryInfoActivity_ViewBinding(final FactoryInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string is
    // only used in that error message to name the field and method.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'ivBreak' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not, so a layout type change fails here rather than later.
    target.ivBreak = Utils.castView(view, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    ivBreakView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views without a click handler, lookup and type check are done in one call and nothing is
    // kept locally.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    // The love, more and talk views follow the same pattern as the back view, and all four share
    // the single onViewClicked(View) entry point.
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onViewClicked'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFactorySize = Utils.findRequiredViewAsType(source, R.id.tv_factory_size, "field 'tvFactorySize'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.tvFactoryType = Utils.findRequiredViewAsType(source, R.id.tv_factory_type, "field 'tvFactoryType'", TextView.class);
    target.llFactoryType = Utils.findRequiredViewAsType(source, R.id.ll_factory_type, "field 'llFactoryType'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.llOrderType = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'llOrderType'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.tvFactoryAddress = Utils.findRequiredViewAsType(source, R.id.tv_factory_address, "field 'tvFactoryAddress'", TextView.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    target.llFactoryAddress = Utils.findRequiredViewAsType(source, R.id.ll_factory_address, "field 'llFactoryAddress'", LinearLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", CollapsibleTextView.class);
    target.tvFactoryTime = Utils.findRequiredViewAsType(source, R.id.tv_factory_time, "field 'tvFactoryTime'", TextView.class);
    target.llFactoryTime = Utils.findRequiredViewAsType(source, R.id.ll_factory_time, "field 'llFactoryTime'", LinearLayout.class);
    target.tvFactoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_factory_price, "field 'tvFactoryPrice'", TextView.class);
    target.llFactoryPrice = Utils.findRequiredViewAsType(source, R.id.ll_factory_price, "field 'llFactoryPrice'", LinearLayout.class);
    target.tvFactoryPeople = Utils.findRequiredViewAsType(source, R.id.tv_factory_people, "field 'tvFactoryPeople'", TextView.class);
    target.llFactoryPeople = Utils.findRequiredViewAsType(source, R.id.ll_factory_people, "field 'llFactoryPeople'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFactoryGoods = Utils.findRequiredViewAsType(source, R.id.ll_factory_goods, "field 'llFactoryGoods'", LinearLayout.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'onViewClicked'");
    target.tvTalk = Utils.castView(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
    tvTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusBar is bound as a plain View, so no type cast is performed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivShiming = Utils.findRequiredViewAsType(source, R.id.iv_shiming, "field 'ivShiming'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryInfoActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the null listener fields
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the binding no longer points at the activity, even partway
    // through.
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down.
    target.ivBreak = null;
    target.ivShare = null;
    target.rvTitle = null;
    target.ivLogo = null;
    target.tvFactoryName = null;
    target.ivLove = null;
    target.tvFactorySize = null;
    target.banner = null;
    target.indicator = null;
    target.tvFactoryType = null;
    target.llFactoryType = null;
    target.tvGoodsType = null;
    target.llGoodsType = null;
    target.tvOrderType = null;
    target.llOrderType = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.tvFactoryAddress = null;
    target.ivNavigation = null;
    target.llFactoryAddress = null;
    target.tvIntroduce = null;
    target.tvFactoryTime = null;
    target.llFactoryTime = null;
    target.tvFactoryPrice = null;
    target.llFactoryPrice = null;
    target.tvFactoryPeople = null;
    target.llFactoryPeople = null;
    target.llMore = null;
    target.llFactoryGoods = null;
    target.lvGoods = null;
    target.tvTalk = null;
    target.statusBar = null;
    target.ivShiming = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvTalkView.setOnClickListener(null);
    tvTalkView = null;
  }
}
