/*
 * Drives the app's reading screens against the stub server: news and article lists, the older list
 * screens, leftover offers, system notices and the shop radar. Each test opens a screen, waits for
 * the network reply to fill a RecyclerView, clicks rows and checks which activity was started
 * through the recorded intent. Server-side effects such as visits and likes are read straight from
 * the stub store under its monitor. Paging and delayed work are driven by advancing the main
 * looper clock with later(), and the radar test restores the store records it changes in a finally
 * block.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretro.factoryhouse.stubserver.StubStore;
import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.ArticleActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.GoodsInfoActivity;
import com.alretro.factoryhouse.ui.JpushInfoActivity;
import com.alretro.factoryhouse.ui.JpushListActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.MessageListActivity;
import com.alretro.factoryhouse.ui.MessageListActivity2;
import com.alretro.factoryhouse.ui.OrderInfoActivity;
import com.alretro.factoryhouse.ui.RadarActivity;
import com.alretro.factoryhouse.ui.RadarInfoActivity;
import com.alretro.factoryhouse.ui.TailingActivity;
import com.alretro.factoryhouse.ui.TailingListActivity;
import com.alretro.factoryhouse.ui.WebViewActivity;
import com.alretro.factoryhouse.ui.WebViewActivity2;
import com.alretro.factoryhouse.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** News and technique articles with likes; leftovers, system notices, the shop radar. */
public class BrowseReadJobsTest extends BrowseJobsBase {

