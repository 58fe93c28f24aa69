package com.garvebex.pangmaobao.ui.menu.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.garvebex.pangmaobao.util.common.ToastUtil;

import org.mym.plog.PLog;

/**
 * 用于启动第三方地图的类
 */
public class MapLauncher {
    /**
     * 打开百度地图
     */
    public static void openBaiduMap(Activity activity) {
        String address = "示例市示例区样板路1号示例大厦1F";
        //查询手机中是否有安装百度地图APP
        if (AppInstallChecker.isInstalled(activity, "com.baidu.BaiduMap")) {
            // Any failure to start the app, including an intent nothing can resolve, is caught and
            // only logged, so the caller sees no error.
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + address));
                activity.startActivity(intent);
            } catch (Exception e) {
                PLog.e("intent", e.getMessage());
            }
        } else {
            ToastUtil.showMessage("您尚未安装百度地图");
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A device with nothing that handles market links keeps the toast alone.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * 打开高德地图
     */
    public static void openGaodeMap(Activity activity) {
        String address = "示例市示例区样板路1号示例大厦1F";
        if (AppInstallChecker.isInstalled(activity, "com.autonavi.minimap")) {
            try {
                // Intent.getIntent parses the URI string into an Intent; a malformed string throws
                // URISyntaxException, which the catch below absorbs together with a missing
                // handler.
                activity.startActivity(Intent.getIntent("androidamap://viewMap?sourceApplication=胖猫宝&poiname=" + address + "&lat=31.2941&lon=121.4904&dev=0"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showMessage("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

}
