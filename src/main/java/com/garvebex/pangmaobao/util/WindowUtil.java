package com.garvebex.pangmaobao.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口
 */
public class WindowUtil {

    /**
     * 设置窗口透明度，1为不透明
     */
    public static void setWindowsAlpah(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
