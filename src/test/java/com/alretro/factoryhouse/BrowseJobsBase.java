package com.alretro.factoryhouse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alretro.factoryhouse.ui.MainActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the browse job tests. */
abstract class BrowseJobsBase extends AppTestBase {

    /** Starts the app's home as a user does, storage permission granted, and waits for its tabs' data. */
    static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = keep(Robolectric.buildActivity(MainActivity.class)).setup().get();
        waitUntil(() -> main.mainItemLists.size() == 3);
        return main;
    }

    /** Follows the screen the activity just started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but started " + next);
        }
        return open(type, next);
    }

    static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The paged list lv_find_order shown by a screen. */
    static RecyclerView list(Activity a) {
        return list(a, R.id.lv_find_order);
    }

    static RecyclerView list(View screen) {
        return ((PullLoadMoreRecyclerView) screen.findViewById(R.id.lv_find_order)).getRecyclerView();
    }

    /** The view of the host's fragment of this type. */
    static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The content of the filter popup last shown. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a filter tab and picks a tag in its popup. */
    static void pickTag(View screen, int tabId, int position) {
        click(screen.findViewById(tabId));
        row((RecyclerView) popup().findViewById(R.id.rv_screen_tab3), position).performClick();
        idle();
    }

    /** The text of one view in every row. */
    static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) out.add(text(row(rv, i), id));
        return out;
    }

    /** Lets delayed work (refresh spinners, count-downs) run. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
