/*
 * Image view that, once it has a drawable, takes the width from the parent's measure spec and sets
 * its height to keep the drawable's aspect ratio. With no drawable it measures like a normal image
 * view.
 */
package com.garvebex.pangmaobao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class FitXYImageView extends AppCompatImageView {
    public FitXYImageView(Context context) {
        super(context);
    }

    public FitXYImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // getSize ignores the spec mode, so this width is used whether the spec is EXACTLY,
            // AT_MOST or UNSPECIFIED.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times the drawable's height-to-width ratio, rounded up: width 300
            // with a 200x100 drawable gives ceil(300*100/200) = 150.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight()
                    / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
