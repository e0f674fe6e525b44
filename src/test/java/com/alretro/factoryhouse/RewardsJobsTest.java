/*
 * Drives the rewards screens end to end against the stub server: the coin wallet and its
 * withdrawal screen for a buyer, the points wallet and task list for a factory, and the invitation
 * page with its QR code. Each test logs in as a seeded or freshly added user, builds the activity
 * with Robolectric, waits for the asynchronous load, and then checks both the views and the
 * records on the server. A screen that would be started is read from the shadow's next started
 * intent and built from that intent. Its outcome is handed back with receiveResult, so the caller
 * reloads as it would on a real return.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alretro.factoryhouse.stubserver.StubStore;
import com.alretro.factoryhouse.ui.ExtractActivity;
import com.alretro.factoryhouse.ui.GoldRuleActivity;
import com.alretro.factoryhouse.ui.IntegralActivity;
import com.alretro.factoryhouse.ui.InvitateActivity;
import com.alretro.factoryhouse.ui.ReleaseArticleActivity;
import com.alretro.factoryhouse.ui.TaskActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Relies on the base class for login, the view readers text, list and row, the waits, and the
 * shared server whose store the assertions read.
 */
public class RewardsJobsTest extends AppTestBase {

    /** Coins: a buyer sees total and ledger, withdraws up to max; the ledger and total follow. */
    @Test
    public void buyerWithdrawsCoinsAndTheLedgerShowsIt() {
        login("13800000004", "123456");
        IntegralActivity coins = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        assertEquals("我的金币", text(coins, R.id.tv_title));
        // The balance arrives asynchronously, so the test waits for it. 50 spendable out of 80
        // earned means 30 was already withdrawn, which is the -30 row checked later.
        waitUntil(() -> "50".equals(text(coins, R.id.tv_money_now)));
        assertEquals("80", text(coins, R.id.tv_money_all));
        RecyclerView income = list(coins, R.id.rv_list);
        waitUntil(() -> income.getAdapter().getItemCount() == 1);
        assertEquals("邀请好友 +80", row(income, 0, R.id.tv_coin_rv_text, R.id.tv_coin_rv_amount));
        click(coins.findViewById(R.id.tv_goto_rule));
        // getNextStartedActivity consumes the intent, so the later check for the withdrawal screen
        // does not see this rule screen.
        assertEquals(GoldRuleActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());

        click(coins.findViewById(R.id.iv_tixian));
        Intent toExtract = shadowOf(coins).getNextStartedActivity();
        assertEquals(ExtractActivity.class.getName(), toExtract.getComponent().getClassName());
        // The withdrawal cap passed to the extract screen is the current balance, 50.
        assertEquals(50, toExtract.getIntExtra("max", 0));
        ExtractActivity extract = Robolectric.buildActivity(ExtractActivity.class, toExtract).setup().get();
        EditText amount = extract.findViewById(R.id.et_amount);
        // 60 is above the cap of 50, so the screen shows the range toast and the server balance
        // stays at 50.
        amount.setText("60");
        click(extract.findViewById(R.id.tv_submit));
        waitForToast("提现数量须在1到50之间");
        assertEquals(50, user("13800000004").i("coin"));
        amount.setText("20");
        click(extract.findViewById(R.id.tv_submit));
        // A valid amount finishes the screen, and 50 - 20 leaves 30 on the server.
        waitUntil(extract::isFinishing);
        assertEquals(30, user("13800000004").i("coin"));

        // The OK result is handed back to the wallet so it reloads; without it the wallet would
        // still show 50.
        shadowOf(coins).receiveResult(toExtract, Activity.RESULT_OK, null);
        waitUntil(() -> "30".equals(text(coins, R.id.tv_money_now)) && income.getAdapter().getItemCount() == 1);
        click(coins.findViewById(R.id.rl_tab2));
        RecyclerView withdrawn = list(coins, R.id.rv_list2);
        // The withdrawals tab lists the new -20 first, then the earlier -30; together they account
        // for 80 earned minus 30 left.
        waitUntil(() -> withdrawn.getAdapter().getItemCount() == 2);
        assertEquals("提现 -20", row(withdrawn, 0, R.id.tv_coin_rv_text, R.id.tv_coin_rv_amount));
        assertEquals("提现 -30", row(withdrawn, 1, R.id.tv_coin_rv_text, R.id.tv_coin_rv_amount));
        // The next withdrawal may take only what is left.
        click(coins.findViewById(R.id.iv_tixian));
        assertEquals(30, shadowOf(coins).getNextStartedActivity().getIntExtra("max", 0));
    }

    /** A buyer not yet verified cannot withdraw. */
    @Test
    public void unverifiedBuyerCannotWithdraw() {
        server.store.addUser("13800000044", "123456", 3, "新采购");
        login("13800000044", "123456");
        IntegralActivity coins = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        waitUntil(() -> "0".equals(text(coins, R.id.tv_money_now)));
        // With no verification the button only shows a toast, and the null intent confirms that
        // nothing was started.
        click(coins.findViewById(R.id.iv_tixian));
        waitForToast("请先申请实名认证");
        assertNull(shadowOf(coins).getNextStartedActivity());
    }

