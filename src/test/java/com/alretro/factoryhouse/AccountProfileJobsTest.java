/*
 * Drives the profile screens end to end against the replacement backend. Each test creates or logs
 * in a user and taps through the real activities, popups and dialogs. It then checks the result in
 * up to three places: on the screen, in SPUtils, and in the server's store or a direct post to the
 * server. Reads of server.store are synchronized on the store because the server's own threads
 * write to it. The update test changes the version the server advertises and puts it back in a
 * finally block, so later tests in the class see the old version.
 */
package com.alretro.factoryhouse;

import static com.alretro.factoryhouse.AccountJobsTest.answer;
import static com.alretro.factoryhouse.AccountJobsTest.newUser;
import static com.alretro.factoryhouse.AccountJobsTest.next;
import static com.alretro.factoryhouse.AccountJobsTest.openSettings;
import static com.alretro.factoryhouse.AccountJobsTest.returnResult;
import static com.alretro.factoryhouse.AccountJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.AboutActivity;
import com.alretro.factoryhouse.ui.BangDingActivity;
import com.alretro.factoryhouse.ui.ChangeNameActivity;
import com.alretro.factoryhouse.ui.ChangeUserCateActivity;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.SettingActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.view.LoginDialog;
import com.yalantis.ucrop.UCropActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Profile jobs: avatar, nickname, identity, Alipay, interests, me tab and About, update check. */
public class AccountProfileJobsTest extends AppTestBase {

    /** The app as started from the launcher, with storage allowed, once the home tab has its data. */
    private static MainActivity startApp() {
        // Granted before the activity is built, so MainActivity starts with storage already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Returns only once the home filter groups have arrived from the server, so callers get a
        // screen whose first load is done.
        waitUntil(() -> !main.mainItemLists.isEmpty());
        return main;
    }

    private static String interestName(View v) {
        return ((TextView) v.findViewById(R.id.tv_interest_rv_name)).getText().toString();
    }

