/*
 * Walks the shop flows through the app against the stub server. A new factory applies, pays the
 * annual fee and is approved; an existing factory edits its shop, and the public factory page
 * reflects the edit; a new buyer submits real-name proof. Each sub-screen is reached the same way:
 * a tap on the caller records an intent, a helper builds the target activity from that intent and
 * drives it, then passes its result code and intent back through receiveResult. Assertions look at
 * both the views and the records in server.store. The waits poll asynchronous loads or count
 * uploaded files.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alretro.factoryhouse.model.FactoryInfo;
import com.alretro.factoryhouse.model.Province;
import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.ui.AActivity;
import com.alretro.factoryhouse.ui.AddressActivity;
import com.alretro.factoryhouse.ui.ApplyActivity;
import com.alretro.factoryhouse.ui.BBSActivity;
import com.alretro.factoryhouse.ui.FactoryInfoActivity;
import com.alretro.factoryhouse.ui.IntroduceActivity;
import com.alretro.factoryhouse.ui.PayAdvanceActivity;
import com.alretro.factoryhouse.ui.PhotoBrowseActivity;
import com.alretro.factoryhouse.ui.RealNameActivity;
import com.alretro.factoryhouse.ui.ShopActivity;
import com.alretro.factoryhouse.ui.TypeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCropActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Apply for a real-name factory shop and pay its fee, edit the shop, buyer real-name proof. */
public class ShopJobsTest extends AppTestBase {

    /**
     * An application is stored only once every field is filled, while the chosen plan and the
     * status are stored even when payment fails.
     */
    @Test
    public void newFactoryAppliesPaysAndIsConfirmed() throws Exception {
        String mobile = "13900000321";
        register(mobile, "2");
        login(mobile, "123456");
        Intent toApply = applyButton(ApplyActivity.class);
        // A fresh account opens the apply screen with dast 0.
        assertEquals(0, toApply.getIntExtra("dast", -1));
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, toApply).setup().get();

        // the harmless mistake: no company name
        type(apply, R.id.edt_people_name, "陈先生");
        type(apply, R.id.edt_mobile, "13900000321");
        click(apply.findViewById(R.id.tv_next));
        waitForToast("请先完善信息");
        // The form is rejected on the device, so nothing reaches the application table.
        assertNull(server.store.find("application", "contacts", "陈先生"));

        // the address picker: province.json through the picker, then a street line
        String[] region = pickAddress(apply, R.id.ll_shop_address, "工业大道8号");
        // The address line is the three picked names joined by two spaces, followed by the street
        // with no separator.
        assertEquals(region[0] + "  " + region[1] + "  " + region[2] + "工业大道8号",
                ((TextView) apply.findViewById(R.id.tv_address)).getText().toString());
        type(apply, R.id.edt_name, "新星箱包厂");
        click(apply.findViewById(R.id.tv_next));
        waitForToast("提交成功");
        Intent toPay = shadowOf(apply).getNextStartedActivity();
        assertEquals(PayAdvanceActivity.class.getName(), toPay.getComponent().getClassName());
        Rec application = server.store.find("application", "companyName", "新星箱包厂");
        // The order number passed to the pay screen is the one the server stored on the
        // application.
        assertEquals(toPay.getStringExtra("orderNo"), application.s("orderNo"));
        assertEquals(Arrays.asList("陈先生", region[0], region[1], region[2]),
                Arrays.asList(application.s("contacts"), application.s("prve"), application.s("city"), application.s("coty")));

