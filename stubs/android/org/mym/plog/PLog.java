/*
 * Stand-in for org.mym.plog.PLog, the logger of the PLog library, which is not served.
 * Only the calls the app makes; every message goes to android.util.Log, shaped by the settings
 * handed to init.
 */
package org.mym.plog;

import android.text.TextUtils;
import android.util.Log;

import org.mym.plog.config.PLogConfig;

public class PLog {

    private static PLogConfig settings = PLogConfig.newBuilder().build();

    public static void init(PLogConfig config) {
        settings = config;
    }

    /**
     * A bare marker call in the app; it logs nothing.
     */
    public static void empty() {
    }

    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object msg, Object... args) {
        if (msg instanceof String && args != null && args.length > 0) {
            msg = String.format((String) msg, args);
        }
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, Object msg) {
        String text = msg == null ? null : msg.toString();
        if (TextUtils.isEmpty(text)) {
            level = settings.emptyMsgLevel;
            text = settings.emptyMsg;
        }
        Log.println(level, makeTag(tag), text);
    }

    /**
     * The auto tag is the calling class (with or without its inner class part, and with the line
     * number when asked); a given tag replaces it, or is joined to it when concatenation is forced.
     */
    private static String makeTag(String tag) {
        if (!settings.useAutoTag) {
            return tag == null ? "" : tag;
        }
        String autoTag = autoTag();
        if (TextUtils.isEmpty(tag)) {
            return autoTag;
        }
        return settings.forceConcatGlobalTag ? autoTag + "-" + tag : tag;
    }

    private static String autoTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().equals(PLog.class.getName())) {
                continue;
            }
            String name = element.getClassName();
            name = name.substring(name.lastIndexOf('.') + 1);
            if (!settings.keepInnerClass && name.indexOf('$') > 0) {
                name = name.substring(0, name.indexOf('$'));
            }
            if (settings.keepLineNumber) {
                name = name + ":" + element.getLineNumber();
            }
            return name;
        }
        return "";
    }
}
