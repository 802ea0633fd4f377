/*
 * Wraps one private SharedPreferences file with typed getters and setters for strings and
 * booleans. Every call reaches the file through the Application instance, so
 * MyApplication.onCreate must have run first.
 */
package com.bralevan.merclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralevan.merclock.api.MyApplication;

/**
 * Static access to the app's one SharedPreferences file.
 */
public class DataUtil {
    private static SharedPreferences sp() {
        return MyApplication.getApplication().getSharedPreferences("merclock", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void setStringData(String key, String value) {
        // apply writes to disk in the background, while a read right after already sees the new
        // value from memory.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