        // the annual fee: the second plan, and Alipay answers unpaid
        PayAdvanceActivity pay = Robolectric.buildActivity(PayAdvanceActivity.class, toPay).setup().get();
        // The fee plans load asynchronously, and the prices print as doubles, hence the .0.
        waitUntil(() -> "1980.0".equals(((TextView) pay.findViewById(R.id.tv_p1)).getText().toString()));
        click(pay.findViewById(R.id.ll_pay_price2));
        assertEquals("￥3580.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());
        // Even the failed attempt recorded the second plan and moved the user's applyStatus to 1.
        assertEquals(2, application.i("feeId"));
        assertEquals(1, server.store.userByMobile(mobile).i("applyStatus"));

        // paid (set by this test only), then Alipay's notice reaches the backend: under review
        PayTask.testResultStatus = "9000";
        try {
            click(pay.findViewById(R.id.tv_pay));
            waitForToast("我们客服24小时内会与您联系");
        } finally {
            PayTask.testResultStatus = null;
        }
        // The pay screen reports OK to its caller, and feeding that result back finishes the apply
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(apply).receiveResult(toPay, Activity.RESULT_OK, new Intent());
        assertTrue(apply.isFinishing());
        // The backend is then told of the payment, standing in for the payment service's notice.
        assertTrue(server.payOrder(application.s("orderNo")));

        // back in the app later: the application is under review and cannot be changed
        login(mobile, "123456");
        // The screen now loads the saved application and labels its button as under review.
        ApplyActivity review = Robolectric.buildActivity(ApplyActivity.class, applyButton(ApplyActivity.class)).setup().get();
        waitUntil(() -> "审核中".equals(((TextView) review.findViewById(R.id.tv_next)).getText().toString()));
        assertEquals("新星箱包厂", ((EditText) review.findViewById(R.id.edt_name)).getText().toString());
        click(review.findViewById(R.id.tv_next));
        waitForToast("审核中无法修改信息");

        // once approved, the same button shows the confirmation screen
        assertTrue(server.approveApplication(application.s("orderNo")));
        login(mobile, "123456");
        AActivity a = Robolectric.buildActivity(AActivity.class, applyButton(AActivity.class)).setup().get();
        assertEquals("您已经入驻实名工厂", ((TextView) a.findViewById(R.id.tv_message)).getText().toString());
    }

    /**
     * The editor is started here with the record that company/select returns, as the Me tab would
     * pass it.
     */
    @Test
    public void factoryEditsShopAndTheFactoryPageShowsIt() throws Exception {
        login("13800000002", "123456");
        // what the Me tab's "my shop" row opens: company/select, then the editor with that record
        FactoryInfo mine = new Gson().fromJson(post("company/select", "token", SPUtils.get("token", ""),
                "id", SPUtils.get("companyId", "")).get("content"), FactoryInfo.class);
        Intent toShop = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("factoryInfo", mine);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, toShop).setup().get();
        assertEquals("样本皮具有限公司", ((EditText) shop.findViewById(R.id.edt_name)).getText().toString());

        // the harmless mistake: editing while locked
        click(shop.findViewById(R.id.ll_shop_address));
        waitForToast("修改请先点击右上角修改按钮");
        // peek leaves any intent in place, and none was started while the editor was locked.
        assertNull(shadowOf(shop).peekNextStartedActivity());
        // Editing is unlocked before any field is changed.
        click(shop.findViewById(R.id.tv_change));

        type(shop, R.id.edt_name, "样本皮具制造厂");
        pickTypes(shop, R.id.ll_goods_type, "拉杆箱", "腰包");
        pickTypes(shop, R.id.ll_factory_type, "加工厂");
        pickTypes(shop, R.id.ll_people, "50-200");
        // The picked size gains a 人 suffix in the editor.
        assertEquals("50-200人", ((TextView) shop.findViewById(R.id.edt_people)).getText().toString());
        String[] region = pickAddress(shop, R.id.ll_shop_address, "花园路1号");
        String address = region[0] + "  " + region[1] + "  " + region[2] + "花园路1号";