    /**
     * Robolectric keeps the most recently shown popup even after it is dismissed, so callers check
     * isShowing rather than null.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void changeAvatarThroughGalleryAndCrop() throws Exception {
        newUser("13900000041", 2);
        login("13900000041", "123456");
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_user_icon));
        // Tapping the gallery entry must close the choice popup as well as start the image
        // selector.
        click(latestPopup().getContentView().findViewById(R.id.picture_dialog_pick));
        assertFalse(latestPopup().isShowing());

        // Only needs to be a valid image file; its size and colour are irrelevant, because the
        // cropper just has to accept it.
        File photo = writeImage(new File(settings.getCacheDir(), "photo.png"), 64, 48, Color.TRANSPARENT, Bitmap.CompressFormat.PNG);
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(settings).peekNextStartedActivity().getComponent().getClassName());
        // The selector's reply carries the chosen paths as a string list under "select_result",
        // here holding exactly one path.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, picked);
        UCropActivity crop = next(settings, UCropActivity.class);
        click(withText(crop.getWindow().getDecorView(), "裁剪"));
        assertTrue(crop.isFinishing());
        // Hands the cropper's result back to settings, which starts the upload from it.
        returnResult(settings, crop);

        // The upload and profile update run on network threads, so the saved avatar URL appears
        // only after some loops of the main looper.
        waitUntil(() -> !SPUtils.get("headimg", "").isEmpty());
        Rec u = user("13900000041");
        assertEquals(u.s("headimg"), SPUtils.get("headimg", ""));
        assertEquals(u.s("headimg"), post("user/getUserInfo", "token", token()).getAsJsonObject("content").get("headimg").getAsString());
        synchronized (server.store) {
            // The server stores the upload under the last path segment of the avatar URL, so a URL
            // ending in "/files/a.png" must have a file named "a.png".
            assertTrue(server.store.files.containsKey(u.s("headimg").substring(u.s("headimg").lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void changeNickname() throws IOException {
        newUser("13900000051", 2);
        login("13900000051", "123456");
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_user_name));
        ChangeNameActivity change = next(settings, ChangeNameActivity.class);
        // The hint is the default nickname, built from the last four digits of the mobile:
        // 13900000051 gives 0051.
        assertEquals("用户0051", ((EditText) change.findViewById(R.id.edt_user_name)).getHint().toString());
        // An empty name is rejected with a toast and the screen stays open.
        click(change.findViewById(R.id.iv_go));
        assertTrue(ShadowToast.showedToast("请输入昵称"));

        type(change, R.id.edt_user_name, "箱包老王");
        // The counter shows the typed length over the limit of 12: four characters give 4/12.
        assertEquals("4/12", text(change, R.id.tv_num));
        click(change.findViewById(R.id.iv_go));
        waitUntil(change::isFinishing);
        returnResult(settings, change);
        assertEquals("箱包老王", text(settings, R.id.tv_user_name));
        assertEquals("箱包老王", SPUtils.get("name", ""));
        assertEquals("箱包老王", user("13900000051").s("name"));
    }

    @Test
    public void switchFactoryToBuyerAfterConfirming() throws IOException {
        newUser("13900000061", 2);
        login("13900000061", "123456");
        ChangeUserCateActivity change = Robolectric.buildActivity(ChangeUserCateActivity.class).setup().get();
        assertEquals("工厂", text(change, R.id.tv_user_cate));
        click(change.findViewById(R.id.tv_save));
        // Declining the confirmation must leave the stored cate at 2, unchanged from when the user
        // was created.
        answer("是否确认修改身份", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, user("13900000061").i("cate"));

        click(change.findViewById(R.id.tv_save));
        answer("是否确认修改身份", DialogInterface.BUTTON_POSITIVE);
        waitUntil(change::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        // After confirming, the server reports the new cate of 3.
        assertEquals(3, post("user/getUserInfo", "token", token()).getAsJsonObject("content").get("cate").getAsInt());
    }

    @Test
    public void bindAlipayAccount() {
        newUser("13900000071", 3);
        login("13900000071", "123456");
        BangDingActivity bind = Robolectric.buildActivity(BangDingActivity.class).setup().get();
        type(bind, R.id.edt_number1, "buyer71@example.com");
        type(bind, R.id.edt_number2, "buyer17@example.com");
        // Two different entries are refused before any request is sent, so the server still has no
        // alipayAuth.
        click(bind.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("2次输入信息不匹配"));
        assertNull(user("13900000071").get("alipayAuth"));

        type(bind, R.id.edt_number2, "buyer71@example.com");
        click(bind.findViewById(R.id.tv_save));
        waitUntil(bind::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // On success, the binding flag is stored in SPUtils as the int 1.
        assertEquals(1, (int) SPUtils.get("alipayAuth", 0));
        assertEquals("buyer71@example.com", user("13900000071").s("alipayAccount"));
    }

    @Test
    public void pickInterestsInFirstLoginPopup() {
        newUser("13900000081", 3);
        login("13900000081", "123456");
        startApp();
        // The interest popup appears after the home screen loads for a freshly logged-in user.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        // Saving with nothing picked closes the popup and sets XQ to false, yet the popup still
        // returns on the next start.
        click(latestPopup().getContentView().findViewById(R.id.tv_save));
        assertFalse(latestPopup().isShowing());
        assertNull(user("13900000081").get("interestList"));
        assertFalse(SPUtils.get("XQ", true));

        startApp();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View content = latestPopup().getContentView();
        RecyclerView rv = content.findViewById(R.id.rv_interest);
        // A RecyclerView inside a popup gets no layout pass here; without this measure and layout,
        // getChildAt would return no rows to tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("拉杆箱", interestName(rv.getChildAt(0)));
        click(rv.getChildAt(0));
        click(rv.getChildAt(2));
        click(rv.getChildAt(4));
        // A second tap on row 4 deselects it, so only rows 0 and 2 are saved, and the server
        // records them as "1" and "3".
        click(rv.getChildAt(4));
        click(content.findViewById(R.id.tv_save));
        waitUntil(() -> SPUtils.get("XQ", false));
        assertTrue(ShadowToast.showedToast("设置成功"));
        assertEquals(Arrays.asList("1", "3"), user("13900000081").get("interestList"));
        // Removing XQ and logging in again shows that login sets XQ back to true once the server
        // holds the user's interests.
        SPUtils.remove("XQ");
        login("13900000081", "123456");
        assertTrue(SPUtils.get("XQ", false));
    }

    @Test
    public void meTabAskForLoginThenShowsProfileAndAbout() {
        // Nobody is logged in yet, so the me tab shows the login prompt in place of a name.
        MainActivity main = startApp();
        click(main.findViewById(R.id.ll_main_me));
        waitUntil(() -> "立即登录/注册".equals(text(main, R.id.tv_user_name)));
        // My orders needs a login, so it opens a LoginDialog instead of the order screen.
        click(main.findViewById(R.id.ll_my_order));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginDialog && withText(prompt.getWindow().getDecorView(), "后续功能需要登录才能继续哦！") != null);
        prompt.dismiss();
        click(main.findViewById(R.id.ll_about));
        assertEquals("当前版本V 1.0", text(next(main, AboutActivity.class), R.id.tv_app_version));
        shadowOf(main).getNextStartedActivity();

        click(main.findViewById(R.id.tv_user_name));
        LoginActivity login = next(main, LoginActivity.class);
        // A user seeded in the replacement store; the name, shop label and 120 points checked
        // below come from that record.
        type(login, R.id.edt_mobile, "13800000001");
        type(login, R.id.edt_password, "123456");
        click(login.findViewById(R.id.tv_login));
        waitUntil(login::isFinishing);
        returnResult(main, login);
        waitUntil(() -> "张厂长".equals(text(main, R.id.tv_user_name)));
        assertEquals("我的店铺", text(main, R.id.tv_shop_name));
        assertEquals("积分", text(main, R.id.tv_name1));
        assertEquals("120", text(main, R.id.tv_number1));
        click(main.findViewById(R.id.iv_setting));
        // Settings masks the middle four digits of the mobile: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(next(main, SettingActivity.class), R.id.tv_user_mobile));
    }

    @Test
    public void updateCheckOffersNewerVersionOnly() throws IOException {
        login("13800000004", "123456");
        SettingActivity settings = openSettings();
        // Clears dialogs left by earlier steps, so a stale one is not taken for an update offer.
        ShadowAlertDialog.reset();
        click(settings.findViewById(R.id.ll_version));
        waitForToast("已经是最新版本");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The server now advertises version 1.1 with release notes and an apk on its own file
        // path.
        server.setVersion(2, "1.1", "修复问题", server.store.base + "/files/app.apk", 2048, 1);
        try {
            click(settings.findViewById(R.id.ll_version));
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("是否升级到1.1版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            ShadowAlertDialog.reset();

            // The app also checks for updates at launch, and the offer dialog's message carries
            // the release notes.
            MainActivity main = startApp();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(offer).getMessage().toString().contains("修复问题"));
            click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
            // Accepting the offer starts an activity whose data is the apk URL.
            assertEquals(server.store.base + "/files/app.apk", shadowOf(main).getNextStartedActivity().getData().toString());
        } finally {
            // Runs even when an assertion fails, so other tests keep seeing version 1.0 with no
            // update.
            server.setVersion(1, "1.0", "", "", 0, 1);
        }
    }
}
