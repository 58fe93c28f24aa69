package com.garvebex.pangmaobao.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 网络错误提示: a dark rounded notice in the middle of the screen that goes away by itself after
 * a moment, or when tapped. It takes no focus, so the screen under it stays usable.
 */
public class NetErrorPopupWindow extends BasePopup {

    private static final long SHOW_TIME = 2000;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public NetErrorPopupWindow(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(activity);
        textView.setText("网络不给力，请检查网络设置");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int horizontal = (int) (20 * density);
        int vertical = (int) (12 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(6 * density);
        textView.setBackground(background);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
    }

    /**
     * Shows the notice over the given window's view and schedules its dismissal.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        getContentView().postDelayed(dismissRunnable, SHOW_TIME);
    }
}
