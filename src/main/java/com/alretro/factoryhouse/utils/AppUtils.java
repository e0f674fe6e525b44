/*
 * Reads this package's version name and code from PackageManager. When the lookup fails, it
 * returns "" and 0.
 */
package com.alretro.factoryhouse.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version. */
public class AppUtils {

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A versionName absent from the manifest is null, which also maps to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
