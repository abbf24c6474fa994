/*
 * Converts between objects and JSON through one shared Gson built with serializeNulls, so
 * serialized output keeps fields whose value is null.
 */
package com.alnenor.foundation.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 对象与Json表示之间的转换的统一方法类
 *
 */
public class JsonParser {

    private static Gson gson = null;

    static {
        gson = new GsonBuilder().serializeNulls().create();
    }

    public static <T> T deserializeFromJson(String json, Class<T> classOfT) {
        T t = null;
        // Any parse exception is printed and swallowed, so callers get null for bad input and must
        // check for it.
        try {
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T deserializeFromJson(String json, Type typeOfT) {
        T t = null;
        try {
            t = gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String serializeToJson(Object src) {
        return gson.toJson(src);
    }
}