    /** Points: done tasks do not react; a task done now earns its points once, shown in total and ledger. */
    @Test
    public void factoryEarnsPointsByTasks() {
        login("13800000003", "123456");
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        assertEquals("我的积分", text(points, R.id.tv_title));
        // The same IntegralActivity shows points for this factory login, starting from a score of
        // 120.
        waitUntil(() -> "120".equals(text(points, R.id.tv_money_now)));
        // For points, the same button opens the task list instead of a withdrawal.
        click(points.findViewById(R.id.iv_tixian));
        Intent toTasks = shadowOf(points).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), toTasks.getComponent().getClassName());

        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, toTasks).setup().get();
        waitUntil(() -> "新手任务".equals(text(tasks, R.id.tv_title1)));
        RecyclerView shop = tasks.findViewById(R.id.rv_task1), publish = tasks.findViewById(R.id.rv_task2);
        // Rows are read by position: row 0 of the shop list is already done, and row 2 of the
        // publish list is still open.
        assertEquals("完善店铺信息 已完成", row(shop, 0, R.id.tv_task_rv_name, R.id.tv_task_rv_state));
        assertEquals("发表文章 去完成", row(publish, 2, R.id.tv_task_rv_name, R.id.tv_task_rv_state));
        // A done task does not react.
        click(itemView(shop, 0));
        // Queued work runs first, so the null check below is meaningful.
        idle();
        assertNull(shadowOf(tasks).getNextStartedActivity());

        click(itemView(publish, 2));
        Intent toArticle = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ReleaseArticleActivity.class.getName(), toArticle.getComponent().getClassName());
        // The article is published (that screen's own job) and the task list reloads on its result.
        server.store.table("article").add(StubStore.rec("id", server.store.newId(), "usid", user("13800000003").s("id"),
                "title", "面料选择", "content", "<p>…</p>", "imgurl", "", "imgList", "[]", "visit", 0, "laud", 0,
                "crtm", System.currentTimeMillis()));
        // Returning OK makes the task list reload; the server now sees the article and marks the
        // task done.
        shadowOf(tasks).receiveResult(toArticle, Activity.RESULT_OK, null);
        waitUntil(() -> "发表文章 已完成".equals(row(publish, 2, R.id.tv_task_rv_name, R.id.tv_task_rv_state)));

        IntegralActivity after = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // A fresh wallet shows 120 + 20 = 140, and its ledger holds only the +20 publish entry.
        waitUntil(() -> "140".equals(text(after, R.id.tv_money_now)));
        RecyclerView earned = list(after, R.id.rv_list);
        waitUntil(() -> earned.getAdapter().getItemCount() == 1);
        assertEquals("发表文章 +20", row(earned, 0, R.id.tv_coin_rv_text, R.id.tv_coin_rv_amount));
        assertEquals(140, user("13800000003").i("score"));

        // The share task opens the share sheet; WeChat is not on the device.
        RecyclerView share = tasks.findViewById(R.id.rv_task3);
        click(itemView(share, 0));
        // The sheet is the latest dialog shown. Tapping its WeChat entry shows the missing-app
        // toast and closes the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.iv_share_wx_f));
        waitForToast("未安装微信");
        assertFalse(sheet.isShowing());
    }

    /** The invitation QR code carries the server's invite link; sharing needs WeChat; rewards open the ledger. */
    @Test
    public void inviteByQrCode() throws Exception {
        login("13800000004", "123456");
        InvitateActivity invite = Robolectric.buildActivity(InvitateActivity.class).setup().get();
        assertEquals("邀请赚金币", text(invite, R.id.tv_title));
        // The test waits for both the reward text and the QR file path, which is read from the
        // screen's field and stays null until the screen sets it.
        waitUntil(() -> text(invite, R.id.tv_num).contains("赚取金币") && qrPath(invite) != null);
        BufferedImage img = ImageIO.read(new File(qrPath(invite)));
        // Reads every pixel row by row as ARGB ints, the form RGBLuminanceSource takes.
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        // PURE_BARCODE tells the reader that the image holds only the code, so it skips searching
        // for it.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must equal the URL the server returns for this token, and it must carry
        // the inviter's id.
        assertEquals(post("recommendUser/getUrl", "token", SPUtils.get("token", "")).getAsJsonObject("content").get("url").getAsString(), url);
        assertTrue(url.contains("inviter=" + user("13800000004").s("id")));

        click(invite.findViewById(R.id.iv_copy));
        // Copying or sharing needs WeChat, which the device lacks.
        waitForToast("未安装微信");
        click(invite.findViewById(R.id.iv_my_reward));
        Intent toRewards = shadowOf(invite).getNextStartedActivity();
        assertEquals(IntegralActivity.class.getName(), toRewards.getComponent().getClassName());
        // The rewards screen opened from here shows the user's current coin count from the server.
        IntegralActivity coins = Robolectric.buildActivity(IntegralActivity.class, toRewards).setup().get();
        assertEquals(String.valueOf(user("13800000004").i("coin")), text(coins, R.id.tv_money_now));
    }

    /** A factory without an approved shop has no rewards page yet. */
    @Test
    public void unapprovedFactoryHasNoRewards() {
        server.store.addUser("13800000033", "123456", 2, "新工厂");
        login("13800000033", "123456");
        InvitateActivity invite = Robolectric.buildActivity(InvitateActivity.class).setup().get();
        assertEquals("邀请赚积分", text(invite, R.id.tv_title));
        click(invite.findViewById(R.id.iv_my_reward));
        // The rewards button shows a toast and starts nothing.
        waitForToast("请先申请实名认证");
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    /**
     * Reads the screen's private filePath field by reflection. A missing or unreadable field
     * becomes an unchecked exception, so callers inside lambdas need not declare it.
     */
    private static String qrPath(InvitateActivity a) {
        try {
            Field f = InvitateActivity.class.getDeclaredField("filePath");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A row view as the list shows it (laid out first if needed), for tapping. */
    private static android.view.View itemView(RecyclerView rv, int position) {
        // The list is measured at full width and up to 1920 high, then laid out, so the holder for
        // the position is bound. Without layout, findViewHolderForAdapterPosition finds nothing to
        // tap.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
