/*
 * Draws a centred row of round dots, one for each of the ViewFlow's mSideBuffer items, and fills
 * the dot at the flow's current item index modulo that count. The flow hands itself over through
 * setViewFlow, then calls onSwitched after each page change, and the dot count drives both
 * onMeasure and onDraw.
 */
package com.garvebex.pangmaobao.library.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图圆点: one dot per real item of the ViewFlow it is given to; the dot of the current item
 * is filled white, the others are faint.
 */
public class CircleFlowIndicator extends View {

    private static final int COLOR_ACTIVE = Color.WHITE;
    private static final int COLOR_INACTIVE = Color.parseColor("#80ffffff");

    private ViewFlow viewFlow;
    private int currentPosition;
    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp, so at density 2 the radius is 7px and each gap is 16px.
        radius = 3.5f * density;
        spacing = 8 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        // Takes the flow's current index at once so the first draw lights the right dot;
        // requestLayout follows because the dot count sets the width.
        onSwitched(viewFlow.getSelectedItemIndex());
        requestLayout();
    }

    void onSwitched(int position) {
        currentPosition = position;
        invalidate();
    }

    private int getDotCount() {
        // Without a flow, or with a negative count, there are no dots and onDraw draws nothing.
        return viewFlow == null ? 0 : Math.max(viewFlow.getmSideBuffer(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDotCount();
        // Example at density 2 with 3 dots: 3 * 14 + 2 * 16 = 74, plus 1 so the cast to int does
        // not cut off the last pixel, plus padding.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * spacing + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getDotCount();
        if (count == 0) {
            return;
        }
        // The index comes from an endless adapter, so it is folded into the dot range: index 7
        // with 3 dots lights dot 1.
        int active = currentPosition % count;
        float totalWidth = count * 2 * radius + (count - 1) * spacing;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row in the space between the paddings; if that space is narrower than the
        // row, the row starts left of the left padding.
        float left = getPaddingLeft() + (contentWidth - totalWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? COLOR_ACTIVE : COLOR_INACTIVE);
            canvas.drawCircle(left + radius + i * (2 * radius + spacing), centerY, radius, paint);
        }
    }
}
