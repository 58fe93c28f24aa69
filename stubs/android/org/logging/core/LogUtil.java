/*
 * Stand-in for org.logging.core.LogUtil, an outside helper that is not
 * available: a no-op marker and log calls to android.util.Log.
 */
package org.logging.core;

import android.util.Log;

public class LogUtil {

    public static void empty() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
