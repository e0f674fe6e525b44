/*
 * Exercises the factory, order and goods detail pages and the favourites list against a stub
 * server whose in-memory store the tests read and change directly. Each access to server.store is
 * wrapped in synchronized on the store, so reads and edits do not interleave with requests the
 * server is handling. Tests that add or alter records undo that in a finally block, leaving the
 * seed data for later tests. Favourite state is checked both through toasts and by counting the
 * store's "collection" rows with favourites. Logging in mid-test and feeding a result back shows
 * how a page reloads after the login screen returns.
 */
package com.alretro.factoryhouse;

import static com.alretro.factoryhouse.stubserver.StubStore.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.FactoryGoodsListActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.ui.MyCollectionActivity;
import com.alretro.factoryhouse.ui.OrderInfoActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Factory, order and goods pages with favourites; the favourites list. */
public class BrowseDetailJobsTest extends BrowseJobsBase {

    /**
     * Returns the i-th seeded "company" record in table order; the tests use positions 0, 1 and 2.
     */
    private static Rec company(int i) {
        synchronized (server.store) {
            return server.store.table("company").get(i);
        }
    }

    /**
     * Counts the "collection" rows owned by the user with that mobile number and of the given
     * type; the tests use "1" for factories and "2" for orders.
     */
    private static int favourites(String mobile, String type) {
        synchronized (server.store) {
            String user = server.store.userByMobile(mobile).s("id");
            int n = 0;
            for (Rec c : server.store.table("collection")) if (c.s("usid").equals(user) && c.s("type").equals(type)) n++;
            return n;
        }
    }

