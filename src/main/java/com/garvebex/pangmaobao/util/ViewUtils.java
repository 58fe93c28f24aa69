/*
 * Swaps the right-hand compound drawable of a TextView and leaves the other three as they are.
 */
package com.garvebex.pangmaobao.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 控件
 */
public class ViewUtils {

    /**
     * 设置TextView右侧图片，resId为0时去掉右侧图片
     */
    public static void setTextViewDrawableRight(Context context, TextView textView, int resId) {
        Drawable right = null;
        if (resId != 0) {
            right = ContextCompat.getDrawable(context, resId);
            // setCompoundDrawables draws with the bounds it is given, so without this the drawable
            // would have zero size and not show.
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        // Only the right drawable changes; the other three stay as they are.
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
