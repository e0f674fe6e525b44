/*
 * Drives the forum, comment, post and technique-article screens through Robolectric against the
 * replacement server, and checks both what each screen shows and what the server's store holds
 * afterwards. Most tests log in as a different seeded phone number, try one refused or declined
 * action first, then the successful one. Lists load asynchronously, so each step waits on a
 * condition before looking for rows. The helpers read the server's store only while holding its
 * lock, and find rows by forcing a layout and matching a TextView's text.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.stubserver.StubStore.Rec;
import com.alretro.factoryhouse.ui.BBSActivity;
import com.alretro.factoryhouse.ui.BBSBigPhotoActivity;
import com.alretro.factoryhouse.ui.MyArticleActivity;
import com.alretro.factoryhouse.ui.MyBBSActivity;
import com.alretro.factoryhouse.ui.ReleaseArticleActivity;
import com.alretro.factoryhouse.ui.ReleaseBBSActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Forum, comments, posts and technique articles, driven through their screens against the replacement server. */
public class CommunityJobsTest extends AppTestBase {

    /**
     * Browses the forum logged out and then logged in, checking that likes reach the store only
     * when logged in and that a post's picture opens full screen.
     */
    @Test
    public void forumBrowseLikeAndPhotos() {
        Rec post = record("bbsArticle", "publishContent", "本厂接拉杆箱订单，欢迎来样。");
        // The like count is read from the store before any tap, so later checks compare against
        // this baseline rather than a fixed number.
        int likes = post.i("okNumber");
        BBSActivity bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        RecyclerView rv = bbs.findViewById(R.id.rv_list2);
        // At least two rows must be loaded before the post can be searched for, since the list
        // fills asynchronously.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 2);
        assertEquals("箱包行业加油站", text(bbs, R.id.tv_title));
        View row = row(rv, "本厂接拉杆箱订单，欢迎来样。");

        // Mistake: liking while logged out asks to log in and counts nothing.
        click(row.findViewById(R.id.tv_ok));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录"));
        // The logged-out tap must leave the stored count unchanged.
        assertEquals(likes, post.i("okNumber"));

        // The post's picture opens full screen.
        RecyclerView images = row.findViewById(R.id.rv_images);
        // The picture grid has no child views until it is measured and laid out, so
        // `getChildAt(0)` would be null without this.
        layout(images);
        click(images.getChildAt(0));
        Intent big = shadowOf(bbs).getNextStartedActivity();
        assertEquals(BBSBigPhotoActivity.class.getName(), big.getComponent().getClassName());
        BBSBigPhotoActivity photo = Robolectric.buildActivity(BBSBigPhotoActivity.class, big).setup().get();
        // "1/1" is the page title for the first of a single picture, matching the pager's one
        // page.
        assertEquals("1/1", text(photo, R.id.tv_title));
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.view_page)).getAdapter().getCount());

        // Logged in, a like counts once: a fresh list shows it liked, and a second tap takes it back.
        login("13800000004", "123456");
        // A new activity is built after login so the list is fetched again with the logged-in
        // state.
        bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        RecyclerView rv2 = bbs.findViewById(R.id.rv_list2);
        waitUntil(() -> rv2.getAdapter().getItemCount() >= 2);
        click(row(rv2, "本厂接拉杆箱订单，欢迎来样。").findViewById(R.id.tv_ok));
        waitForToast("点赞成功");
        assertEquals(likes + 1, post.i("okNumber"));
        // A third fresh list is loaded so the liked state and count shown come from the server,
        // not from the tapped row.
        bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        RecyclerView rv3 = bbs.findViewById(R.id.rv_list2);
        waitUntil(() -> rv3.getAdapter().getItemCount() >= 2);
        row = row(rv3, "本厂接拉杆箱订单，欢迎来样。");
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.tv_ok)).getText().toString());
        // Taking the like back goes through the heart image rather than the count text.
        click(row.findViewById(R.id.iv_ok));
        waitForToast("已取消点赞");
        assertEquals(likes, post.i("okNumber"));
        // The row is looked up again because the adapter may have rebound its views after the
        // unlike.
        assertEquals(String.valueOf(likes), ((TextView) row(rv3, "本厂接拉杆箱订单，欢迎来样。").findViewById(R.id.tv_ok)).getText().toString());
    }

    /**
     * Opens a post's comment sheet, checks a seeded comment and its author, refuses an empty
     * comment, then adds a comment and a reply.
     */
    @Test
    public void commentOnPost() {
        login("13800000002", "123456");
        BBSActivity bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        RecyclerView rv = bbs.findViewById(R.id.rv_list2);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 2);
        click(row(rv, "本厂接拉杆箱订单，欢迎来样。").findViewById(R.id.tv_pl));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.rv_pl_list);
        waitUntil(() -> comments.getAdapter().getItemCount() >= 1);
        View first = row(comments, R.id.tv_bbspl_rv_content, "请问起订量多少？");
        assertEquals("赵采购", ((TextView) first.findViewById(R.id.tv_bbspl_rv_name)).getText().toString());

        // Mistake: sending an empty comment is refused before it reaches the server.
        click(sheet.findViewById(R.id.iv_pl));
        // Tapping the comment icon opens a second dialog, so this waits until the latest dialog is
        // no longer the sheet.
        waitUntil(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog input = ShadowDialog.getLatestDialog();
        click(input.findViewById(R.id.btn_bbs_pl));
        waitForToast("请输入评论");
        // After the refusal the input dialog must still be open, so nothing was sent.
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.edt_bbs_pl)).setText("五百个起做");
        click(input.findViewById(R.id.btn_bbs_pl));
        waitForToast("评论成功");
        waitUntil(() -> !input.isShowing());
        // The new comment must appear in the sheet's list, which is reloaded after sending.
        waitUntil(() -> row(comments, R.id.tv_bbspl_rv_content, "五百个起做") != null);

        // A reply to a comment names its author.
        click(row(comments, R.id.tv_bbspl_rv_content, "请问起订量多少？"));
        // Tapping an existing comment opens a fresh input dialog for a reply to that comment.
        waitUntil(() -> ShadowDialog.getLatestDialog() != input);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_bbs_pl)).setText("可以小单试做");
        click(reply.findViewById(R.id.btn_bbs_pl));
        // A reply is shown with the author's name in brackets and four spaces before the text.
        waitUntil(() -> row(comments, R.id.tv_bbspl_rv_content, "回复【赵采购】:    可以小单试做") != null);
    }

    /**
     * Writes a forum post with two pictures, checks the empty-post refusal and the picker's
     * remaining-slot count, and confirms the post is stored and listed.
     */
    @Test
    public void writePostWithPictures() throws IOException {
        login("13800000003", "123456");
        grantCamera();
        BBSActivity bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        RecyclerView list = bbs.findViewById(R.id.rv_list2);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        click(bbs.findViewById(R.id.tv_release));
        // The release screen may be started asynchronously, so this polls until an intent is
        // recorded.
        Intent open = waitForStart(bbs);
        ReleaseBBSActivity release = Robolectric.buildActivity(ReleaseBBSActivity.class, open).setup().get();

        // Mistake: an empty post is refused.
        click(release.findViewById(R.id.tv_save));
        waitForToast("请先完善内容");
        // A refused post neither starts another screen nor closes the release screen.
        assertTrue(shadowOf(release).getNextStartedActivity() == null && !release.isFinishing());

        // Two pictures are picked and uploaded; the picker then offers the 7 places left of 9.
        RecyclerView photos = release.findViewById(R.id.rv_photo);
        // The grid starts with only the add tile, so the picker is expected to offer 9 - 1 + 1 = 9
        // places.
        pick(release, photos, 2, 9);
        waitUntil(() -> photos.getAdapter().getItemCount() == 3);
        layout(photos);
        // After two pictures the grid has three items, and child 2 is the add tile. The picker
        // then offers 9 - 2 = 7.
        click(photos.getChildAt(2));
        assertEquals(7, shadowOf(release).getNextStartedActivity().getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));

        ((EditText) release.findViewById(R.id.edt_message)).setText("新到一批拉杆箱面料");
        click(release.findViewById(R.id.tv_save));
        waitForToast("发布成功");
        waitUntil(release::isFinishing);
        Rec post = record("bbsArticle", "publishContent", "新到一批拉杆箱面料");
        // Uploaded pictures are stored under the server's files path, and the two addresses are
        // joined with commas.
        assertTrue(post.s("publishImg").contains("/files/"));
        assertEquals(2, post.s("publishImg").split(",").length);
        // Returning RESULT_OK to the forum screen makes it refresh, after which the new post must
        // show up.
        shadowOf(bbs).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitUntil(() -> row(list, "新到一批拉杆箱面料") != null);
    }

    /**
     * Deletes one of the user's own posts, first declining the confirmation and then accepting it.
     */
    @Test
    public void myPostsDelete() throws IOException {
        login("13800000001", "123456");
        // The post is seeded straight through the server API so the "my posts" list has a known
        // row to delete.
        post("bagBbsArticle/insert", "token", token(), "bbsId", "1", "publishContent", "旧帖子", "publishImg", "[]");
        BBSActivity bbs = Robolectric.buildActivity(BBSActivity.class).setup().get();
        click(bbs.findViewById(R.id.ll_add));
        MyBBSActivity mine = Robolectric.buildActivity(MyBBSActivity.class, shadowOf(bbs).getNextStartedActivity()).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv_list);
        waitUntil(() -> row(rv, "旧帖子") != null);
        // The row count is taken before deleting so the check after deletion does not depend on
        // how many posts the user already has.
        int count = rv.getAdapter().getItemCount();

        // Mistake: the confirmation is declined, and nothing is deleted.
        click(row(rv, "旧帖子").findViewById(R.id.tv_ok));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Queued work is run before the store is checked, so a delete triggered by declining would
        // already be visible.
        idle();
        assertNotNull(record("bbsArticle", "publishContent", "旧帖子"));

        click(row(rv, "旧帖子").findViewById(R.id.tv_ok));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // The list must shrink by exactly one and no longer show the post, and the store must no
        // longer hold it.
        waitUntil(() -> rv.getAdapter().getItemCount() == count - 1);
        assertNull(row(rv, "旧帖子"));
        assertNull(record("bbsArticle", "publishContent", "旧帖子"));
    }

    /**
     * Publishes a technique article, refusing it first without a cover, then adding a cropped
     * cover and one body picture.
     */
    @Test
    public void publishArticle() throws IOException {
        login("13800000003", "123456");
        grantCamera();
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        // The release button becomes visible only after the screen has loaded, so tapping it
        // earlier would do nothing.
        waitUntil(() -> mine.findViewById(R.id.tv_release).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.tv_release));
        Intent open = shadowOf(mine).getNextStartedActivity();
        ReleaseArticleActivity release = Robolectric.buildActivity(ReleaseArticleActivity.class, open).setup().get();
        ((EditText) release.findViewById(R.id.edt_title)).setText("缝纫线的选择");
        ((EditText) release.findViewById(R.id.edt_message)).setText("箱包缝纫线要选耐磨的涤纶线。");

        // Mistake: title and text but no cover picture are refused.
        click(release.findViewById(R.id.tv_save));
        waitForToast("请先完善内容");
        assertFalse(release.isFinishing());

        // The cover: picked, cropped (the crop screen's output is written here), uploaded.
        int uploaded = uploads();
        click(release.findViewById(R.id.iv_image));
        Intent picker = shadowOf(release).getNextStartedActivity();
        // Answering the picker with one picture makes the screen start the crop screen with an
        // output location.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, images(1)));
        Intent crop = shadowOf(release).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writeImage(new File(out.getPath()), 64, 64, Color.BLUE, Bitmap.CompressFormat.JPEG);
        shadowOf(release).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // Waits until the cropped cover has reached the server's files.
        waitUntil(() -> uploads() == uploaded + 1);
        settle();                                               // and the app has the cover's reply
        // One more picture for the body.
        RecyclerView photos = release.findViewById(R.id.rv_photo);
        // The body grid holds only its add tile, so the picker is expected to offer 9 places.
        pick(release, photos, 1, 9);
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);

        click(release.findViewById(R.id.tv_save));
        waitForToast("发布成功");
        waitUntil(release::isFinishing);
        Rec article = record("article", "title", "缝纫线的选择");
        // Both the cover address and the body picture list must point at uploaded files.
        assertTrue(article.s("imgurl").contains("/files/"));
        assertTrue(article.s("imgList").contains("/files/"));
        // Returning RESULT_OK to the list screen reloads it, after which the new title must
        // appear.
        shadowOf(mine).receiveResult(open, Activity.RESULT_OK, new Intent());
        RecyclerView rv = ((PullLoadMoreRecyclerView) mine.findViewById(R.id.rv_goods)).getRecyclerView();
        waitUntil(() -> row(rv, R.id.tv_name, "缝纫线的选择") != null);
    }

    @Test
    public void myArticlesManageAndBulkDelete() throws IOException {
        login("13800000004", "123456");
        for (String title : new String[]{"拉链保养", "五金配件"}) {
            post("technology/insert", "token", token(), "title", title, "content", "<p>" + title + "</p>", "imgurl", "http://x/1.jpg", "imgList", "[]");
        }
        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        RecyclerView rv = ((PullLoadMoreRecyclerView) mine.findViewById(R.id.rv_goods)).getRecyclerView();
        // Exactly two rows are expected, so this user must start with no other articles.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        View bottom = mine.findViewById(R.id.ll_bottom);

        // Mistake: delete with nothing selected only leaves manage mode.
        click(mine.findViewById(R.id.tv_change));
        assertEquals("完成", text(mine, R.id.tv_change));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // With nothing selected, delete only switches the title back and hides the bottom bar, and
        // the store still holds both articles.
        click(mine.findViewById(R.id.tv_delete));
        assertEquals("管理", text(mine, R.id.tv_change));
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(2, mineCount("article"));

        // Both picked one by one, then deleted together.
        click(mine.findViewById(R.id.tv_change));
        // In manage mode a row tap selects that article rather than opening it.
        click(row(rv, R.id.tv_name, "拉链保养"));
        click(row(rv, R.id.tv_name, "五金配件"));
        click(mine.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        // The store must hold no articles for this user after the bulk delete.
        assertEquals(0, mineCount("article"));
        assertEquals("管理", text(mine, R.id.tv_change));
    }

    // ------------------------------------------------------------------ helpers

    private static void grantCamera() {
        // Grants the camera permission to the test application before a picture-taking screen is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Finds the first row in a store table whose key equals the value, holding the store's lock
     * while reading.
     */
    private static Rec record(String table, String key, String value) {
        synchronized (server.store) {
            return server.store.find(table, key, value);
        }
    }

    /**
     * Counts stored files whose names end in ".jpg", under the store's lock, so a wait can detect
     * one new upload.
     */
    private static int uploads() {
        synchronized (server.store) {
            int n = 0;
            for (String name : server.store.files.keySet()) if (name.endsWith(".jpg")) n++;
            return n;
        }
    }

    /**
     * Resolves the logged-in user from the current token and counts rows in the table whose "usid"
     * equals that user's id.
     */
    private static int mineCount(String table) {
        synchronized (server.store) {
            String me = server.store.userByToken(token()).s("id");
            int n = 0;
            for (Rec r : server.store.table(table)) if (me.equals(r.s("usid"))) n++;
            return n;
        }
    }

    /**
     * The one-element array lets the lambda keep the intent it finds, since a local variable
     * captured by a lambda cannot be reassigned.
     */
    private static Intent waitForStart(Activity a) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Taps the grid's add tile, and answers the picker with n new pictures from the files dir. */
    private static void pick(Activity a, RecyclerView grid, int n, int max) throws IOException {
        layout(grid);
        // The last child of the grid is the add tile.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The item count includes the add tile, hence the + 1. For example, one picture plus the
        // tile gives 9 - 2 + 1 = 8 places.
        assertEquals(max - grid.getAdapter().getItemCount() + 1, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, images(n)));
    }

    /**
     * Numbers the picture files, so names such as pic1.jpg and pic2.jpg do not repeat between
     * calls within the run.
     */
    private static int imageCount;

    private static ArrayList<String> images(int n) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic" + (++imageCount) + ".jpg");
            // Each picture in one call gets a different red value (0, 40, 80, and so on), so the
            // files differ in content.
            writeImage(f, 64, 64, Color.rgb(40 * i, 120, 200), Bitmap.CompressFormat.JPEG);
            paths.add(f.getPath());
        }
        return paths;
    }

    /**
     * Runs queued work, then lays the view out at exactly 1080 by 4000 pixels so that its children
     * exist and are bound.
     */
    private static void layout(View v) {
        idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static View row(RecyclerView rv, String message) {
        // Searches the rows by their message TextView.
        return row(rv, R.id.tv_message, message);
    }

    /** The row of the list whose TextView id shows this text, or null. */
    private static View row(RecyclerView rv, int id, String text) {
        // Only rows laid out within the 1080 by 4000 area are searched, and the layout is redone
        // on each call so newly loaded data is seen.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }
}
