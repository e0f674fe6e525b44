/*
 * Checks app start as a user meets it, against the replacement backend. startFromLauncher resolves
 * the launcher activity from the package manager, taps through its guide and builds MainActivity
 * from the intent the guide started. One test waits for server data on the home screen and walks
 * the four bottom tabs, using shown to find the visible fragment. The other points EasyHttp first
 * at a dead port, then at the backend, then at a local relay that holds replies until the home
 * screen is destroyed. Each change of base URL is followed by a reset to the factoryhouse.baseUrl
 * property that AppTestBase sets.
 */
package com.alretro.factoryhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alretro.factoryhouse.ui.MainActivity;
import com.alretro.factoryhouse.ui.fragment.FindFactoryFragment;
import com.alretro.factoryhouse.ui.fragment.FindOrderFragment;
import com.alretro.factoryhouse.ui.fragment.MainFragment;
import com.alretro.factoryhouse.ui.fragment.MeFragment;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * The start as a user sees it: the launcher's guide, then the home screen filled by the backend.
 * Run alone with -Dapp.baseUrl=http://127.0.0.1:8080/ it uses an already running replacement server.
 */
public class AppStartTest extends AppTestBase {
    /**
     * Robolectric's application, used for granting permissions and for reading the launch intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowStorage() {
        // Runs before each test, so every screen starts with storage already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity startFromLauncher() throws Exception {
        // Uses whichever activity the manifest marks as launcher rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class);
        android.app.Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
        // The guide's enter button must start MainActivity and finish the guide.
        click(guide.findViewById(R.id.tv_sample_pager_enter));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Built from the guide's own intent, so whatever the guide put in it reaches MainActivity.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherOpensHomeFilledFromServerAndTabsSwitch() throws Exception {
        MainActivity main = startFromLauncher();
        // The home screen counts as filled once a factory name served by the backend is among its
        // shown texts.
        waitUntil(() -> texts(main.findViewById(R.id.fl_main_content)).contains("广州示例箱包厂"));
        System.out.println("Home screen shows: " + texts(main.findViewById(R.id.fl_main_content)));

        click(main.findViewById(R.id.ll_main_find_factory));
        // Each tab tap must swap the fragment that shows.
        assertTrue(shown(main) instanceof FindFactoryFragment);
        click(main.findViewById(R.id.ll_main_find_order));
        assertTrue(shown(main) instanceof FindOrderFragment);
        click(main.findViewById(R.id.ll_main_me));
        assertTrue(shown(main) instanceof MeFragment);
        click(main.findViewById(R.id.ll_main_home));
        assertTrue(shown(main) instanceof MainFragment);
    }

    @Test
    public void homeAnswersServerDownAndEmptySearch() throws Exception {
        // Nothing listens on loopback port 1, so every home request fails and the failure shows as
        // a toast.
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        click(main.findViewById(R.id.ll_main_find_factory));
        // The home data never arrived, so the find-factory tab answers with a loading toast.
        assertEquals("正在加载，请稍后", ShadowToast.getTextOfLatestToast());

        EasyHttp.getInstance().setBaseUrl(System.getProperty("factoryhouse.baseUrl"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shown(home) instanceof MainFragment);
        EditText search = home.findViewById(R.id.edt_main_tab);
        // Searching with an empty box only produces a prompt toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜索内容");

        // Left while its lists are still on their way: they arrive for a screen that is gone.
        settle();
        leaveHomeWhileLoading("queryParam/get");                // the home shows, its own lists come late
        leaveHomeWhileLoading("");                              // the filter groups come late, before the home shows
    }

    /** Opens home through a door that answers only {@code passing} at once, leaves it, then lets the rest through. */
    private static void leaveHomeWhileLoading(String passing) throws IOException {
        String backend = System.getProperty("factoryhouse.baseUrl");
        // Released once the screen is gone; every held request waits on it.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer door = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each held request its own thread; with a single thread, the passing
        // request would queue behind a held one.
        door.setExecutor(Executors.newCachedThreadPool());
        door.createContext("/", exchange -> {
            // Strips the leading slash: "/queryParam/get" becomes "queryParam/get", the form that
            // is compared with passing and appended to the backend URL, which ends in "/".
            String path = exchange.getRequestURI().getPath().substring(1);
            try {
                // With passing "", only a request to the bare root would go through at once, so
                // every request the app sends waits.
                if (!path.equals(passing)) answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Relayed as a request with a body, carrying the same content type and body; the reply
            // body is copied back with status 200.
            HttpURLConnection pass = (HttpURLConnection) new URL(backend + path).openConnection();
            pass.setDoOutput(true);
            pass.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            pass.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            byte[] reply = pass.getInputStream().readAllBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        door.start();
        // Port 0 let the system pick a free port; it is read back here to build the base URL.
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + door.getAddress().getPort() + "/");
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        // With a passing path, the home fragment must show first, so its own lists arrive after it
        // is left. With "", the screen is left before the home fragment shows.
        if (!passing.isEmpty()) waitUntil(() -> shown(left.get()) instanceof MainFragment);
        left.pause().stop().destroy();
        // Releases the held requests; settle then waits until their replies have been delivered to
        // the destroyed screen, so a failure there surfaces in this test.
        answer.countDown();
        settle();
        door.stop(0);
        // Restored so that later tests reach the backend directly.
        EasyHttp.getInstance().setBaseUrl(backend);
    }

    /**
     * Returns the first fragment that is visible and not hidden, or null if there is none, which
     * makes the callers' instanceof checks false.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Every text the view tree shows, in order. */
    static List<String> texts(View view) {
        // Depth-first, so texts come in view-tree order. EditTexts, hidden views and empty texts
        // are skipped: a shown label "A" followed by an empty one gives ["A"].
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
