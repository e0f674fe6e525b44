package com.alretro.factoryhouse.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Chat times: sent as millisecond text, shown as date and time. */
public class TimeUtils2 {

    public static String getCurrentTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getFormatTime(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
