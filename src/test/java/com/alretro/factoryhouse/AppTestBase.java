package com.alretro.factoryhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alretro.factoryhouse.model.MainItem;
import com.alretro.factoryhouse.ui.LoginActivity;
import com.alretro.factoryhouse.utils.SPUtils;
import com.alretro.factoryhouse.stubserver.ChatStubServer;
import com.alretro.factoryhouse.stubserver.HttpStubServer;
import com.alretro.factoryhouse.stubserver.StubStore.Rec;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement backend and chat servers on free ports of this machine and points the
 * app's base URL setting at them; helpers wait for network replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepSystemClock.class)
public abstract class AppTestBase {
    protected static HttpStubServer server;
    protected static ChatStubServer chat;

    @BeforeClass
    public static void startServers() throws Exception {
        String running = System.getProperty("app.baseUrl");
        if (running != null) {
            // A replacement server already running (the README's start command) is used as it is.
            System.setProperty("factoryhouse.baseUrl", running);
            return;
        }
        server = new HttpStubServer();
        chat = new ChatStubServer(server.store);
        chat.start(0);
        server.setChatServer(chat);
        server.start(0);
        System.setProperty("factoryhouse.baseUrl", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServers() {
        if (server == null) {
            return;
        }
        server.stop();
        chat.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Posts a form to the replacement backend as the app would and returns the reply's JSON. */
    protected static JsonObject post(String path, String... keyValues) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The home screen's filter groups, as queryParam/get serves them. */
    protected static List<MainItem> mainItems() throws IOException {
        return new Gson().fromJson(post("queryParam/get").get("content"), new TypeToken<List<MainItem>>() {
        }.getType());
    }

    /** Logs in through LoginActivity as a user does; the session keys are then in SPUtils. */
    protected static void login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        click(activity.findViewById(R.id.tv_login));
        waitUntil(activity::isFinishing);
    }

    /** Fills a text field. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text a view shows; a TextSwitcher's is that of its current view. */
    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        if (v instanceof TextSwitcher) v = ((TextSwitcher) v).getCurrentView();
        return ((TextView) v).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The paged list with this id. */
    protected static RecyclerView list(Activity a, int id) {
        return ((PullLoadMoreRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row view at a position, after laying the list out as the screen would. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position);
        return h.itemView;
    }

    /** The texts of one row of a list, as its adapter binds them: {@code ids} are the row's TextViews. */
    protected static String row(RecyclerView rv, int position, int... ids) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(out.length() == 0 ? "" : " ").append(((TextView) h.itemView.findViewById(id)).getText());
        return out.toString();
    }

    /** Writes a picture of one colour, as a camera, the gallery or the cropper leaves it. */
    protected static File writeImage(File file, int width, int height, int color, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /** The session token that logging in saved. */
    protected static String token() {
        return SPUtils.get("token", "");
    }

    /** A user of the replacement backend. */
    protected static Rec user(String mobile) {
        synchronized (server.store) {
            return server.store.userByMobile(mobile);
        }
    }

    /** Lets the clock move on, so that the next record the server stamps is newer than the last. */
    protected static void nextMillisecond() {
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() <= now) {
            Thread.onSpinWait();
        }
    }

    /** A tap; idling afterwards lets ButterKnife's click debouncer re-arm. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Screens a test opened; each is closed after the test. */
    protected static final List<ActivityController<?>> opened = new ArrayList<>();

    protected static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Opens a screen with the intent its caller gives. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))).setup().get();
    }

    /** EasyHttp's pool, counting each request from the moment it is handed over until its reply is posted. */
    private static final class CountingPool extends ThreadPoolExecutor {
        final AtomicInteger onTheirWay = new AtomicInteger();

        CountingPool() {
            super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            onTheirWay.incrementAndGet();
            super.execute(request);
        }

        @Override
        protected void afterExecute(Runnable request, Throwable thrown) {
            onTheirWay.decrementAndGet();
        }
    }

    /** Hands EasyHttp a counting pool before the test sends anything. */
    @Before
    public void countRequests() throws ReflectiveOperationException {
        if (!(EasyHttp.getExecutor() instanceof CountingPool)) {
            Field pool = EasyHttp.class.getDeclaredField("executor");
            pool.setAccessible(true);
            pool.set(EasyHttp.getInstance(), new CountingPool());
        }
    }

    /**
     * Waits until every request on its way has been answered and its reply has reached its screen,
     * again for requests that those replies send, until one idle leaves none on its way.
     */
    protected static void settle() {
        AtomicInteger onTheirWay = ((CountingPool) EasyHttp.getExecutor()).onTheirWay;
        do {
            waitUntil(() -> onTheirWay.get() == 0);
            idle();
        } while (onTheirWay.get() > 0);
    }

    /** Lets replies still on the way reach their screens, then closes the screens, newest first. */
    @After
    public void closeScreens() {
        settle();
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        opened.clear();
        idle();
    }
}