    /**
     * Holds the store's monitor while reading, because the stub server changes these records while
     * it handles the app's requests; the record is looked up by its title field.
     */
    private static Rec article(String title) {
        synchronized (server.store) {
            return server.store.find("article", "title", title);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start. A
     * NullPointerException is thrown if nothing was started.
     */
    private static String started(Activity a) {
        return nextIntent(a).getComponent().getClassName();
    }

    /** News rows open their factory / order / goods / web page; articles open with a like for a signed-in reader. */
    @Test
    public void newsAndArticlesWithLike() {
        // Opened with the boolean extra "is" set to true; the stub data gives five news rows.
        MessageListActivity2 news = open(MessageListActivity2.class, new Intent().putExtra("is", true));
        RecyclerView rows = list(news, R.id.lv_message_list);
        // Rows only arrive after the server replies, so the count is polled, not read once.
        waitUntil(() -> rows(rows) == 5);
        assertEquals(Arrays.asList("工厂之家平台上线，欢迎入驻", "新订单：拉杆箱20寸订单", "广州示例箱包厂入驻平台", "热卖：示例箱包经典款",
                "箱包行业春季展会通知"), names(rows, R.id.tv_message_rv_title));
        // Row 2 is never clicked; rows 0, 1 and 3 each name their target activity, and row 4
        // carries only a url.
        row(rows, 0).performClick();
        assertEquals(FactoryInfoActivity.class.getName(), started(news));
        row(rows, 1).performClick();
        assertEquals(OrderInfoActivity.class.getName(), started(news));
        row(rows, 3).performClick();
        assertEquals(GoodsInfoActivity.class.getName(), started(news));
        row(rows, 4).performClick();
        // The web row starts a page with a url extra rather than a known activity, so only the
        // extra's suffix is checked.
        assertTrue(nextIntent(news).getStringExtra("url").endsWith(".html"));
        ((PullLoadMoreRecyclerView) news.findViewById(R.id.lv_message_list)).loadMore();
        // The stub has no second page, so a load-more ends with the end-of-list toast.
        waitForToast("已经到底了");

        // Articles, logged out: the page opens (a visit counts) but offers no like.
        click(news.findViewById(R.id.tv_tab2));
        // The articles tab shows its own list under a different view id from the news list.
        RecyclerView articles = list(news, R.id.lv_article_list);
        waitUntil(() -> rows(articles) == 2);
        assertEquals("拉杆箱轮子的选择", text(row(articles, 0), R.id.tv_name));
        // The like count is shown as the number, four spaces, then the word.
        assertEquals("3    赞", text(row(articles, 0), R.id.tv_good));
        row(articles, 0).performClick();
        // follow fails unless the started intent names WebViewActivity, then opens that intent as
        // a screen.
        WebViewActivity page = follow(news, WebViewActivity.class);
        assertEquals("拉杆箱轮子的选择", text(page, R.id.tv_title));
        // The like star stays hidden for a reader who is not signed in.
        assertEquals(View.GONE, page.findViewById(R.id.iv_start).getVisibility());
        // Opening the page counts a visit on the server; the store's counter for this article must
        // reach 13.
        waitUntil(() -> article("拉杆箱轮子的选择").i("visit") == 13);
        settle();                                               // the reply has reached the page too

        // Logged in: like, unlike, like again, then back to the list, which reloads with the new count.
        login("13800000001", "123456");
        // The same row is clicked again after login; its intent is kept in read so the page's
        // result can be returned for it later.
        row(articles, 0).performClick();
        Intent read = nextIntent(news);
        WebViewActivity liked = open(WebViewActivity.class, read);
        assertEquals(View.VISIBLE, liked.findViewById(R.id.iv_start).getVisibility());
        // ll_dian toggles the like: the store's count goes 3, 4, 3, then 4 again on the third
        // click.
        click(liked.findViewById(R.id.ll_dian));
        waitForToast("点赞成功");
        assertEquals(4, article("拉杆箱轮子的选择").i("laud"));
        click(liked.findViewById(R.id.ll_dian));
        waitForToast("已取消点赞");
        assertEquals(3, article("拉杆箱轮子的选择").i("laud"));
        click(liked.findViewById(R.id.ll_dian));
        // The third toggle is checked on the store alone, with no toast wait.
        waitUntil(() -> article("拉杆箱轮子的选择").i("laud") == 4);
        settle();                                               // the reply has reached the page too
        click(liked.findViewById(R.id.iv_break));
        // Robolectric does not route results by itself; the page's result code and intent are
        // handed to the list as the result for read.
        shadowOf(news).receiveResult(read, shadowOf(liked).getResultCode(), shadowOf(liked).getResultIntent());
        // The list reloads after the result, so the first row's text changes to the new count.
        waitUntil(() -> text(row(articles, 0), R.id.tv_good).equals("4    赞"));
    }

    /** The older lists nothing starts (news-only, articles) and the plain page viewer, built from the manifest. */
    @Test
    public void olderNewsAndArticleScreens() {
        // The older news screen needs no extras and gets three rows from the stub.
        MessageListActivity news = open(MessageListActivity.class, new Intent());
        RecyclerView rows = list(news, R.id.lv_message_list);
        waitUntil(() -> rows(rows) == 3);
        row(rows, 0).performClick();
        assertEquals(FactoryInfoActivity.class.getName(), started(news));
        ((PullLoadMoreRecyclerView) news.findViewById(R.id.lv_message_list)).loadMore();
        waitForToast("已经到底了");

        // The article screen here is started directly, not from a tab, and shows two rows.
        ArticleActivity articles = open(ArticleActivity.class, new Intent());
        RecyclerView list = list(articles, R.id.rv_article_list);
        waitUntil(() -> rows(list) == 2);
        row(list, 1).performClick();
        // The second row's intent must carry its title and target WebViewActivity.
        Intent read = nextIntent(articles);
        assertEquals("真皮保养小技巧", read.getStringExtra("title"));
        assertEquals(WebViewActivity.class.getName(), read.getComponent().getClassName());
        ((PullLoadMoreRecyclerView) articles.findViewById(R.id.rv_article_list)).loadMore();
        waitForToast("没有更多数据了");

        // The plain viewer gets a url on the stub server and never shows the like bar.
        WebViewActivity2 plain = open(WebViewActivity2.class, new Intent().putExtra("url", "http://127.0.0.1:" + server.port() + "/files/x"));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_dian).getVisibility());
        click(plain.findViewById(R.id.iv_break));
        // The back button only finishes this screen.
        assertTrue(plain.isFinishing());
    }

