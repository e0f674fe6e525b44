/*
 * Holds a process-wide list of live activities. Callers add and remove entries, and can finish one
 * activity or every open instance of a class. All methods synchronize on the single instance.
 */
package com.alretro.factoryhouse.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stack of the open activities. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Kept in insertion order. Adding the same activity twice stores it twice, and each remove
     * drops one entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Removes the activity from the stack and finishes it. */
    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        // Skips activities already finishing, so finish is not requested twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes entries inside the loop, which would
        // throw ConcurrentModificationException on the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            // equals matches the exact class only; subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
