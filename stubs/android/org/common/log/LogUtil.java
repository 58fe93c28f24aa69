/*
 * Stand-in for org.common.log.LogUtil, an outside helper that is not
 * available: a no-op marker and log calls to android.util.Log.
 */
package org.common.log;

import android.util.Log;

public class LogUtil {

    public static void empty() {
    }

    public static void e(String tag, String msg, Object... args) {
        if (msg != null && args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.e(tag, String.valueOf(msg));
    }
}
