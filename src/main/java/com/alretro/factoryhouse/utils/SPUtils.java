package com.alretro.factoryhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alretro.factoryhouse.base.BaseApplication;

/** Static SharedPreferences helper; values are read back by the type of the default. */
public class SPUtils {
    private static final String FILE_NAME = "factoryhouse";

    private static SharedPreferences sp() {
        return BaseApplication.context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores String, Integer, Long, Boolean or Float as such, anything else as its text; null removes. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Returns the stored value converted to the default's type, or the default when absent or unconvertible. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object v = sp().getAll().get(key);
        if (v == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(v)) {
            return (T) v;
        }
        String s = String.valueOf(v);
        try {
            if (defaultValue instanceof String) {
                return (T) s;
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(s);
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(s);
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(s);
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(s);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
