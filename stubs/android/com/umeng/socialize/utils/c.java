/*
 * Stand-in for com.umeng.socialize.utils.c, the (obfuscated) log helper of the Umeng share SDK,
 * which is not available: logs to android.util.Log.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class c {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
