/*
 * Wraps one shared Gson instance. Several names map onto the same two calls, fromJson for single
 * objects and fromJsonList for lists, so they behave the same way.
 */
package com.project.buxiaosheng.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 序列化/反序列化，页面之间用 json 字符串传实体
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T toObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T InstanceObjectsByGson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds List<cls> at run time, because erasure leaves no
        // List<T> class; without it, Gson would fill the list with maps instead of cls objects.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }

    public static <T> List<T> InstanceListWithGson(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }
}