    /** A record that is gone (1009) is toasted and the screen closes with RESULT_OK. */
    private static void assertClosesWhenGone(Activity a) {
        waitForToast("该信息不存在或已删除");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** Factory page: details, goods preview, favourite on and off, the full goods list; not for your own shop. */
    @Test
    public void factoryPageWithFavouriteAndGoodsList() {
        Rec shop = company(0);
        synchronized (server.store) {
            // Adds 20 goods (type 3) to the first shop, with ids starting "more" so the finally
            // block can find them; increasing crtm gives each a distinct time.
            for (int i = 0; i < 20; i++)
                server.store.table("release").add(rec("id", "more" + i, "type", 3, "usid", shop.s("usid"), "ftid", shop.s("id"),
                        "name", "更多产品" + i, "amount", 10.0, "remk", "", "imgs", Collections.emptyList(), "crtm", 1000L + i));
        }
        try {
            // Logged out, the favourite asks to log in; after logging in the page reloads showing the same.
            FactoryInfoActivity page = open(FactoryInfoActivity.class, new Intent().putExtra("factoryId", shop.s("id")));
            ListView goods = page.findViewById(R.id.lv_goods);
            waitUntil(() -> text(page, R.id.tv_factory_name).equals("广州示例箱包厂") && goods.getAdapter() != null);
            // Records what the logged-out page shows, to compare with the page reloaded after
            // login.
            List<String> shown = Arrays.asList(text(page, R.id.tv_goods_type), text(page, R.id.tv_order_type), text(page, R.id.indicator));
            click(page.findViewById(R.id.iv_love));
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The dialog's positive button leads to the login screen instead of saving the
            // favourite.
            click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            Intent toLogin = nextIntent(page);
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
            login("13800000003", "123456");
            // Returning RESULT_OK from login makes the page load again; settle waits for that
            // reload before the comparison.
            shadowOf(page).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
            settle();
            assertEquals(shown, Arrays.asList(text(page, R.id.tv_goods_type), text(page, R.id.tv_order_type), text(page, R.id.indicator)));
            assertEquals("拉杆箱、旅行袋", text(page, R.id.tv_goods_type));
            assertEquals("生产厂家", text(page, R.id.tv_factory_type));
            // The page previews only three goods although the shop now has 23.
            assertEquals(3, goods.getAdapter().getCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_talk).getVisibility());

            click(page.findViewById(R.id.iv_love));
            waitForToast("收藏成功");
            assertEquals(1, favourites("13800000003", "1"));
            click(page.findViewById(R.id.iv_love));
            waitForToast("取消收藏");
            assertEquals(0, favourites("13800000003", "1"));

            // A null view is enough here: the click handler works from the position.
            goods.performItemClick(null, 0, 0);
            Intent detail = nextIntent(page);
            assertEquals(GoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
            // The goods page receives the whole FactoryInfo object, and it carries the shop's id.
            assertEquals(shop.s("id"), ((FactoryInfo) detail.getSerializableExtra("factoryInfo")).getId());

            // "更多": every goods of the shop, 20 a page, then no more.
            click(page.findViewById(R.id.ll_more));
            FactoryGoodsListActivity all = follow(page, FactoryGoodsListActivity.class);
            ListView list = all.findViewById(R.id.lv_goods);
            // The first page holds 20 goods; selecting the last row asks for the next page, which
            // brings the total to 23 (the 20 added plus 3 seeded) and then the no-more toast.
            waitUntil(() -> list.getAdapter().getCount() >= 20);
            list.setSelection(list.getAdapter().getCount() - 1);
            waitUntil(() -> list.getAdapter().getCount() == 23);
            waitForToast("没有更多数据了");
            list.performItemClick(null, 22, 22);
            assertEquals(GoodsInfoActivity.class.getName(), nextIntent(all).getComponent().getClassName());

            // Gone: closes.  Own shop: no favourite and no chat.
            assertClosesWhenGone(open(FactoryInfoActivity.class, new Intent().putExtra("factoryId", "gone")));
            // Logging in as the shop's owner hides both the favourite and the chat on their own
            // page.
            login("13800000001", "123456");
            FactoryInfoActivity own = open(FactoryInfoActivity.class, new Intent().putExtra("factoryId", shop.s("id")));
            waitUntil(() -> text(own, R.id.tv_factory_name).equals("广州示例箱包厂"));
            assertEquals(View.GONE, own.findViewById(R.id.iv_love).getVisibility());
            assertEquals(View.GONE, own.findViewById(R.id.tv_talk).getVisibility());
        } finally {
            synchronized (server.store) {
                // Removing by the "more" prefix restores the release table even when an assertion
                // above failed.
                server.store.table("release").removeIf(r -> r.s("id").startsWith("more"));
            }
        }
    }

    /** Order page: details, parameter popup, favourite; logged out the favourite asks to log in; gone closes. */
    @Test
    public void orderDetailWithParametersAndFavourite() {
        String id;
        synchronized (server.store) {
            id = server.store.find("release", "name", "拉杆箱20寸订单").s("id");
        }
        // Opened while logged out: the favourite must ask to log in instead of saving.
        OrderInfoActivity anon = open(OrderInfoActivity.class, new Intent().putExtra("orderId", id));
        waitUntil(() -> text(anon, R.id.tv_order_name).equals("拉杆箱20寸订单"));
        click(anon.findViewById(R.id.iv_isLove));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        login("13800000002", "123456");
        OrderInfoActivity order = open(OrderInfoActivity.class, new Intent().putExtra("orderId", id));
        waitUntil(() -> text(order, R.id.tv_order_name).equals("拉杆箱20寸订单"));
        // Shows the formats the page uses: labelled model, quantity and days, the price with ￥,
        // and the first parameter name on the parameter link.
        assertEquals(Arrays.asList("型号：ABS-20", "数量：500", "周期：30天", "￥85.0", "材质"), Arrays.asList(text(order, R.id.tv_order_type),
                text(order, R.id.tv_order_numbers), text(order, R.id.tv_order_day), text(order, R.id.tv_order_price),
                text(order, R.id.tv_order_parameter)));
        click(order.findViewById(R.id.tv_order_parameter));
        // The parameter list lives in the popup the link opened; its first row pairs a parameter
        // name with its value.
        ListView params = popup().findViewById(R.id.lv_parameter);
        View param = params.getAdapter().getView(0, null, params);
        assertEquals("材质 牛津布", text(param, R.id.tv_order_parame_name) + " " + text(param, R.id.tv_order_parame_value));

        click(order.findViewById(R.id.iv_isLove));
        waitForToast("收藏成功");
        // An order favourite is stored with type "2".
        assertEquals(1, favourites("13800000002", "2"));
        click(order.findViewById(R.id.iv_isLove));
        waitForToast("取消收藏");
        assertEquals(0, favourites("13800000002", "2"));

        assertClosesWhenGone(open(OrderInfoActivity.class, new Intent().putExtra("orderId", "gone")));
    }

    /** Goods page: details and its factory card leading to the shop; no chat with yourself; gone closes. */
    @Test
    public void goodsDetailLeadsToItsFactory() {
        Rec shop = company(1);
        String id;
        synchronized (server.store) {
            id = server.store.find("release", "name", "样本皮具爆款").s("id");
        }
        GoodsInfoActivity goods = open(GoodsInfoActivity.class, new Intent().putExtra("goodsId", id));
        waitUntil(() -> text(goods, R.id.tv_factory_name).equals("样本皮具有限公司"));
        assertEquals("样本皮具爆款", text(goods, R.id.tv_name));
        assertEquals("￥120.0", text(goods, R.id.tv_price));
        // The factory card joins city and district with a bar and counts the shop's products.
        assertEquals("广州市  |  花都区      共3个产品", text(goods, R.id.tv_factory_size));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_talk).getVisibility());
        click(goods.findViewById(R.id.tv_look));
        assertEquals(shop.s("id"), nextIntent(goods).getStringExtra("factoryId"));
        // tv_look opens the shop by its factoryId and closes the goods page.
        assertTrue(goods.isFinishing());

