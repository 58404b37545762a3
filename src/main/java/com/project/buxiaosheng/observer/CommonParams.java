/*
 * Builds the base request parameters: app name, version name and a millisecond timestamp. They go
 * in a TreeMap, so any code that walks the map gets the keys in sorted order. The class also holds
 * the key that request signing appends.
 */
package com.project.buxiaosheng.observer;

import android.content.Context;

import com.google.gson.Gson;

import com.project.buxiaosheng.util.FileUtils;

import java.util.TreeMap;

public  class CommonParams {
    public static String baseJson;
    public static String signKey="YOUR_SIGN_KEY";

    public static TreeMap<String, Object> buildBaseParams(Context context) {
        baseJson = "{\"appName\":\"demoapp_android\",\"appVersion\":\""+ FileUtils.getVersionName(context)+"\"}";
        Gson gson = new Gson();
        TreeMap<String, Object> params = gson.fromJson(baseJson, TreeMap.class);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
