/*
 * Stand-in for org.debug.log.DebugLog, an outside helper that is not
 * available: a no-op marker and log calls to android.util.Log.
 */
package org.debug.log;

import android.util.Log;

public class DebugLog {

    public static void empty() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
