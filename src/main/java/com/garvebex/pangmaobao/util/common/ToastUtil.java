/*
 * Shows a short toast through the application context, from either text or a string resource id,
 * so no activity is needed.
 */
package com.garvebex.pangmaobao.util.common;

import android.widget.Toast;

import com.garvebex.pangmaobao.PangmaobaoApplication;

/**
 * 提示
 */
public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(PangmaobaoApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        Toast.makeText(PangmaobaoApplication.appContext, resId, Toast.LENGTH_SHORT).show();
    }
}
