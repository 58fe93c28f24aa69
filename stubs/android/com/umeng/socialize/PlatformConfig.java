/*
 * Stand-in for com.umeng.socialize.PlatformConfig of the Umeng share SDK, which is not available.
 * Keeps the WeChat keys; ShareAction refuses WeChat shares while they are missing.
 */
package com.umeng.socialize;

import android.text.TextUtils;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    static boolean hasWeixin() {
        return !TextUtils.isEmpty(weixinAppId) && !TextUtils.isEmpty(weixinAppSecret);
    }
}
