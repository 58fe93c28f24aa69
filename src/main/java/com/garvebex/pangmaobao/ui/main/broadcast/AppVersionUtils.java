/*
 * Reads this app's own version name and version code through the package manager and returns both
 * as strings, giving "" whenever the package info can't be read.
 */
package com.garvebex.pangmaobao.ui.main.broadcast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppVersionUtils {

    /**
     * 版本名，如"2.2.5.1"；取不到时为""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package info and a null versionName both give "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（文字），如"15"；取不到时为""
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is an int, so 15 becomes "15".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; returning null sends both getters to their "" fallback.
            e.printStackTrace();
            return null;
        }
    }
}
