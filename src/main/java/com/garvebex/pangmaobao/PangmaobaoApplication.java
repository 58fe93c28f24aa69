/*
 * Sets up process-wide services when the app starts. The constructor gives the Umeng social config
 * its WeChat credentials. onCreate stores the application as a static context, then starts JPush
 * and the PLog logger. Umeng share and Bugly crash reporting start only while extraInitEnabled is
 * true, which it is by default, and the flag is read only once, in onCreate.
 */
package com.garvebex.pangmaobao;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import org.mym.plog.config.EasyLogController;
import org.mym.plog.config.PLogConfig;
import org.mym.plog.PLog;

/**
 * 主入口
 */
public class PangmaobaoApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static Context appContext;
    public static String appVersion = "3.2";

    public static boolean extraInitEnabled = true;

    public PangmaobaoApplication(){
        Config.DEBUG = true;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        initJPush();

        initLogger();

        if(extraInitEnabled){
            initUmeng();

            initBugly();
        }

    }

    private void initJPush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initUmeng() {
        UMShareAPI.get(this);
    }

    private void initLogger(){
        // Empty messages are logged as the given placeholder text at WARN level, and automatic
        // tags keep inner class names and line numbers.
        PLog.init(PLogConfig.newBuilder()
                .emptyMsg("空")
                .emptyMsgLevel(Log.WARN)
                .forceConcatGlobalTag(true)
                .useAutoTag(true)
                .keepInnerClass(true)
                .keepLineNumber(true)
                .controller(new EasyLogController(false, false))
                .build());
    }

    private void initBugly(){
        /**
         * 第三个参数为SDK调试模式开关
         */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