        login("13800000002", "123456");
        GoodsInfoActivity mine = open(GoodsInfoActivity.class, new Intent().putExtra("goodsId", id));
        waitUntil(() -> text(mine, R.id.tv_factory_name).equals("样本皮具有限公司"));
        // Logged in as the goods' owner, the chat entry is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_talk).getVisibility());

        Rec record;
        String factory;
        synchronized (server.store) {
            record = server.store.byId("release", id);
            factory = record.s("ftid");
            // Points the goods at a factory that does not exist; the finally block below puts the
            // real one back.
            record.put("ftid", "gone");
        }
        try {
            GoodsInfoActivity orphan = open(GoodsInfoActivity.class, new Intent().putExtra("goodsId", id));
            settle();
            click(orphan.findViewById(R.id.tv_look));                  // its factory could not be loaded: nothing happens
            assertFalse(orphan.isFinishing());
        } finally {
            synchronized (server.store) {
                record.put("ftid", factory);
            }
        }
        ShadowToast.reset();                                       // its factory's 1009 toast is not the goods' one

        assertClosesWhenGone(open(GoodsInfoActivity.class, new Intent().putExtra("goodsId", "gone")));
    }

    /** Favourites: both tabs list what was saved; manage mode deletes the selected ones, refusing an empty selection. */
    @Test
    public void favouritesManageAndBulkDelete() throws Exception {
        login("13800000004", "123456");
        // The login token is reused to post favourites straight to the stub API instead of through
        // the screens.
        String token = SPUtils.get("token", "");
        String order;
        synchronized (server.store) {
            order = server.store.find("release", "name", "双肩包来料加工").s("id");
        }
        post("collection/insert", "token", token, "reinfoid", company(0).s("id"), "type", "1");
        nextMillisecond();                                          // 王记 is kept later, so it is listed first
        post("collection/insert", "token", token, "reinfoid", company(2).s("id"), "type", "1");
        post("collection/insert", "token", token, "reinfoid", order, "type", "2");

        MyCollectionActivity fav = open(MyCollectionActivity.class, new Intent());
        RecyclerView factories = ((PullLoadMoreRecyclerView) fav.findViewById(R.id.rv_factory)).getRecyclerView();
        waitUntil(() -> rows(factories) == 2);
        // Factory favourites are listed newest first.
        assertEquals(Arrays.asList("王记背包加工厂", "广州示例箱包厂"), names(factories, R.id.tv_factory_name));
        // Row 1 is the earlier saved favourite, the first company.
        row(factories, 1).performClick();
        assertEquals(company(0).s("id"), nextIntent(fav).getStringExtra("factoryId"));

        click(fav.findViewById(R.id.tv_new));                      // manage
        click(fav.findViewById(R.id.tv_delete));
        waitForToast("请选择需要删除的工厂");
        // Switching tabs is refused while manage mode is on.
        click(fav.findViewById(R.id.ll_tab2));
        waitForToast("请先取消删除");
        row(factories, 0).performClick();                          // select 王记 and delete it
        click(fav.findViewById(R.id.tv_delete));
        waitForToast("取消收藏");
        // The list reloads without the deleted favourite, and the store keeps only the other one.
        waitUntil(() -> rows(factories) == 1);
        assertEquals(Collections.singletonList("广州示例箱包厂"), names(factories, R.id.tv_factory_name));
        assertEquals(1, favourites("13800000004", "1"));

        click(fav.findViewById(R.id.ll_tab2));                     // orders: select all, delete
        RecyclerView orders = ((PullLoadMoreRecyclerView) fav.findViewById(R.id.rv_order)).getRecyclerView();
        waitUntil(() -> rows(orders) == 1);
        assertEquals("双肩包来料加工", text(row(orders, 0), R.id.tv_order_name));
        click(fav.findViewById(R.id.tv_new));
        // tv_all selects every order favourite, so the delete has a selection.
        click(fav.findViewById(R.id.tv_all));
        click(fav.findViewById(R.id.tv_delete));
        waitUntil(() -> rows(orders) == 0);
        assertEquals(0, favourites("13800000004", "2"));
        // With nothing left the manage bar is hidden.
        assertFalse(fav.findViewById(R.id.ll_bottom).isShown());
    }
}
