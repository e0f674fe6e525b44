package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.model.UserInfo;
import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.ForgetActivity;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.ui.ReSetPasswordActivity;
import com.alretro.factoryhouse.ui.RegisterActivity;
import com.alretro.factoryhouse.ui.SettingActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Account jobs: register, log in, forgotten and changed password, log out. */
public class AccountJobsTest extends AppTestBase {

    /** A user only this test knows (password 123456), so tests that change it do not meet. */
    static Rec newUser(String mobile, int cate) {
        synchronized (server.store) {
            return server.store.addUser(mobile, "123456", cate, "用户" + mobile.substring(7));
        }
    }

    static int code(String path, String... keyValues) throws IOException {
        return post(path, keyValues).get("code").getAsInt();
    }

    /** Follows the activity's last startActivity(ForResult) to the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** The view under v (or v) showing this text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog, checked to show this text; the button (BUTTON_POSITIVE / NEGATIVE) is pressed. */
    static void answer(String title, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && withText(d.getWindow().getDecorView(), title) != null);
        ((AlertDialog) d).getButton(button).performClick();
        idle();
    }

    /** The settings screen as the me tab opens it, with the profile user/getUserInfo gives. */
    static SettingActivity openSettings() throws IOException {
        UserInfo info = new Gson().fromJson(post("user/getUserInfo", "token", token()).get("content"), UserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("userInfo", info);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void registerWithSmsCodeAndIdentityThenLogsIn() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).peekNextStartedActivity()).setup();
        RegisterActivity reg = screen.get();
        type(reg, R.id.edt_mobile, "1390000001");
        click(reg.findViewById(R.id.tv_code));
        assertTrue(ShadowToast.showedToast("请输入正确手机号码"));
        assertNull(server.lastSmsCode("1390000001"));

        type(reg, R.id.edt_mobile, "13900000011");
        click(reg.findViewById(R.id.tv_code));
        waitForToast("成功获取验证码");
        String sms = server.lastSmsCode("13900000011");
        click(reg.findViewById(R.id.tv_code));
        assertTrue(ShadowToast.showedToast("每分钟只允许发送一次验证码"));
        assertEquals(sms, server.lastSmsCode("13900000011"));
        click(reg.findViewById(R.id.ll_r2));
        type(reg, R.id.edt_password, "pass11");
        type(reg, R.id.edt_cord, sms);
        click(reg.findViewById(R.id.tv_register));
        waitUntil(reg::isFinishing);
        returnResult(login, reg);
        waitUntil(login::isFinishing);
        screen.pause().stop().destroy();                        // within the code's minute: its countdown stops too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(3, user("13900000011").i("cate"));
        assertEquals(3, (int) SPUtils.get("cate", 0));
        assertEquals("13900000011", SPUtils.get("mobile", ""));
        assertEquals(1000, code("app/validToken", "token", token()));
        assertEquals(1000, code("app/login", "mobile", "13900000011", "password", "pass11"));
    }

    @Test
    public void loginSavesSessionAndRegistersPushId() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_mobile, "13800000001");
        click(login.findViewById(R.id.tv_login));
        assertTrue(ShadowToast.showedToast("请输入完整信息"));
        assertEquals("", token());

        type(login, R.id.edt_password, "123456");
        EditText password = login.findViewById(R.id.edt_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.findViewById(R.id.tv_login));
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Rec u = user("13800000001");
        assertEquals(u.s("id"), SPUtils.get("id", ""));
        assertEquals(u.s("companyid"), SPUtils.get("companyId", ""));
        assertEquals(2, (int) SPUtils.get("cate", 0));
        assertEquals(2, (int) SPUtils.get("applyStatus", 0));
        assertFalse(SPUtils.get("XQ", true));
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), u.s("registrationId"));
        assertEquals(1000, code("app/validToken", "token", token()));
        assertEquals(1003, code("app/validToken", "token", token() + "x"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws IOException {
        newUser("13900000021", 3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.edt_mobile, "13900000021");
        click(forget.findViewById(R.id.tv_code));
        waitForToast("成功获取验证码");
        String sms = server.lastSmsCode("13900000021");
        type(forget, R.id.edt_password, "pass21");
        type(forget, R.id.edt_cord, sms.substring(1));
        click(forget.findViewById(R.id.tv_register));
        assertTrue(ShadowToast.showedToast("请输入完整信息"));

        type(forget, R.id.edt_cord, sms);
        click(forget.findViewById(R.id.tv_register));
        waitUntil(forget::isFinishing);
        assertTrue(ShadowToast.showedToast("密码已重置"));
        assertNotEquals(1000, code("app/login", "mobile", "13900000021", "password", "123456"));
        login("13900000021", "pass21");
        assertEquals(user("13900000021").s("id"), SPUtils.get("id", ""));
    }

    @Test
    public void changePasswordFromSettings() throws IOException {
        newUser("13900000031", 2);
        login("13900000031", "123456");
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_reset_password));
        ReSetPasswordActivity reset = next(settings, ReSetPasswordActivity.class);
        type(reset, R.id.edt_old_password, "123456");
        type(reset, R.id.edt_new_password, "pass31");
        type(reset, R.id.edt_new_password2, "pass3l");
        click(reset.findViewById(R.id.tv_reset_password));
        assertTrue(ShadowToast.showedToast("2次密码输入不正确"));
        assertEquals("123456", user("13900000031").s("password"));

        type(reset, R.id.edt_new_password2, "pass31");
        click(reset.findViewById(R.id.tv_reset_password));
        waitUntil(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals(1000, code("app/login", "mobile", "13900000031", "password", "pass31"));
        assertNotEquals(1000, code("app/login", "mobile", "13900000031", "password", "123456"));
    }

    @Test
    public void logOutAfterConfirming() throws IOException {
        login("13800000002", "123456");
        SettingActivity settings = openSettings();
        assertEquals("138****0002", text(settings, R.id.tv_user_mobile));
        click(settings.findViewById(R.id.tv_exit));
        answer("是否退出登录", DialogInterface.BUTTON_NEGATIVE);
        assertNotEquals("", token());
        assertFalse(settings.isFinishing());

        click(settings.findViewById(R.id.tv_exit));
        answer("是否退出登录", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("已经退出登录"));
        assertEquals("", token());
        assertEquals("", SPUtils.get("companyId", ""));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
