/*
 * Reads and writes boolean values in a private SharedPreferences file chosen by name.
 */
package com.project.buxiaosheng.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称取 SharedPreferences 的简单读写
 */
public class PreferenceUtil {
    private final SharedPreferences preferences;

    private PreferenceUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceUtil getInstance(Context context, String name) {
        // Uses the application context, so the wrapper keeps no reference to a passed activity.
        // Each call builds a new wrapper over the named file.
        return new PreferenceUtil(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, boolean value) {
        // apply() writes to disk in the background, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
