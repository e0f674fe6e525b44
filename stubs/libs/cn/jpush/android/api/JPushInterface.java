// Plain stand-in for the JPush push service SDK (cn.jpush.android.api), written from the app's calls:
// no push service is contacted; the registration id is a UUID generated once and kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