    /** Leftovers list to the end ("no more data") and one offer's page; system notices and a notice's page. */
    @Test
    public void leftoversAndNotices() {
        // The leftovers list gets two offers from the stub.
        TailingListActivity tails = open(TailingListActivity.class, new Intent());
        RecyclerView rows = tails.findViewById(R.id.rv_tailing);
        waitUntil(() -> rows(rows) == 2);
        // Price and quantity are joined in one text view.
        assertEquals("￥45  数量：200", text(row(rows, 0), R.id.tv_tailing_rv_price));
        SmartRefreshLayout refresh = tails.findViewById(R.id.refreshLayout);
        // autoLoadMore starts a page load; later lets the footer animation and reply finish, then
        // shown() looks for the footer text.
        refresh.autoLoadMore();
        later(2000);
        assertTrue(shown(refresh, "没有更多数据了"));
        row(rows, 0).performClick();
        TailingActivity offer = follow(tails, TailingActivity.class);
        // The offer page's name, price, quantity and phone fields are compared as one list.
        assertEquals(Arrays.asList("库存拉杆箱200个", "45", "200", "13800000001"), Arrays.asList(text(offer, R.id.tv_name),
                text(offer, R.id.tv_money), text(offer, R.id.tv_number), text(offer, R.id.tv_phone)));

        JpushListActivity notices = open(JpushListActivity.class, new Intent());
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        assertEquals(Arrays.asList("系统通知", "入驻优惠"), names(list, R.id.tv_jpush_rv_title));
        row(list, 1).performClick();
        JpushInfoActivity notice = follow(notices, JpushInfoActivity.class);
        assertEquals("实名工厂年费限时优惠。", text(notice, R.id.tv_message));
        click(notice.findViewById(R.id.iv_break));
        assertTrue(notice.isFinishing());
        // A notice opened from the list starts nothing on back, unlike one opened from a push
        // below.
        assertEquals(null, nextIntent(notice));

        // Eleven notices: the second page loads, then the list ends with "no more data".
        for (int i = 0; i < 9; i++) {
            // Nine new notices plus the two already stored make eleven, so the first page of ten
            // leaves one for the second page.
            server.store.table("notice").add(StubStore.rec("id", server.store.newId(), "title", "通知" + i, "content", "", "crtm", 0L));
        }
        // A fresh screen is opened so its first load sees the added records.
        JpushListActivity all = open(JpushListActivity.class, new Intent());
        RecyclerView paged = all.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(paged) == 10);
        SmartRefreshLayout more = all.findViewById(R.id.refreshLayout);
        more.autoLoadMore();
        later(2000);
        // The second load adds only the eleventh notice.
        waitUntil(() -> rows(paged) == 11);
        // A third load finds no more rows and shows the footer text.
        more.autoLoadMore();
        later(2000);
        assertTrue(shown(more, "没有更多数据了"));

        // Opened from a push (not from the list), with an empty title; a second push reaches the open screen;
        // back goes home in a task of its own.
        ActivityController<JpushInfoActivity> push = keep(Robolectric.buildActivity(JpushInfoActivity.class,
                new Intent().putExtra("title", "").putExtra("message", "新消息"))).setup();
        // Built through its own controller with push extras instead of being started from the
        // list.
        JpushInfoActivity pushed = push.get();
        assertEquals("新消息", text(pushed, R.id.tv_message));
        // newIntent delivers a second push to the same instance, replacing the shown message.
        push.newIntent(new Intent().putExtra("title", "第二条").putExtra("message", "又一条新消息"));
        assertEquals("又一条新消息", text(pushed, R.id.tv_message));
        click(pushed.findViewById(R.id.iv_break));
        // Back from a pushed notice starts the home screen instead of just finishing.
        Intent home = nextIntent(pushed);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags must be set; masking ignores any other flags on the intent.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, home.getFlags() & task);
    }

    /** The radar fetches shops once; a repeat scan within a day shows the kept list; a shop opens its card. */
    @Test
    public void radarKeepsItsDailyList() {
        // The radar needs a signed-in user, whose mobile number also names the kept list below.
        login("13800000001", "123456");
        RadarActivity radar = open(RadarActivity.class, new Intent());
        RecyclerView shops = radar.findViewById(R.id.lv_list);
        click(radar.findViewById(R.id.iv_radar));
        // Waits until the preference named by the mobile number plus "r" is non-empty, which marks
        // the scan's result as kept.
        waitUntil(() -> !SPUtils.get("13800000001r", "").isEmpty());
        // The scan shows its rows only after delayed work on the main looper, so the clock is
        // advanced by three seconds.
        later(3000);
        assertEquals(4, rows(shops));
        List<String> first = names(shops, R.id.tv_radar_rv_name);
        // Renames every shop in the store, so a second scan that fetched again would show
        // different names than the first.
        synchronized (server.store) {
            for (Rec shop : server.store.table("yiwu")) shop.put("shopName", "改名" + shop.s("shopName"));
        }
        try {
            // A second radar screen on the same day must show the kept names, not the renamed
            // ones.
            RadarActivity again = open(RadarActivity.class, new Intent());
            RecyclerView kept = again.findViewById(R.id.lv_list);
            click(again.findViewById(R.id.iv_radar));
            later(3000);
            assertEquals(first, names(kept, R.id.tv_radar_rv_name));
            row(kept, 0).performClick();
            // The shop card must show the name of the first row it was opened from.
            RadarInfoActivity card = follow(again, RadarInfoActivity.class);
            assertEquals(first.get(0), text(card, R.id.tv_name));
        } finally {
            // Strips the added prefix in finally, so the store is restored even when an assertion
            // above fails.
            synchronized (server.store) {
                for (Rec shop : server.store.table("yiwu")) shop.put("shopName", shop.s("shopName").replaceFirst("^改名", ""));
            }
        }
    }

    /**
     * Looks only at the direct children of root for a visible TextView with exactly this text;
     * returns false when none matches.
     */
    private static boolean shown(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }
}
