/*
 * Stand-in for org.logging.core.Logger, an outside helper that is not
 * available: a no-op marker and log calls to android.util.Log.
 */
package org.logging.core;

import android.util.Log;

public class Logger {

    public static void empty() {
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
