/*
 * Binds the views of the MeFragment layout to the fragment's fields through ButterKnife, and sends
 * clicks on eighteen of them to the single target.onViewClicked method. The constructor looks up
 * each id in the source view and casts it. It stores the result on the fragment, and for clickable
 * views it also keeps a private reference and attaches a debouncing listener. unbind reverses all
 * of this: it clears the fragment fields, detaches every listener and drops the private
 * references, and it may run only once per binding. All clicks share one handler, so onViewClicked
 * gets the clicked view to tell the sources apart.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and treats null as the sign that the bindings
   * are already cleared, so a second unbind throws.
   */
  private MeFragment target;

  /**
   * Each of these eighteen fields holds a view that got a click listener, kept only so unbind can
   * remove that listener later; display-only views have no field here.
   */
  private View settingClickView;
  private View chatListClickView;
  private View userNameClickView;
  private View number1ClickView;
  private View number2ClickView;
  private View name1ClickView;
  private View name2ClickView;
  private View jifenClickView;
  private View myCollectionClickView;
  private View myOrderClickView;
  private View myJzClickView;
  private View myStoreClickView;
  private View myGoodsClickView;
  private View atricleClickView;
  private View aboutClickView;
  private View changeUserCateClickView;
  private View radarClickView;
  private View bbsClickView;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every lookup throws if
   * the id is missing from source or the view has the wrong type, so the layout must contain all
   * twenty-five ids with matching classes.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result so the same object can be
    // cast into the fragment field and also stored for listener removal.
    View view;
    // The description string only feeds the error message thrown when the id is absent; it names
    // both the field and the click method because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the short description if
    // the layout declares some other type under this id.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on unchanged, which is how the shared handler learns which of
        // the eighteen views was tapped.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and needs no private reference.
    target.ivChatRed = Utils.findRequiredViewAsType(source, R.id.iv_chat_red, "field 'ivChatRed'", ImageView.class);
    // rv_chat_list is bound as a RelativeLayout, so the layout must declare it as that class or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.rv_chat_list, "field 'rvChatList' and method 'onViewClicked'");
    target.rvChatList = Utils.castView(view, R.id.rv_chat_list, "field 'rvChatList'", RelativeLayout.class);
    chatListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The avatar must be a CircleImageView in the layout; a plain ImageView under this id would
    // fail the cast.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivUserCate = Utils.findRequiredViewAsType(source, R.id.iv_user_cate, "field 'ivUserCate'", ImageView.class);
    // The two number texts and the two name texts are both displayed and clickable, so they follow
    // the same lookup, store and listen steps as the rows below.
    view = Utils.findRequiredView(source, R.id.tv_number1, "field 'tvNumber1' and method 'onViewClicked'");
    target.tvNumber1 = Utils.castView(view, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    number1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number2, "field 'tvNumber2' and method 'onViewClicked'");
    target.tvNumber2 = Utils.castView(view, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    number2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name1, "field 'tvName1' and method 'onViewClicked'");
    target.tvName1 = Utils.castView(view, R.id.tv_name1, "field 'tvName1'", TextView.class);
    name1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name2, "field 'tvName2' and method 'onViewClicked'");
    target.tvName2 = Utils.castView(view, R.id.tv_name2, "field 'tvName2'", TextView.class);
    name2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen' and method 'onViewClicked'");
    target.ivJifen = Utils.castView(view, R.id.iv_jifen, "field 'ivJifen'", ImageView.class);
    jifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here the clickable items are LinearLayout rows, and each still goes to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    myCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    myOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_jz, "field 'llMyJz' and method 'onViewClicked'");
    target.llMyJz = Utils.castView(view, R.id.ll_my_jz, "field 'llMyJz'", LinearLayout.class);
    myJzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvShopName is display-only and bound between two clickable rows; each lookup is independent,
    // so the binding order has no effect on the result.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_store, "field 'llMyStore' and method 'onViewClicked'");
    target.llMyStore = Utils.castView(view, R.id.ll_my_store, "field 'llMyStore'", LinearLayout.class);
    myStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_goods, "field 'llMyGoods' and method 'onViewClicked'");
    target.llMyGoods = Utils.castView(view, R.id.ll_my_goods, "field 'llMyGoods'", LinearLayout.class);
    myGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The article label and its count only display data; only the surrounding llAtricle row takes
    // clicks.
    target.tvAtricle = Utils.findRequiredViewAsType(source, R.id.tv_atricle, "field 'tvAtricle'", TextView.class);
    target.tvAtricleNumber = Utils.findRequiredViewAsType(source, R.id.tv_atricle_number, "field 'tvAtricleNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_atricle, "field 'llAtricle' and method 'onViewClicked'");
    target.llAtricle = Utils.castView(view, R.id.ll_atricle, "field 'llAtricle'", LinearLayout.class);
    atricleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_user_cate, "field 'llChangeUserCate' and method 'onViewClicked'");
    target.llChangeUserCate = Utils.castView(view, R.id.ll_change_user_cate, "field 'llChangeUserCate'", LinearLayout.class);
    changeUserCateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radar, "field 'llRadar' and method 'onViewClicked'");
    target.llRadar = Utils.castView(view, R.id.ll_radar, "field 'llRadar'", LinearLayout.class);
    radarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last clickable binding. A new clickable view needs a new private field, a block like this
    // one and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_bbs, "field 'llBbs' and method 'onViewClicked'");
    target.llBbs = Utils.castView(view, R.id.ll_bbs, "field 'llBbs'", LinearLayout.class);
    bbsClickView = view;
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
    // Copies the target to a local first, so the fragment's view fields can still be cleared after
    // this.target is set to null.
    MeFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree, so a fragment that
    // outlives its view does not keep those views alive.
    target.ivSetting = null;
    target.ivChatRed = null;
    target.rvChatList = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivUserCate = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.ivJifen = null;
    target.llMyCollection = null;
    target.llMyOrder = null;
    target.llMyJz = null;
    target.tvShopName = null;
    target.llMyStore = null;
    target.llMyGoods = null;
    target.tvAtricle = null;
    target.tvAtricleNumber = null;
    target.llAtricle = null;
    target.tvAbout = null;
    target.llAbout = null;
    target.llChangeUserCate = null;
    target.llRadar = null;
    target.llBbs = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment; nulling the field afterwards leaves the binding holding no view.
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    chatListClickView.setOnClickListener(null);
    chatListClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    number1ClickView.setOnClickListener(null);
    number1ClickView = null;
    number2ClickView.setOnClickListener(null);
    number2ClickView = null;
    name1ClickView.setOnClickListener(null);
    name1ClickView = null;
    name2ClickView.setOnClickListener(null);
    name2ClickView = null;
    jifenClickView.setOnClickListener(null);
    jifenClickView = null;
    myCollectionClickView.setOnClickListener(null);
    myCollectionClickView = null;
    myOrderClickView.setOnClickListener(null);
    myOrderClickView = null;
    myJzClickView.setOnClickListener(null);
    myJzClickView = null;
    myStoreClickView.setOnClickListener(null);
    myStoreClickView = null;
    myGoodsClickView.setOnClickListener(null);
    myGoodsClickView = null;
    atricleClickView.setOnClickListener(null);
    atricleClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    changeUserCateClickView.setOnClickListener(null);
    changeUserCateClickView = null;
    radarClickView.setOnClickListener(null);
    radarClickView = null;
    // Final listener removal; after this the binding holds no references and cannot be bound or
    // unbound again.
    bbsClickView.setOnClickListener(null);
    bbsClickView = null;
  }
}
