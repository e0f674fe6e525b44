/*
 * Walks the browse-and-find flows from MainActivity against the seeded stub store: the home feed,
 * the find-factory filters, the paged order and goods lists and keyword search with its saved
 * history. Helpers from BrowseJobsBase open the screens and read their lists. Each check waits
 * with waitUntil, because the lists fill from requests that finish later.
 * findOrdersAndGoodsToTheEnd adds bulk orders under the store lock and removes them in finally.
 * keywordSearchWithHistory reads the history the app keeps in SPUtils under "searchList".
 */
package com.alretro.factoryhouse;

import static com.alretro.factoryhouse.stubserver.StubStore.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alretro.factoryhouse.MZBanner.MZBannerView;
import com.alretro.factoryhouse.ui.AllGoodsActivity;
import com.alretro.factoryhouse.ui.BBSActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.MessageListActivity2;
import com.alretro.factoryhouse.ui.OrderInfoActivity;
import com.alretro.factoryhouse.ui.SearchActivity;
import com.alretro.factoryhouse.ui.TailingListActivity;
import com.alretro.factoryhouse.ui.fragment.FindFactoryFragment;
import com.alretro.factoryhouse.ui.fragment.FindOrderFragment;
import com.alretro.factoryhouse.ui.fragment.MainFragment;
import com.alretro.factoryhouse.utils.SPUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Home feed, finding factories / orders / goods, keyword search with history. */
public class BrowseFindJobsTest extends BrowseJobsBase {

