package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alretro.factoryhouse.stubserver.StubStore;
import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.MyRecruitActivity;
import com.alretro.factoryhouse.ui.RecordActivity;
import com.alretro.factoryhouse.ui.RecruitActivity;
import com.alretro.factoryhouse.ui.RecruitInfoActivity;
import com.alretro.factoryhouse.ui.RecruitListActivity;
import com.alretro.factoryhouse.ui.ResumeActivity;
import com.alretro.factoryhouse.ui.ResumeInfoActivity;
import com.alretro.factoryhouse.ui.WorkTypeActivity;
import com.alretro.factoryhouse.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class RecruitJobsTest extends AppTestBase {

    /** A factory posts a recruitment (work type picked, a picture uploaded), then edits it from its list. */
    @Test
    public void postAndEditRecruitment() throws Exception {
        login("13800000001", "123456");
        RecruitActivity form = open(RecruitActivity.class, new Intent());
        type(form, R.id.edt_address, "广州市花都区");
        type(form, R.id.edt_number, "3");
        type(form, R.id.edt_work_money, "4000元/月");
        type(form, R.id.edt_phone, "13800000001");
        type(form, R.id.edt_experience, "细心");
        int before = server.store.table("recruit").size();
        click(form.findViewById(R.id.tv_save));
        waitForToast("请先完善信息");  // no work type picked yet
        assertEquals(before, server.store.table("recruit").size());

        click(form.findViewById(R.id.tv_work_type));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        WorkTypeActivity types = open(WorkTypeActivity.class, pick);
        RecyclerView groups = types.findViewById(R.id.rv_list1), jobs = types.findViewById(R.id.rv_list2);
        waitUntil(() -> rows(groups) == 2);
        assertEquals("车间", text(row(groups, 0), R.id.tv_work_type_list_rv_text));
        assertEquals("车工", text(row(jobs, 0), R.id.tv_work_type_rv_text));
        click(row(groups, 1));
        assertEquals("文员", text(row(jobs, 1), R.id.tv_work_type_rv_text));
        click(row(jobs, 1));
        assertTrue(types.isFinishing());
        ShadowActivity shadowTypes = shadowOf(types);
        shadowOf(form).receiveResult(pick, shadowTypes.getResultCode(), shadowTypes.getResultIntent());
        assertEquals("文员", text(form, R.id.tv_work_type));

        RecyclerView images = form.findViewById(R.id.rv_images);
        click(row(images, 0));
        Intent selector = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = writeImage(new File(form.getCacheDir(), "shop.png"), 32, 32, Color.BLUE, Bitmap.CompressFormat.PNG);
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        waitUntil(() -> rows(images) == 2);  // the uploaded picture and the add cell

        click(form.findViewById(R.id.tv_save));
        waitUntil(form::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
        StubStore.Rec posted = server.store.find("recruit", "recruitTypeDepict", "文员");
        assertEquals("广州市花都区", posted.s("workPlace"));
        assertEquals(3, posted.i("recruitNumber"));
        assertTrue(posted.s("image"), posted.s("image").matches("\\[\"http://.*/files/.*\"\\]"));

        MyRecruitActivity mine = open(MyRecruitActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.rv_recruit);
        waitUntil(() -> rows(list) == 2);
        assertEquals("文员", text(row(list, 0), R.id.tv_recruit_rv_type));
        click(row(list, 0));
        RecruitActivity edit = open(RecruitActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals("3", text(edit, R.id.edt_number));
        assertEquals(2, rows(edit.findViewById(R.id.rv_images)));
        type(edit, R.id.edt_work_money, "4500元/月");
        click(edit.findViewById(R.id.tv_save));
        waitUntil(edit::isFinishing);
        assertEquals("4500元/月", posted.s("treatDepict"));
        assertEquals(before + 1, server.store.table("recruit").size());
    }

    /** Job seekers page by page up to the end, a resume's details, then recruitments and one's details. */
    @Test
    public void browseJobSeekersAndRecruitments() {
        for (int i = 0; i < 20; i++) {
            server.store.table("resume").add(StubStore.rec("id", server.store.newId(), "name", "求职者" + i, "phone", "1390000010" + i,
                    "gender", 2, "age", 20 + i, "workType", "车工", "workDepict", "", "wagesDepict", "", "headImage", ""));
        }
        RecruitListActivity screen = open(RecruitListActivity.class, new Intent());
        RecyclerView seekers = screen.findViewById(R.id.rc_work), recruits = screen.findViewById(R.id.rc_recruit);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        waitUntil(() -> rows(seekers) == 20);
        assertEquals(View.VISIBLE, seekers.getVisibility());
        assertEquals("陈师傅", text(row(seekers, 0), R.id.tv_resume_rv_name));
        click(row(seekers, 0));
        ResumeInfoActivity resume = open(ResumeInfoActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("陈师傅", text(resume, R.id.tv_name));
        assertEquals("男", text(resume, R.id.tv_sex));
        assertEquals("35", text(resume, R.id.tv_age));
        assertEquals("十年箱包车工经验", text(resume, R.id.tv_info));

        assertTrue(refresh.autoLoadMore());
        later(2000);
        waitUntil(() -> rows(seekers) == 22);
        assertTrue(refresh.autoLoadMore());  // paging past the end
        later(2000);
        assertFalse(refresh.autoLoadMore());  // no more data
        assertEquals(22, rows(seekers));

        click(screen.findViewById(R.id.tv_tab2));
        assertEquals(View.GONE, seekers.getVisibility());
        waitUntil(() -> rows(recruits) == server.store.table("recruit").size());
        int seeded = -1;
        for (int i = 0; i < rows(recruits); i++) {
            if (text(row(recruits, i), R.id.tv_recruit_rv_type).equals("车工")) seeded = i;
        }
        click(row(recruits, seeded));
        RecruitInfoActivity info = open(RecruitInfoActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("车工", text(info, R.id.tv_work_type));
        assertEquals("5人", text(info, R.id.tv_number));
        assertEquals("5000-8000元/月", text(info, R.id.tv_money));
        assertEquals("广州市白云区", text(info, R.id.tv_address));
        assertEquals("一年以上经验", text(info, R.id.tv_info));

        click(screen.findViewById(R.id.tv_tab1));  // back to job seekers: the first page again
        waitUntil(() -> rows(seekers) == 20);
        assertEquals("陈师傅", text(row(seekers, 0), R.id.tv_resume_rv_name));
    }

    /** The resume form keeps what is typed and sends nothing; the records screens are titled and empty. */
    @Test
    public void resumeFormAndRecords() {
        int resumes = server.store.table("resume").size();
        ResumeActivity form = open(ResumeActivity.class, new Intent());
        type(form, R.id.edt_name, "黄师傅");
        type(form, R.id.edt_age, "40");  // sex, phone and the rest left empty
        click(form.findViewById(R.id.tv_next));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("黄师傅", text(form, R.id.edt_name));
        assertEquals(resumes, server.store.table("resume").size());
        click(form.findViewById(R.id.iv_break));
        assertTrue(form.isFinishing());

        RecordActivity supply = open(RecordActivity.class, new Intent());
        assertEquals("供应记录", text(supply, R.id.tv_title));
        RecordActivity purchase = open(RecordActivity.class, new Intent().putExtra("isFactory", false));
        assertEquals("采购记录", text(purchase, R.id.tv_title));
        com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView records = purchase.findViewById(R.id.rv_list);
        records.refresh();
        idle();
        assertEquals(0, rows(records.getRecyclerView()));
    }

    /** The home scan button asks for the camera; the frame is decoded and its text returned as "codedContent". */
    @Test
    public void scanQrCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.iv_main_scan) != null);
        click(main.findViewById(R.id.iv_main_scan));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {  // denied: nothing happens
            assertNotEquals(CaptureActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main.findViewById(R.id.iv_main_scan));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CaptureActivity capture = open(CaptureActivity.class, scan);
        Intent shot = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        shadowOf(capture).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", blank));
        waitForToast("未识别到二维码");
        assertFalse(capture.isFinishing());

        click(capture.findViewById(R.id.tv_capture_scan));
        shot = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", qr("https://example.com/factory/1001")));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("https://example.com/factory/1001", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        idle();
        assertFalse(main.isFinishing());
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Lets the lists' delayed load-more run. */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
