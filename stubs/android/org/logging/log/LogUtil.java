/*
 * Stand-in for org.logging.log.LogUtil, an outside helper that is not
 * available: a no-op marker and log calls to android.util.Log.
 */
package org.logging.log;

import android.util.Log;

public class LogUtil {

    public static void empty() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
