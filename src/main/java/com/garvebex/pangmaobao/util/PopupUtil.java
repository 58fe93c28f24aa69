package com.garvebex.pangmaobao.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.garvebex.pangmaobao.widget.popup.NetErrorPopupWindow;

/**
 * Shows the network error notice. Requests end on any thread and possibly after their screen has
 * gone, so the notice is posted to the activity's window and shown only if the activity is still
 * alive; one notice at a time.
 */
public class PopupUtil {

    private static NetErrorPopupWindow popupWindow;

    public static void showPopupWindow(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // View.post runs once the window is attached, on the main thread.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    return;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                popupWindow = new NetErrorPopupWindow(activity);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                    }
                });
                popupWindow.show(decorView);
            }
        });
    }
}