    /** The home feed shows banner, categories, tickers, factories and goods, and each opens its screen. */
    @Test
    public void homeFeedOpensEachScreen() {
        MainActivity main = openMain();
        MZBannerView<?> banner = main.findViewById(R.id.banner);
        RecyclerView factories = main.findViewById(R.id.rc_main_factory);
        RecyclerView goods = main.findViewById(R.id.rc_main_goods);
        ViewPager categories = main.findViewById(R.id.vp_main_item);
        // Waits for every part of the feed at once: the banner adapter, 3 factories, 9 goods, one
        // page of category tiles and the first news ticker.
        waitUntil(() -> banner.getViewPager().getAdapter() != null && rows(factories) == 3 && rows(goods) == 9
                && categories.getAdapter() != null && categories.getAdapter().getCount() == 1
                && text(main, R.id.tv_message).equals("[消息] 工厂之家平台上线，欢迎入驻"));
        assertEquals("[工艺] 拉杆箱轮子的选择", text(main, R.id.tv_message2));

        // An empty search is refused.
        ((EditText) main.findViewById(R.id.edt_main_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜索内容");

        // Banner page 1 (type 1) opens its factory; a factory row and a goods tile open their pages.
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals(server.store.table("company").get(0).s("id"), nextIntent(main).getStringExtra("factoryId"));
        row(factories, 0).performClick();
        assertEquals(FactoryInfoActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        // rl_tab2 switches the home list section so the goods tile can be tapped.
        click(main.findViewById(R.id.rl_tab2));
        row(goods, 0).performClick();
        assertEquals(GoodsInfoActivity.class.getName(), nextIntent(main).getComponent().getClassName());

        // The news ticker opens the news list.
        click(main.findViewById(R.id.tv_message));
        Intent news = nextIntent(main);
        assertEquals(MessageListActivity2.class.getName(), news.getComponent().getClassName());
        assertTrue(news.getBooleanExtra("is", false));

        // A category tile opens find-factory filtered by that product: only the shop making 拉杆箱.
        GridView grid = (GridView) categories.getChildAt(0);
        // Tapping the first category tile switches to the find-factory tab with that product as
        // its filter.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        RecyclerView found = list(tab(main, FindFactoryFragment.class));
        waitUntil(() -> names(found, R.id.tv_factory_rv_name).equals(Collections.singletonList("广州示例箱包厂")));

        // Back home: the leftovers and forum icons open their screens; a featured order picture opens its category.
        click(main.findViewById(R.id.ll_main_home));
        click(main.findViewById(R.id.iv_tailing));
        assertEquals(TailingListActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        click(main.findViewById(R.id.iv_bbs));
        assertEquals(BBSActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        click(main.findViewById(R.id.iv_main_order1));
        RecyclerView orders = list(tab(main, FindOrderFragment.class));
        waitUntil(() -> names(orders, R.id.tv_order_rv_name).equals(Collections.singletonList("双肩包来料加工")));
    }

    /** Each of find-factory's four filters narrows the list; an empty search is refused. */
    @Test
    public void findFactoriesWithFourFilters() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_main_find_factory));
        View tab = tab(main, FindFactoryFragment.class);
        RecyclerView list = list(tab);
        // Unfiltered, the list shows all three companies.
        waitUntil(() -> rows(list) == 3);
        click(tab.findViewById(R.id.tv_search_find_order));
        waitForToast("请输入搜索内容");

        pickTag(tab, R.id.ll_screen_tab2, 1);                     // scale 10-50人
        waitUntil(() -> names(list, R.id.tv_factory_rv_name).equals(Collections.singletonList("样本皮具有限公司")));
        click(tab.findViewById(R.id.ll_screen_tab2));
        // Reset clears only this filter's choice, bringing back all three.
        click(popup().findViewById(R.id.tv_reset));
        waitUntil(() -> rows(list) == 3);
        pickTag(tab, R.id.ll_screen_tab3, 1);                     // main product 双肩包
        waitUntil(() -> names(list, R.id.tv_factory_rv_name).equals(Collections.singletonList("王记背包加工厂")));
        pickTag(tab, R.id.ll_screen_tab4, 0);                     // type 生产厂家: none makes 双肩包
        // Filters combine: the product and type chosen together match no company.
        waitUntil(() -> rows(list) == 0);
        click(tab.findViewById(R.id.ll_screen_tab3));
        click(popup().findViewById(R.id.tv_reset));
        // Clearing the product leaves the type filter, which two companies match.
        waitUntil(() -> rows(list) == 2);
        click(tab.findViewById(R.id.ll_screen_tab1));             // sort: most products
        ((ListView) popup().findViewById(R.id.lv_screen_tab1)).performItemClick(null, 1, 1);
        // Sorting reorders the list without removing anyone.
        waitUntil(() -> rows(list) == 2);
        row(list, 0).performClick();
        assertEquals(FactoryInfoActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    /** Orders page by 20 and say when there are no more; category and price narrow them; goods browse by category. */
    @Test
    public void findOrdersAndGoodsToTheEnd() {
        synchronized (server.store) {
            // Adds 21 orders (type 1) with ids starting "bulk" and very old times, enough to need
            // a second page.
            for (int i = 0; i < 21; i++)
                server.store.table("release").add(rec("id", "bulk" + i, "type", 1, "usid", "x", "ftid", "x", "name", "批量订单" + i,
                        "amount", 5.0, "num", 10, "ctid2", "22", "crtm", 1000L + i));
        }
        try {
            MainActivity main = openMain();
            click(main.findViewById(R.id.ll_main_find_order));
            View tab = tab(main, FindOrderFragment.class);
            RecyclerView list = list(tab);
            // The first page stops at 20; the second brings the total to 23, the 21 added plus the
            // store's other orders.
            waitUntil(() -> rows(list) == 20);
            ((PullLoadMoreRecyclerView) tab.findViewById(R.id.lv_find_order)).loadMore();
            waitUntil(() -> rows(list) == 23);
            ((PullLoadMoreRecyclerView) tab.findViewById(R.id.lv_find_order)).loadMore();
            // Another load after the last page adds nothing and toasts instead.
            waitForToast("没有更多数据了");
            assertEquals(23, rows(list));
            pickTag(tab, R.id.ll_screen_tab4, 0);                 // 一天内: the bulk orders are decades old
            waitUntil(() -> !names(list, R.id.tv_order_rv_name).contains("批量订单0"));
            click(tab.findViewById(R.id.ll_screen_tab4));
            click(popup().findViewById(R.id.tv_reset));
            // Resetting the time filter reloads from the first page of 20.
            waitUntil(() -> rows(list) == 20);

            RecyclerView strip = tab.findViewById(R.id.rv_find_order_factory);
            row(strip, 1).performClick();                          // 来料加工
            waitUntil(() -> names(list, R.id.tv_order_rv_name).equals(Collections.singletonList("双肩包来料加工")));
            row(strip, 0).performClick();                          // all categories, priced 50-200
            // Waits for the category reload before picking a price, so that reload cannot
            // overwrite the price-filtered list.
            settle();
            pickTag(tab, R.id.ll_screen_tab3, 2);
            waitUntil(() -> names(list, R.id.tv_order_rv_name).equals(Collections.singletonList("拉杆箱20寸订单")));
            row(list, 0).performClick();
            assertEquals(server.store.find("release", "name", "拉杆箱20寸订单").s("id"), nextIntent(main).getStringExtra("orderId"));

            // Goods: "more" on the home page, then the 拉杆箱 category.
            click(main.findViewById(R.id.ll_main_home));
            click(main.findViewById(R.id.tv_main_goods_more));
            AllGoodsActivity goods = follow(main, AllGoodsActivity.class);
            RecyclerView all = list(goods);
            // The goods page starts with all nine goods.
            waitUntil(() -> rows(all) == 9);
            click(goods.findViewById(R.id.tv_search_find_order));
            waitForToast("请输入搜索内容");
            row((RecyclerView) goods.findViewById(R.id.rv_find_order_factory), 1).performClick();
            waitUntil(() -> rows(all) == 3 && names(all, R.id.tv_order_rv_name).contains("示例箱包爆款"));
            ((PullLoadMoreRecyclerView) goods.findViewById(R.id.lv_find_order)).loadMore();
            // The goods list ends with its own toast text, not the order list's.
            waitForToast("已经到底了");
            row(all, 0).performClick();
            assertEquals(GoodsInfoActivity.class.getName(), nextIntent(goods).getComponent().getClassName());
        } finally {
            synchronized (server.store) {
                server.store.table("release").removeIf(r -> r.s("id").startsWith("bulk"));
            }
        }
    }

    /** Home search panel: hot tags and history lead to results; no hits says so; history is saved and cleared. */
    @Test
    public void keywordSearchWithHistory() {
        MainActivity main = openMain();
        View home = tab(main, MainFragment.class);
        RecyclerView hot = home.findViewById(R.id.rv_search_m);
        ListView history = home.findViewById(R.id.lv_search_m);
        // The hot search tags load with the home page: three of them.
        waitUntil(() -> rows(hot) == 3);
        click(home.findViewById(R.id.edt_main_search));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_main_tab_search_m).getVisibility());
        // The history starts empty for this run.
        assertEquals(0, history.getAdapter().getCount());

        row(hot, 2).performClick();                                // hot tag 皮具
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView results = list(search, R.id.lv_search);
        waitUntil(() -> names(results, R.id.tv_factory_name).equals(Collections.singletonList("样本皮具有限公司")));

        ((EditText) search.findViewById(R.id.edt_search)).setText("没有这家厂");
        click(search.findViewById(R.id.tv_search));
        // A search with no hits toasts instead of showing an empty list.
        waitForToast("没有该工场，请重新搜索");
        ((EditText) search.findViewById(R.id.edt_search)).setText("王记背包");
        click(search.findViewById(R.id.tv_search));                // exact short name: listed first
        waitUntil(() -> rows(results) == 1 && names(results, R.id.tv_factory_name).get(0).equals("王记背包加工厂"));
        row(results, 0).performClick();
        assertEquals(FactoryInfoActivity.class.getName(), nextIntent(search).getComponent().getClassName());
        ((EditText) search.findViewById(R.id.edt_search)).setText("");
        click(search.findViewById(R.id.tv_search));
        // The empty search is refused and not saved: the history below lists only the three real
        // searches.
        waitForToast("请输入搜索内容");

        // The panel now lists the searches, newest first; tapping one searches orders in the order tab.
        click(home.findViewById(R.id.ll_search_tab2_m));
        click(home.findViewById(R.id.edt_main_search));
        // History is newest first.
        assertEquals(Arrays.asList("王记背包", "没有这家厂", "皮具"), historyItems(history));
        assertEquals("拉杆箱", text(row(hot, 0), R.id.tv_screen_tab3));
        ((EditText) home.findViewById(R.id.edt_main_search)).setText("双肩包");
        ((EditText) home.findViewById(R.id.edt_main_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity orders = follow(main, SearchActivity.class);
        RecyclerView found = list(orders, R.id.lv_search);
        waitUntil(() -> names(found, R.id.tv_order_rv_name).equals(Collections.singletonList("双肩包来料加工")));
        row(found, 0).performClick();
        assertEquals(OrderInfoActivity.class.getName(), nextIntent(orders).getComponent().getClassName());

        click(home.findViewById(R.id.edt_main_search));
        assertEquals("双肩包", historyItems(history).get(0));
        click(home.findViewById(R.id.ll_search_clear_m));
        assertEquals(0, history.getAdapter().getCount());
        // Clearing saves an empty string under "searchList"; the "x" default tells that apart from
        // a missing key.
        assertEquals("", SPUtils.get("searchList", "x"));
    }

    private static List<String> historyItems(ListView history) {
        List<String> out = new ArrayList<>();
        // Reads the adapter items in order, each cast to String.
        for (int i = 0; i < history.getAdapter().getCount(); i++) out.add((String) history.getAdapter().getItem(i));
        return out;
    }
}
