/*
 * Shows toasts on the application context. A call from another thread is re-posted to the main
 * looper and handled there. The three public methods differ only in duration and centering.
 */
package com.alretro.factoryhouse.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.alretro.factoryhouse.base.BaseApplication;

/** Static toasts on the application context; safe to call from any thread. */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showLongToastCenter(String msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    private static void show(final String msg, final int duration, final boolean center) {
        // A thread without a looper gets null from myLooper, which also differs from the main
        // looper and is re-posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This call now runs on the main thread, passes the check and shows the toast.
                    show(msg, duration, center);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(BaseApplication.context(), msg, duration);
        if (center) {
            // Centers the toast on screen with zero x and y offsets.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
