/*
 * Connects a MainFragment to the views of an inflated layout, and later disconnects it. The
 * constructor looks up each required view by resource id under the given root, casts it to the
 * type the fragment's field expects, and assigns it to that field. For views that react to taps,
 * it also installs a debouncing click listener that forwards to the fragment's single
 * onViewClicked(View) handler, and it keeps its own reference to each of those views. unbind() may
 * be called once after construction: it nulls every fragment field, then uses the kept references
 * to remove each listener. A missing id or a view of the wrong class makes the constructor throw,
 * so the layout and these lookups must stay in step.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.alretro.factoryhouse.view.CircleImageView;
import com.alretro.factoryhouse.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements the Unbinder contract, so the fragment can hold this object and call unbind() when
 * its view hierarchy goes away. Each instance binds the views found under one source root.
 */
public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. The constructor sets it and unbind() clears it, and unbind()
     * uses the null check on it to detect a second call.
     */
    private MainFragment target;

    /**
     * Each of these 27 fields holds a clickable view, one per listener installed in the
     * constructor. They are kept apart from the fragment's own fields so that unbind() can still
     * reach each view and remove its listener after it has already nulled the fragment's fields.
     */
    private View tvMainOrderMoreView;
    private View ivMainOrderMoreView;
    private View ivMainOrder1View;
    private View ivMainOrder2View;
    private View ivMainOrder3View;
    private View tvMainGoodsMoreView;
    private View ivMainGoodsMoreView;
    private View ivMainGoods1View;
    private View ivMainGoods2View;
    private View ivMainGoods3View;
    private View ivMainOldFactoryView;
    private View rlTab1View;
    private View rlTab2View;
    private View llSearchTab1MView;
    private View llSearchTab2MView;
    private View llSearchClearMView;
    private View diss2View;
    private View llMainTabSearchMView;
    private View ivMainScanView;
    private View ivChatMessageView;
    private View llSearchTab1View;
    private View llSearchTab2View;
    private View llSearchClearView;
    private View dissView;
    private View ivTailingView;
    private View llMainTabSearchView;
    private View ivBbsView;

    /**
     * Must run on the main thread, as the annotation states, because it reads views and sets their
     * listeners. Every lookup below is required, so the constructor either binds all fields or
     * throws at the first id that is absent or has the wrong class. If it throws, the fields
     * assigned before that point stay set on the fragment.
     */
    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // Display-only fields use findRequiredViewAsType, which does the lookup and the cast in
        // one call. The quoted string only names the field in the exception message when the view
        // is missing or of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        target.edtMainSearch = Utils.findRequiredViewAsType(source, R.id.edt_main_search, "field 'edtMainSearch'", EditText.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        target.flMainItem = Utils.findRequiredViewAsType(source, R.id.fl_main_item, "field 'flMainItem'", FrameLayout.class);
        // A reused holder for each clickable view. The view is looked up as a plain View first, so
        // the same reference can receive the listener and be stored in a ...View field. It is then
        // cast separately for the fragment's typed field.
        View view;
        // The description names both the field and the handler, so a failure message shows that
        // the click binding is lost as well as the field.
        view = Utils.findRequiredView(source, R.id.tv_main_order_more, "field 'tvMainOrderMore' and method 'onViewClicked'");
        // castView throws, naming the field, if the view at tv_main_order_more is not a TextView;
        // in that case nothing further is bound.
        target.tvMainOrderMore = Utils.castView(view, R.id.tv_main_order_more, "field 'tvMainOrderMore'", TextView.class);
        // Stored before the listener is attached, so unbind() can later reach this exact view to
        // detach it.
        tvMainOrderMoreView = view;
        // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat.
        // That suppression is shared by all of its instances, so quick taps on two different bound
        // views can also collapse into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method with the clicked view,
                // so onViewClicked must tell sources apart by that argument. The target used here
                // is the final constructor parameter captured by the listener, not the field that
                // unbind() clears.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_order_more, "field 'ivMainOrderMore' and method 'onViewClicked'");
        target.ivMainOrderMore = Utils.castView(view, R.id.iv_main_order_more, "field 'ivMainOrderMore'", ImageView.class);
        ivMainOrderMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three order images are bound and wired like the text and icon above. All five
        // order-section taps therefore arrive at the one handler.
        view = Utils.findRequiredView(source, R.id.iv_main_order1, "field 'ivMainOrder1' and method 'onViewClicked'");
        target.ivMainOrder1 = Utils.castView(view, R.id.iv_main_order1, "field 'ivMainOrder1'", ImageView.class);
        ivMainOrder1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_order2, "field 'ivMainOrder2' and method 'onViewClicked'");
        target.ivMainOrder2 = Utils.castView(view, R.id.iv_main_order2, "field 'ivMainOrder2'", ImageView.class);
        ivMainOrder2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_order3, "field 'ivMainOrder3' and method 'onViewClicked'");
        target.ivMainOrder3 = Utils.castView(view, R.id.iv_main_order3, "field 'ivMainOrder3'", ImageView.class);
        ivMainOrder3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_goods_more, "field 'tvMainGoodsMore' and method 'onViewClicked'");
        target.tvMainGoodsMore = Utils.castView(view, R.id.tv_main_goods_more, "field 'tvMainGoodsMore'", TextView.class);
        tvMainGoodsMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_goods_more, "field 'ivMainGoodsMore' and method 'onViewClicked'");
        target.ivMainGoodsMore = Utils.castView(view, R.id.iv_main_goods_more, "field 'ivMainGoodsMore'", ImageView.class);
        ivMainGoodsMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The goods images mirror the order images; only the ids, fields and stored references
        // differ.
        view = Utils.findRequiredView(source, R.id.iv_main_goods1, "field 'ivMainGoods1' and method 'onViewClicked'");
        target.ivMainGoods1 = Utils.castView(view, R.id.iv_main_goods1, "field 'ivMainGoods1'", ImageView.class);
        ivMainGoods1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_goods2, "field 'ivMainGoods2' and method 'onViewClicked'");
        target.ivMainGoods2 = Utils.castView(view, R.id.iv_main_goods2, "field 'ivMainGoods2'", ImageView.class);
        ivMainGoods2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_goods3, "field 'ivMainGoods3' and method 'onViewClicked'");
        target.ivMainGoods3 = Utils.castView(view, R.id.iv_main_goods3, "field 'ivMainGoods3'", ImageView.class);
        ivMainGoods3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up with no listener, so taps on this frame are not forwarded to onViewClicked.
        target.flMainMessage = Utils.findRequiredViewAsType(source, R.id.fl_main_message, "field 'flMainMessage'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_old_factory, "field 'ivMainOldFactory' and method 'onViewClicked'");
        target.ivMainOldFactory = Utils.castView(view, R.id.iv_main_old_factory, "field 'ivMainOldFactory'", ImageView.class);
        ivMainOldFactoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvFactory and ivFactory are bound for display only. The click binding for this tab is
        // rlTab1, just below.
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        target.ivFactory = Utils.findRequiredViewAsType(source, R.id.iv_factory, "field 'ivFactory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rlTab1' and method 'onViewClicked'");
        target.rlTab1 = Utils.castView(view, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
        rlTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onViewClicked'");
        target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
        rlTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field rvMainGoods is filled from id rc_main_goods, and rvMainFactory from
        // rc_main_factory. Because the field names and the id prefixes differ, renaming either id
        // in the layout means changing these lookups.
        target.rvMainGoods = Utils.findRequiredViewAsType(source, R.id.rc_main_goods, "field 'rvMainGoods'", RecyclerView.class);
        target.rvMainFactory = Utils.findRequiredViewAsType(source, R.id.rc_main_factory, "field 'rvMainFactory'", RecyclerView.class);
        // Views suffixed M form a second set alongside the unsuffixed ones bound further down,
        // such as tvSearchTab1, llSearchTab1 and rvSearch. Each set has its own fields and
        // listeners, and nothing here links the two.
        target.tvSearchTab1M = Utils.findRequiredViewAsType(source, R.id.tv_search_tab1_m, "field 'tvSearchTab1M'", TextView.class);
        target.ivSearchTab1M = Utils.findRequiredViewAsType(source, R.id.iv_search_tab1_m, "field 'ivSearchTab1M'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_tab1_m, "field 'llSearchTab1M' and method 'onViewClicked'");
        target.llSearchTab1M = Utils.castView(view, R.id.ll_search_tab1_m, "field 'llSearchTab1M'", LinearLayout.class);
        llSearchTab1MView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearchTab2M = Utils.findRequiredViewAsType(source, R.id.tv_search_tab2_m, "field 'tvSearchTab2M'", TextView.class);
        target.ivSearchTab2M = Utils.findRequiredViewAsType(source, R.id.iv_search_tab2_m, "field 'ivSearchTab2M'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_tab2_m, "field 'llSearchTab2M' and method 'onViewClicked'");
        target.llSearchTab2M = Utils.castView(view, R.id.ll_search_tab2_m, "field 'llSearchTab2M'", LinearLayout.class);
        llSearchTab2MView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A RecyclerView and a ListView are both bound for the M search area. Neither gets a
        // listener here, so item taps in them are not routed through onViewClicked.
        target.rvSearchM = Utils.findRequiredViewAsType(source, R.id.rv_search_m, "field 'rvSearchM'", RecyclerView.class);
        target.lvSearchM = Utils.findRequiredViewAsType(source, R.id.lv_search_m, "field 'lvSearchM'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_clear_m, "field 'llSearchClearM' and method 'onViewClicked'");
        target.llSearchClearM = Utils.castView(view, R.id.ll_search_clear_m, "field 'llSearchClearM'", LinearLayout.class);
        llSearchClearMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // diss2 is cast to ImageView and is clickable, like its counterpart diss. diss, however,
        // is read from id main_diss rather than from an id named diss.
        view = Utils.findRequiredView(source, R.id.diss2, "field 'diss2' and method 'onViewClicked'");
        target.diss2 = Utils.castView(view, R.id.diss2, "field 'diss2'", ImageView.class);
        diss2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_main_tab_search_m and ll_main_tab_search, further down, are separate ids with
        // separate listeners, both ending in the same handler.
        view = Utils.findRequiredView(source, R.id.ll_main_tab_search_m, "field 'llMainTabSearchM' and method 'onViewClicked'");
        target.llMainTabSearchM = Utils.castView(view, R.id.ll_main_tab_search_m, "field 'llMainTabSearchM'", LinearLayout.class);
        llMainTabSearchMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view at sv_main must be the project's ObservableScrollView, not a plain ScrollView,
        // or the cast fails at bind time.
        target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ObservableScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_main_scan, "field 'ivMainScan' and method 'onViewClicked'");
        // ivMainScan and ivChatMessage are cast to the project's CircleImageView. A layout that
        // put a plain ImageView at either id would fail here, even though the field names start
        // with iv.
        target.ivMainScan = Utils.castView(view, R.id.iv_main_scan, "field 'ivMainScan'", CircleImageView.class);
        ivMainScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtMainTab = Utils.findRequiredViewAsType(source, R.id.edt_main_tab, "field 'edtMainTab'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_chat_message, "field 'ivChatMessage' and method 'onViewClicked'");
        target.ivChatMessage = Utils.castView(view, R.id.iv_chat_message, "field 'ivChatMessage'", CircleImageView.class);
        ivChatMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivChatRed is bound for display only and gets no listener; only ivChatMessage forwards
        // clicks.
        target.ivChatRed = Utils.findRequiredViewAsType(source, R.id.iv_chat_red, "field 'ivChatRed'", CircleImageView.class);
        target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
        // Despite its ll prefix, llMainTab is cast to RelativeLayout, so the view at ll_main_tab
        // must be a RelativeLayout or a subclass of it.
        target.llMainTab = Utils.findRequiredViewAsType(source, R.id.ll_main_tab, "field 'llMainTab'", RelativeLayout.class);
        target.tvSearchTab1 = Utils.findRequiredViewAsType(source, R.id.tv_search_tab1, "field 'tvSearchTab1'", TextView.class);
        target.ivSearchTab1 = Utils.findRequiredViewAsType(source, R.id.iv_search_tab1, "field 'ivSearchTab1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_tab1, "field 'llSearchTab1' and method 'onViewClicked'");
        target.llSearchTab1 = Utils.castView(view, R.id.ll_search_tab1, "field 'llSearchTab1'", LinearLayout.class);
        llSearchTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearchTab2 = Utils.findRequiredViewAsType(source, R.id.tv_search_tab2, "field 'tvSearchTab2'", TextView.class);
        target.ivSearchTab2 = Utils.findRequiredViewAsType(source, R.id.iv_search_tab2, "field 'ivSearchTab2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_tab2, "field 'llSearchTab2' and method 'onViewClicked'");
        target.llSearchTab2 = Utils.castView(view, R.id.ll_search_tab2, "field 'llSearchTab2'", LinearLayout.class);
        llSearchTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivH and tvH are bound with no listener.
        target.ivH = Utils.findRequiredViewAsType(source, R.id.iv_h, "field 'ivH'", ImageView.class);
        target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_clear, "field 'llSearchClear' and method 'onViewClicked'");
        target.llSearchClear = Utils.castView(view, R.id.ll_search_clear, "field 'llSearchClear'", LinearLayout.class);
        llSearchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id here is main_diss, while the field and the stored reference are named diss. The
        // quoted description says field 'diss', so error messages name the field, not the id.
        view = Utils.findRequiredView(source, R.id.main_diss, "field 'diss' and method 'onViewClicked'");
        target.diss = Utils.castView(view, R.id.main_diss, "field 'diss'", ImageView.class);
        dissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tailing, "field 'ivTailing' and method 'onViewClicked'");
        target.ivTailing = Utils.castView(view, R.id.iv_tailing, "field 'ivTailing'", ImageView.class);
        ivTailingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_tab_search, "field 'llMainTabSearch' and method 'onViewClicked'");
        target.llMainTabSearch = Utils.castView(view, R.id.ll_main_tab_search, "field 'llMainTabSearch'", LinearLayout.class);
        llMainTabSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed as the RefreshLayout interface. The view found at smartRefreshLayout must
        // implement that interface, or the cast throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
        // This is the last clickable binding. Any new click binding needs its own ...View field
        // and a matching removal in unbind(); otherwise its listener keeps forwarding to the
        // fragment after unbind.
        view = Utils.findRequiredView(source, R.id.iv_bbs, "field 'ivBbs' and method 'onViewClicked'");
        target.ivBbs = Utils.castView(view, R.id.iv_bbs, "field 'ivBbs'", ImageView.class);
        ivBbsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local, so the field can be nulled at once while the fragment stays
        // reachable for clearing its fields.
        MainFragment target = this.target;
        // Catches a repeated unbind(). This object cannot be unbound before construction, since
        // the constructor always assigns target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so if a later step throws, a repeat call fails at the
        // guard instead of touching a half-cleared fragment.
        this.target = null;

        // Every field the constructor assigned is set to null, so the fragment stops holding views
        // of the old hierarchy. Fragment code that runs after unbind() will see these fields as
        // null.
        target.banner = null;
        target.edtMainSearch = null;
        target.ivBottom = null;
        target.flMainItem = null;
        target.tvMainOrderMore = null;
        target.ivMainOrderMore = null;
        target.ivMainOrder1 = null;
        target.ivMainOrder2 = null;
        target.ivMainOrder3 = null;
        target.tvMainGoodsMore = null;
        target.ivMainGoodsMore = null;
        target.ivMainGoods1 = null;
        target.ivMainGoods2 = null;
        target.ivMainGoods3 = null;
        target.flMainMessage = null;
        target.ivMainOldFactory = null;
        target.tvFactory = null;
        target.ivFactory = null;
        target.rlTab1 = null;
        target.tvGoods = null;
        target.ivGoods = null;
        target.rlTab2 = null;
        target.rvMainGoods = null;
        target.rvMainFactory = null;
        target.tvSearchTab1M = null;
        target.ivSearchTab1M = null;
        target.llSearchTab1M = null;
        target.tvSearchTab2M = null;
        target.ivSearchTab2M = null;
        target.llSearchTab2M = null;
        target.rvSearchM = null;
        target.lvSearchM = null;
        target.llSearchClearM = null;
        target.diss2 = null;
        target.llMainTabSearchM = null;
        target.svMain = null;
        target.ivMainScan = null;
        target.edtMainTab = null;
        target.ivChatMessage = null;
        target.ivChatRed = null;
        target.rlChat = null;
        target.llMainTab = null;
        target.tvSearchTab1 = null;
        target.ivSearchTab1 = null;
        target.llSearchTab1 = null;
        target.tvSearchTab2 = null;
        target.ivSearchTab2 = null;
        target.llSearchTab2 = null;
        target.ivH = null;
        target.tvH = null;
        target.rvSearch = null;
        target.lvSearch = null;
        target.llSearchClear = null;
        target.diss = null;
        target.ivTailing = null;
        target.llMainTabSearch = null;
        target.smartRefreshLayout = null;
        target.ivBbs = null;

        // The fragment's fields are already null, so the listeners are removed through the
        // references this object kept. Without this step, each listener, having captured the
        // fragment, would keep calling onViewClicked and keep the fragment reachable for as long
        // as its view lives.
        tvMainOrderMoreView.setOnClickListener(null);
        // Nulling the stored reference after removing the listener also drops this object's hold
        // on the view.
        tvMainOrderMoreView = null;
        ivMainOrderMoreView.setOnClickListener(null);
        ivMainOrderMoreView = null;
        ivMainOrder1View.setOnClickListener(null);
        ivMainOrder1View = null;
        ivMainOrder2View.setOnClickListener(null);
        ivMainOrder2View = null;
        ivMainOrder3View.setOnClickListener(null);
        ivMainOrder3View = null;
        tvMainGoodsMoreView.setOnClickListener(null);
        tvMainGoodsMoreView = null;
        ivMainGoodsMoreView.setOnClickListener(null);
        ivMainGoodsMoreView = null;
        ivMainGoods1View.setOnClickListener(null);
        ivMainGoods1View = null;
        ivMainGoods2View.setOnClickListener(null);
        ivMainGoods2View = null;
        ivMainGoods3View.setOnClickListener(null);
        ivMainGoods3View = null;
        ivMainOldFactoryView.setOnClickListener(null);
        ivMainOldFactoryView = null;
        rlTab1View.setOnClickListener(null);
        rlTab1View = null;
        rlTab2View.setOnClickListener(null);
        rlTab2View = null;
        llSearchTab1MView.setOnClickListener(null);
        llSearchTab1MView = null;
        llSearchTab2MView.setOnClickListener(null);
        llSearchTab2MView = null;
        llSearchClearMView.setOnClickListener(null);
        llSearchClearMView = null;
        diss2View.setOnClickListener(null);
        diss2View = null;
        llMainTabSearchMView.setOnClickListener(null);
        llMainTabSearchMView = null;
        ivMainScanView.setOnClickListener(null);
        ivMainScanView = null;
        ivChatMessageView.setOnClickListener(null);
        ivChatMessageView = null;
        llSearchTab1View.setOnClickListener(null);
        llSearchTab1View = null;
        llSearchTab2View.setOnClickListener(null);
        llSearchTab2View = null;
        llSearchClearView.setOnClickListener(null);
        llSearchClearView = null;
        dissView.setOnClickListener(null);
        dissView = null;
        ivTailingView.setOnClickListener(null);
        ivTailingView = null;
        llMainTabSearchView.setOnClickListener(null);
        llMainTabSearchView = null;
        // Removal covers exactly the 27 views that received listeners. A binding left out of this
        // list would keep forwarding clicks after unbind().
        ivBbsView.setOnClickListener(null);
        ivBbsView = null;
    }
}
