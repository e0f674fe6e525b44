package com.alretro.factoryhouse.utils;

import android.content.Context;

/** Share helper held by TaskActivity; the app calls none of its methods. */
public class ShareUtil {
    public ShareUtil(Context context) {
    }
}
