/*
 * Window tweaks for screens and dialogs: the window's alpha, a centered dialog with side margins,
 * and a dialog anchored to the bottom at full width. Each method reads the window's attributes,
 * changes them and writes them back, because changes to the attributes object only take effect
 * through setAttributes.
 */
package com.garvebex.pangmaobao.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garvebex.pangmaobao.R;

/**
 * 窗口
 */
public class WindowUtil {

    /**
     * 设置窗口透明度，1为不透明
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 弹框居中，宽度占满屏幕、左右各留40的边距，高度按内容；在弹框show()之后调用
     */
    public static void centerDialog(Activity activity, Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // At a density of 2, 40dp gives 80px on each side.
        int padding = DensityUtil.dipToPixels(activity, 40);
        // The window is MATCH_PARENT, so padding its decor view is what narrows the visible
        // dialog.
        window.getDecorView().setPadding(padding, 0, padding, 0);
        window.setAttributes(attributes);
    }

    /**
     * 弹框从底部滑出，宽度占满屏幕，高度按内容
     */
    public static void bottomDialog(Activity activity, Window window, View content) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The full screen width in pixels, which is wider than the dialog theme's default width.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        // Both specs are UNSPECIFIED, so the content takes its natural height, and that height
        // becomes the window height.
        content.measure(0, 0);
        lp.height = content.getMeasuredHeight();
        window.setAttributes(lp);
    }
}