        click(shop.findViewById(R.id.ll_factory_info));
        Intent toIntro = shadowOf(shop).getNextStartedActivity();
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, toIntro).setup().get();
        type(intro, R.id.edt_message, "专注真皮钱包二十年。");
        click(intro.findViewById(R.id.tv_save));
        // The intro screen's own result is forwarded, so whatever it saved reaches the shop
        // screen.
        shadowOf(shop).receiveResult(toIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());

        // two gallery photos through the photo browser, one of them dropped there
        RecyclerView photos = shop.findViewById(R.id.rv_photo_info);
        // Item 2 of the photo list opens the photo popup.
        tapItem(photos, 2);
        Intent toPicker = pickFromPopup(shop);
        assertEquals(MultiImageSelectorActivity.class.getName(), toPicker.getComponent().getClassName());
        shadowOf(shop).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo("a.jpg", Color.RED), photo("b.jpg", Color.BLUE)))));
        Intent toBrowse = shadowOf(shop).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), toBrowse.getComponent().getClassName());
        PhotoBrowseActivity browse = Robolectric.buildActivity(PhotoBrowseActivity.class, toBrowse).setup().get();
        click(browse.findViewById(R.id.tv_select));
        click(browse.findViewById(R.id.tv_next));
        assertEquals(1, shadowOf(browse).getResultIntent().getStringArrayListExtra("photos").size());
        shadowOf(shop).receiveResult(toBrowse, Activity.RESULT_OK, shadowOf(browse).getResultIntent());
        // The list grows to 4 items, and the saved record later holds 3 images.
        waitUntil(() -> photos.getAdapter().getItemCount() == 4);

        // a new logo, cropped 1:1
        click(shop.findViewById(R.id.iv_logo));
        toPicker = pickFromPopup(shop);
        shadowOf(shop).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo("logo.png", Color.GREEN)))));
        Intent toCrop = shadowOf(shop).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        // uCrop's confirm control is found by its label in the window's view tree.
        click(button(crop.getWindow().getDecorView(), "裁剪"));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Uploads are counted before the crop result is returned, so waitUploaded can tell when
        // the logo has reached the server.
        int uploads = server.store.files.size();
        shadowOf(shop).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitUploaded(uploads);

        click(shop.findViewById(R.id.tv_next));
        waitForToast("保存成功");
        assertTrue(shop.isFinishing());

        Rec company = server.store.byId("company", mine.getId());
        assertEquals(3, ((List<?>) company.get("imgs")).size());
        // The new logo is a file URL on the stub server and differs from the old one.
        assertTrue(company.s("logo").startsWith("http://127.0.0.1:" + server.port() + "/files/"));
        assertNotEquals(mine.getLogo(), company.s("logo"));

        // The public page is loaded by company id and must show every edited field.
        FactoryInfoActivity page = Robolectric.buildActivity(FactoryInfoActivity.class,
                new Intent().putExtra("factoryId", company.s("id"))).setup().get();
        waitUntil(() -> "样本皮具制造厂".equals(((TextView) page.findViewById(R.id.tv_factory_name)).getText().toString()));
        assertEquals(address, ((TextView) page.findViewById(R.id.tv_factory_address)).getText().toString());
        // The introduction is rendered inside a container whose first child holds the text.
        assertEquals("专注真皮钱包二十年。", ((TextView) ((ViewGroup) page.findViewById(R.id.tv_introduce)).getChildAt(0)).getText().toString());
        assertEquals("拉杆箱、腰包", ((TextView) page.findViewById(R.id.tv_goods_type)).getText().toString());
        assertEquals("加工厂", ((TextView) page.findViewById(R.id.tv_factory_type)).getText().toString());
        // The order type is never edited in this test, so it shows the value already on the
        // record.
        assertEquals("来料加工", ((TextView) page.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("50-200人", ((TextView) page.findViewById(R.id.tv_factory_size)).getText().toString());
    }

    @Test
    public void buyerProvesRealName() throws Exception {
        String mobile = "13900000343";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        register(mobile, "3");
        login(mobile, "123456");
        // the Me tab's row for a buyer opens the proof screen with no extras
        RealNameActivity proof = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The screen's initial work settles before typing starts.
        idle();
        type(proof, R.id.edt_real_name, "周采购");
        type(proof, R.id.edt_phone, mobile);
        type(proof, R.id.edt_shop_name, "周记箱包");
        // Only the first photo is uploaded, so the save below must fail.
        upload(proof, R.id.iv_image1, photo("card.jpg", Color.YELLOW));

        // the harmless mistake: no ID photo yet
        click(proof.findViewById(R.id.tv_save));
        waitForToast("请先完善信息");
        // Nothing is written while the form is incomplete.
        assertNull(server.store.find("realName", "name", "周采购"));

        upload(proof, R.id.iv_image2, photo("id.jpg", Color.CYAN));
        click(proof.findViewById(R.id.tv_save));
        waitForToast("提交成功，请等待审核");
        assertTrue(proof.isFinishing());
        Rec rn = server.store.find("realName", "name", "周采购");
        // A submitted proof is stored with state 3 and with both photos as distinct uploaded
        // files.
        assertEquals(3, rn.i("state"));
        assertEquals("周记箱包", rn.s("storeName"));
        assertTrue(rn.s("idPhoto").contains("/files/") && rn.s("workCard").contains("/files/") && !rn.s("idPhoto").equals(rn.s("workCard")));

        // Reopening the screen shows the saved proof under review.
        RealNameActivity again = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        waitUntil(() -> "审核中".equals(((TextView) again.findViewById(R.id.tv_save)).getText().toString()));
        assertEquals("周采购", ((EditText) again.findViewById(R.id.edt_real_name)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private static void register(String mobile, String cate) throws Exception {
        // Registration needs the code the stub server last sent to this number, and the test
        // requires reply code 1000.
        post("app/sendMsgCode", "mobile", mobile, "type", "1");
        assertEquals(1000, post("app/register", "mobile", mobile, "password", "123456", "cate", cate,
                "code", server.lastSmsCode(mobile)).get("code").getAsInt());
    }

    /** The forum's apply button (checks the session, then picks the screen by the cached applyStatus); returns what it opened. */
    private static Intent applyButton(Class<? extends Activity> expected) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BBSActivity bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        click(bbs.findViewById(R.id.tv_goto_apply));
        // The button's target is chosen after an asynchronous session check, so the helper waits
        // until something is started and then consumes it.
        waitUntil(() -> shadowOf(bbs).peekNextStartedActivity() != null);
        Intent next = shadowOf(bbs).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens AddressActivity from this row, confirms the picker's preset choice, types the street, saves; returns the names. */
    private static String[] pickAddress(Activity caller, int row, String street) throws Exception {
        click(caller.findViewById(row));
        Intent toAddress = shadowOf(caller).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), toAddress.getComponent().getClassName());
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
        click(address.findViewById(R.id.ll_factory_city));
        // The region picker is the latest dialog, and confirming it takes its preset rows without
        // scrolling.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(button(picker.getWindow().getDecorView(), "确定"));
        type(address, R.id.edt_address, street);
        click(address.findViewById(R.id.tv_save));
        // The address screen's result is forwarded to the caller, as a real return would do.
        shadowOf(caller).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // the picker opens preset to (10, 0, 8), each clamped to the rows the asset has
        List<Province> provinces = new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                .open("province.json"), "UTF-8"), new TypeToken<List<Province>>() { }.getType());
        // Math.min clamps to the last row when a list is shorter: with 34 provinces index 10 is
        // used, with 6 it would be 5. The city is always the first one.
        Province p = provinces.get(Math.min(10, provinces.size() - 1));
        Province.CityBean c = p.getCity().get(0);
        String area = c.getArea().get(Math.min(8, c.getArea().size() - 1)).getName();
        return new String[]{p.getName(), c.getName(), area};
    }

    /** Opens TypeActivity from this row, taps the named tags and saves. */
    private static void pickTypes(Activity caller, int row, String... names) {
        click(caller.findViewById(row));
        Intent toType = shadowOf(caller).getNextStartedActivity();
        assertEquals(TypeActivity.class.getName(), toType.getComponent().getClassName());
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, toType).setup().get();
        RecyclerView tags = type.findViewById(R.id.rv_type);
        // Tags load asynchronously, so the helper waits for a non-empty adapter and then lays the
        // list out so the rows exist as children.
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        layout(tags);
        for (String name : names) {
            View tag = null;
            // Only laid-out children are searched. If two tags share a label the later one wins,
            // and a missing label fails with its name as the message.
            for (int i = 0; i < tags.getChildCount(); i++) {
                TextView t = tags.getChildAt(i).findViewById(R.id.tv_factory_type_name);
                if (name.equals(t.getText().toString())) tag = tags.getChildAt(i);
            }
            assertNotNull(name, tag);
            click(tag);
            // The list is laid out again after each tap, since a tap may change the rows.
            layout(tags);
        }
        click(type.findViewById(R.id.tv_save));
        shadowOf(caller).receiveResult(toType, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
    }

    private static void layout(View v) {
        // A fixed, exact 1080x1920 size lets rows bind without a real window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Swipes the list to this item and taps it. */
    private static void tapItem(RecyclerView rv, int position) {
        // Scrolling first ensures that a holder beyond the first screen is bound after layout.
        rv.scrollToPosition(position);
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** In the photo popup, taps "choose from album"; returns the picker intent the screen started. */
    private static Intent pickFromPopup(Activity screen) {
        // The popup is the application's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.picture_dialog_pick));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps an image slot of RealNameActivity, answers its picker with this file and waits for the upload. */
    private static void upload(RealNameActivity proof, int slot, String file) {
        click(proof.findViewById(slot));
        Intent toPicker = shadowOf(proof).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), toPicker.getComponent().getClassName());
        // Files are counted before the picker is answered, so the wait can detect the one new
        // upload.
        int uploads = server.store.files.size();
        shadowOf(proof).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(file))));
        waitUploaded(uploads);
    }

    /** Waits until the server holds one more file and the screen has taken the reply (its progress dialog closed). */
    private static void waitUploaded(int filesBefore) {
        // Checking the dialog as well keeps the test from moving on before the screen has handled
        // the upload reply.
        waitUntil(() -> server.store.files.size() == filesBefore + 1);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** An image in the app's files dir, as a gallery photo would be. */
    private static String photo(String name, int color) throws Exception {
        // The image is 320x180, PNG only for .png names and JPEG otherwise. The returned absolute
        // path is what the picker would hand back.
        return writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), 320, 180, color,
                name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).getAbsolutePath();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the label, returning the
     * first match in child order, or null when there is none.
     */
    private static View button(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = button(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }
}
