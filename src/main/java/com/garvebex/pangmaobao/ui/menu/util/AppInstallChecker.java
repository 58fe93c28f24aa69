/*
 * Tells whether a package with the given name can be found by the package manager on this device.
 */
package com.garvebex.pangmaobao.ui.menu.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查手机上是否安装了某个应用
 */
public class AppInstallChecker {

    /**
     * 按包名查询，例如 "com.baidu.BaiduMap"
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether this lookup throws matters; the returned PackageInfo is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
