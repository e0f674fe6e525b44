/*
 * Wraps one shared Gson instance for object-to-JSON and JSON-to-object conversion.
 */
package com.alretro.factoryhouse.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Static Gson helper. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // getParameterized builds List<cls> at run time, so the elements come back as cls rather
        // than the generic maps Gson makes for a raw List.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
