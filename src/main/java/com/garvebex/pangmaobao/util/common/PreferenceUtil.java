/*
 * Reads and writes key-value pairs in one private SharedPreferences file for the whole app,
 * fetched from the application context on each call. Writes go through apply(), so the new value
 * is readable at once while the disk write happens in the background.
 */
package com.garvebex.pangmaobao.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvebex.pangmaobao.PangmaobaoApplication;

/**
 * 本地存储：全应用一个SharedPreferences文件
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "pangmaobao";

    private static SharedPreferences getPreferences() {
        // PangmaobaoApplication.appContext must be set before the first call; the same name always
        // yields the same file.
        return PangmaobaoApplication.appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void writeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String readString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void writeInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
