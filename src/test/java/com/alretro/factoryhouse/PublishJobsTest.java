package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.AddOrderParameActivity;
import com.alretro.factoryhouse.ui.AllOrderActivity;
import com.alretro.factoryhouse.ui.IntroduceActivity;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.MyGoodsActivity;
import com.alretro.factoryhouse.ui.PhotoBrowseActivity;
import com.alretro.factoryhouse.ui.ReleaseActivity;
import com.alretro.factoryhouse.ui.ReleaseGoodsActivity;
import com.alretro.factoryhouse.ui.ReleaseOrderActivity;
import com.alretro.factoryhouse.ui.TypeActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PublishJobsTest extends AppTestBase {
    private static final String BUYER = "13800000004";

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The middle tab's chooser refuses goods to a buyer; an order's photos come from the gallery
     * (browsed, one dropped) and upload, or from the camera through the cropper.
     */
    @Test
    public void chooserPicksPhotosByGalleryAndCamera() throws Exception {
        login(BUYER, "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rl_main_release));
        ReleaseActivity release = open(ReleaseActivity.class, next(main));
        click(release.findViewById(R.id.ll_release_goods));
        waitForToast("亲，只有实名认证工厂才可以发布哦！");
        assertNull(popup());

        click(release.findViewById(R.id.ll_release_order));
        waitUntil(() -> popup() != null && popup().isShowing());
        click(popup().getContentView().findViewById(R.id.picture_dialog_pick));
        File a = png("a.png", Color.RED), b = png("b.png", Color.BLUE);
        Intent browse = answerSelector(release, a, b);
        assertEquals(PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());
        PhotoBrowseActivity browser = open(PhotoBrowseActivity.class, browse);
        click(browser.findViewById(R.id.iv_select));   // drop the first photo
        click(browser.findViewById(R.id.tv_next));
        shadowOf(release).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        Intent order = next(release);
        assertEquals(Arrays.asList(b.getPath()), order.getStringArrayListExtra("imgPath"));
        assertTrue(release.isFinishing());

        ReleaseOrderActivity editor = open(ReleaseOrderActivity.class, order);
        RecyclerView icons = editor.findViewById(R.id.rv_order);
        waitUntil(() -> icons.getAdapter().getItemCount() == 2);   // the uploaded photo, then the add cell
        assertTrue(Arrays.equals(Files.readAllBytes(b.toPath()), uploaded(1)));

        ReleaseActivity again = open(ReleaseActivity.class, new Intent());
        click(again.findViewById(R.id.ll_release_order));
        waitUntil(() -> popup() != null && popup().isShowing());
        Intent cropped = takePhoto(again);
        Intent order2 = next(again);
        assertEquals(ReleaseOrderActivity.class.getName(), order2.getComponent().getClassName());
        String path = order2.getStringArrayListExtra("imgPath").get(0);
        assertEquals(UCrop.getOutput(cropped).getPath(), path);
        assertTrue(new File(path).length() > 0);
    }

    /**
     * An order is refused without an order type and without detail photos, then published with
     * type, demand, a parameter and both photo lists; it shows in the find-order list.
     */
    @Test
    public void publishOrder() throws Exception {
        login(BUYER, "123456");
        File icon = png("icon.png", Color.GREEN);
        ReleaseOrderActivity editor = open(ReleaseOrderActivity.class,
                new Intent().putStringArrayListExtra("imgPath", new ArrayList<>(Arrays.asList(icon.getPath()))));
        RecyclerView icons = editor.findViewById(R.id.rv_order), details = editor.findViewById(R.id.rv_goods_info);
        waitUntil(() -> icons.getAdapter().getItemCount() == 2);
        type(editor, R.id.edt_factory_name, "测试箱包订单");
        type(editor, R.id.edt_goods_number, "300");
        type(editor, R.id.edt_goods_type, "TB-1");
        type(editor, R.id.edt_day, "20");
        type(editor, R.id.edt_order_price, "66.5");

        click(editor.findViewById(R.id.ll_order_demand));
        Intent demandIntent = next(editor);
        IntroduceActivity demand = open(IntroduceActivity.class, demandIntent);
        type(demand, R.id.edt_message, "按样品生产");
        click(demand.findViewById(R.id.tv_save));
        shadowOf(editor).receiveResult(demandIntent, Activity.RESULT_OK, shadowOf(demand).getResultIntent());

        click(editor.findViewById(R.id.ll_add));
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent parameIntent = next(editor);
        AddOrderParameActivity parame = open(AddOrderParameActivity.class, parameIntent);
        click(row(parame.findViewById(R.id.rv_parame_type), 1));
        type(parame, R.id.edt_value, "红色");
        click(parame.findViewById(R.id.tv_save));
        shadowOf(editor).receiveResult(parameIntent, Activity.RESULT_OK, shadowOf(parame).getResultIntent());
        ListView parames = editor.findViewById(R.id.lv_add);
        parames.performItemClick(null, 0, 0);                   // opened again, then left without saving
        shadowOf(editor).receiveResult(next(editor), Activity.RESULT_CANCELED, null);
        addDetailPhoto(editor, details);

        click(editor.findViewById(R.id.tv_next));   // no order type chosen
        waitForToast("请完善信息");
        click(editor.findViewById(R.id.ll_order_type));
        Intent typeIntent = next(editor);
        TypeActivity types = open(TypeActivity.class, typeIntent);
        RecyclerView typeList = types.findViewById(R.id.rv_type);
        waitUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getItemCount() > 0);
        click(row(typeList, 1));
        click(types.findViewById(R.id.tv_save));
        shadowOf(editor).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("包工包料", text(editor, R.id.tv_order_type));

        click(row(details, 0).findViewById(R.id.tv_photo_rcv_delete));
        assertEquals(1, details.getAdapter().getItemCount());
        ShadowToast.reset();
        click(editor.findViewById(R.id.tv_next));   // no detail photo
        waitForToast("请完善信息");
        assertNull(release("测试箱包订单"));
        addDetailPhoto(editor, details);

        click(editor.findViewById(R.id.tv_next));
        waitUntil(() -> editor.isFinishing());
        assertEquals(AllOrderActivity.class.getName(), next(editor).getComponent().getClassName());
        Rec saved = release("测试箱包订单");
        assertEquals("22", saved.s("ctid2"));
        assertEquals("按样品生产", saved.s("claim"));
        assertEquals(300, saved.i("num"));
        assertEquals(1, ((List<?>) saved.get("imgs")).size());
        assertEquals(1, ((List<?>) saved.get("details")).size());
        assertEquals("颜色", ((java.util.Map<?, ?>) ((List<?>) saved.get("argu")).get(0)).get("name"));
        assertTrue(post("releaseinfo/listNew", "type", "1", "pageNum", "1", "pageSize", "50").toString().contains("测试箱包订单"));
    }

    /** My orders list; delete asks 是否删除; edit is refused with an empty price, then saved. */
    @Test
    public void myOrdersEditAndDelete() throws Exception {
        newUser("13800000021", 3);
        login("13800000021", "123456");
        String token = SPUtils.get("token", "");
        String img = "[\"" + server.store.table("company").get(0).s("logo") + "\"]";
        for (String name : new String[]{"要删的订单", "要改的订单"}) {
            post("releaseinfo/insertOrder", "token", token, "id", "", "type", "1", "name", name, "model", "M1", "amount", "10",
                    "num", "100", "ctid2", "21", "imgList", img, "imgDetailList", img, "argmlist", "", "claim", "要求", "workcycle", "7");
            nextMillisecond();                                  // the second order is stamped later
        }
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent());
        RecyclerView list = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) orders.findViewById(R.id.lv_order)).getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("要改的订单", ((TextView) row(list, 0).findViewById(R.id.tv_order_name)).getText().toString());

        click(row(list, 1).findViewById(R.id.tv_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(release("要删的订单"));

        click(row(list, 0).findViewById(R.id.tv_reset));
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        ReleaseOrderActivity editor = open(ReleaseOrderActivity.class, next(orders));
        assertEquals("要改的订单", text(editor, R.id.edt_factory_name));
        waitUntil(() -> "来料加工".equals(text(editor, R.id.tv_order_type)));
        type(editor, R.id.edt_order_price, "");
        click(editor.findViewById(R.id.tv_next));
        waitForToast("请完善信息");
        type(editor, R.id.edt_factory_name, "改好的订单");
        type(editor, R.id.edt_order_price, "12.5");
        String id = release("要改的订单").s("id");
        click(editor.findViewById(R.id.tv_next));
        waitUntil(() -> editor.isFinishing());
        Rec edited = release("改好的订单");
        assertEquals(id, edited.s("id"));
        assertEquals(12.5, edited.d("amount"), 0.001);
    }

    /**
     * A certified factory takes a photo for goods; saving without an introduction is refused,
     * then the goods are published and show in the goods list.
     */
    @Test
    public void publishGoods() throws Exception {
        login("13800000002", "123456");
        ReleaseActivity release = open(ReleaseActivity.class, new Intent());
        click(release.findViewById(R.id.ll_release_goods));
        waitUntil(() -> popup() != null && popup().isShowing());
        takePhoto(release);
        Intent goods = next(release);
        ReleaseGoodsActivity editor = open(ReleaseGoodsActivity.class, goods);
        RecyclerView icons = editor.findViewById(R.id.rv_goods_icon);
        waitUntil(() -> icons.getAdapter().getItemCount() == 2);
        type(editor, R.id.edt_order_name, "测试新款双肩包");
        type(editor, R.id.edt_goods_price, "88");
        click(editor.findViewById(R.id.tv_save));
        waitForToast("请完善信息");

        click(editor.findViewById(R.id.ll_goods_info));
        Intent introIntent = next(editor);
        IntroduceActivity intro = open(IntroduceActivity.class, introIntent);
        type(intro, R.id.edt_message, "防水面料");
        click(intro.findViewById(R.id.tv_save));
        shadowOf(editor).receiveResult(introIntent, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        click(editor.findViewById(R.id.tv_save));
        waitUntil(() -> editor.isFinishing());
        assertEquals(MyGoodsActivity.class.getName(), next(editor).getComponent().getClassName());
        Rec saved = release("测试新款双肩包");
        assertEquals("防水面料", saved.s("remk"));
        assertEquals(1, ((List<?>) saved.get("imgs")).size());
        assertEquals(SPUtils.get("companyId", ""), saved.s("ftid"));
        assertTrue(post("releaseinfo/listNew", "type", "3", "pageNum", "1", "pageSize", "50").toString().contains("测试新款双肩包"));
    }

    /**
     * 我的商品 is refused while the shop is not approved; an approved factory deletes one goods,
     * is refused an edit with an empty name, then renames another.
     */
    @Test
    public void myGoodsEditAndDelete() throws Exception {
        newUser("13800000022", 2);
        login("13800000022", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        openMeTab(main, "新用户22");
        click(main.findViewById(R.id.ll_my_goods));
        waitForToast("亲，店铺未通过审核");

        login("13800000003", "123456");
        main = open(MainActivity.class, new Intent());
        openMeTab(main, "王师傅");
        click(main.findViewById(R.id.ll_my_goods));
        MyGoodsActivity goods = open(MyGoodsActivity.class, next(main));
        RecyclerView list = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) goods.findViewById(R.id.rv_goods)).getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        String deleted = ((TextView) row(list, 2).findViewById(R.id.tv_goods_name)).getText().toString();
        click(row(list, 2).findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertNull(release(deleted));

        String id = release(((TextView) row(list, 0).findViewById(R.id.tv_goods_name)).getText().toString()).s("id");
        click(row(list, 0).findViewById(R.id.tv_reset));
        Intent editIntent = next(goods);
        ReleaseGoodsActivity editor = open(ReleaseGoodsActivity.class, editIntent);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.rv_goods_icon)).getAdapter().getItemCount() - 1);
        type(editor, R.id.edt_order_name, "");
        click(editor.findViewById(R.id.tv_save));
        waitForToast("请完善信息");
        type(editor, R.id.edt_order_name, "王记背包改名款");
        click(editor.findViewById(R.id.tv_save));
        waitUntil(() -> editor.isFinishing());
        assertEquals(id, release("王记背包改名款").s("id"));
    }

    // ------------------------------------------------------------------ helpers

    private static Intent next(Activity activity) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A small PNG in the app's files dir, as a gallery or camera would leave it. */
    private static File png(String name, int color) throws Exception {
        return writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), 40, 30, color, Bitmap.CompressFormat.PNG);
    }

    /** Answers the gallery the screen opened with these files; returns what the screen starts next. */
    private static Intent answerSelector(Activity screen, File... files) {
        Intent selector = next(screen);
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return next(screen);
    }

    /** Gallery through the detail grid's add cell: one picked photo is cropped, then uploaded. */
    private static void addDetailPhoto(ReleaseOrderActivity editor, RecyclerView details) throws Exception {
        int before = details.getAdapter().getItemCount();
        click(row(details, before - 1));
        click(popup().getContentView().findViewById(R.id.picture_dialog_pick));
        Intent crop = answerSelector(editor, png("detail.png", Color.YELLOW));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, crop(crop));
        waitUntil(() -> details.getAdapter().getItemCount() == before + 1);
    }

    /** Runs the cropper on its intent and taps Crop; returns its result. */
    private static Intent crop(Intent cropIntent) {
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        click(button(cropper.getWindow().getDecorView(), "裁剪"));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        return shadowOf(cropper).getResultIntent();
    }

    /** Camera entry of the open photo popup: the test is the camera app and writes the shot; then it is cropped. */
    private static Intent takePhoto(Activity screen) throws Exception {
        // FileProvider caches its roots in a static map; each test has a new storage dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(popup().getContentView().findViewById(R.id.ll_camera));
        Intent capture = next(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);   // content://<provider>/external/release/<ms>.jpg
        writeImage(new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length())), 40, 30, Color.GRAY,
                Bitmap.CompressFormat.PNG);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropIntent = next(screen);
        Intent result = crop(cropIntent);
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, result);
        return result;
    }

    private static View button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static byte[] uploaded(int back) {
        synchronized (server.store) {
            List<String> names = new ArrayList<>(server.store.files.keySet());
            names.sort((x, y) -> Integer.compare(Integer.parseInt(y.replaceAll("\\D", "")), Integer.parseInt(x.replaceAll("\\D", ""))));
            return (byte[]) server.store.files.get(names.get(back - 1))[0];
        }
    }

    private static Rec release(String name) {
        synchronized (server.store) {
            return server.store.find("release", "name", name);
        }
    }

    private static void newUser(String mobile, int cate) {
        synchronized (server.store) {
            if (server.store.userByMobile(mobile) == null) server.store.addUser(mobile, "123456", cate, "新用户" + mobile.substring(9));
        }
    }

    /** Taps the me tab once the tabs have loaded, and waits for the profile to show this name. */
    private static void openMeTab(MainActivity main, String name) {
        waitUntil(() -> {
            if (main.findViewById(R.id.ll_my_goods) == null) click(main.findViewById(R.id.ll_main_me));
            return main.findViewById(R.id.ll_my_goods) != null && name.equals(text(main, R.id.tv_user_name));
        });
    }
}
