/*
 * Draws a thin gray divider under the items of a RecyclerView. getItemOffsets reserves a gap of
 * one density-independent pixel below every item. onDrawOver runs after the items are drawn and
 * fills that gap with a rectangle for each laid-out child except the last. Both methods derive the
 * same pixel height from the display metrics, so the reserved gap and the painted strip stay the
 * same size.
 */
package com.garvebex.pangmaobao.ui.person.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private Paint         mPaint;
    private int           mColor;

    public LinearItemDecoration() {
        this(0);
    }

    public LinearItemDecoration(@ColorInt int color) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One dip is converted to pixels and then truncated by the int cast: density 2.0 gives 2
        // px, and density 1.5 gives 1 px.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                            1,
                                                            parent.getResources()
                                                                  .getDisplayMetrics());

        RecyclerView.LayoutManager lm       = parent.getLayoutManager();
        int                        childNum = lm.getChildCount();
        Rect                       rect     = new Rect();

        View child;
        // The loop stops one short of the child count, so the last attached child gets no strip
        // even though getItemOffsets still reserves its gap; with zero or one child nothing is
        // drawn.
        for (int i = 0; i < childNum - 1; i++) {
            child = lm.getChildAt(i);
            RecyclerView.LayoutParams lp  = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's bottom plus its bottom margin, which is the space
            // getItemOffsets set aside, and is inset horizontally by the child's margins and
            // padding.
            int                       top = child.getBottom() + lp.bottomMargin;
            int                       bottom = top + dividerHeight;
            int left = child.getLeft() + lp.leftMargin + child.getPaddingLeft();
            int right = child.getRight() - child.getPaddingRight() - lp.rightMargin;
            rect.set(left, top, right, bottom);
            c.drawRect(rect, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                            1,
                                                            parent.getResources()
                                                                  .getDisplayMetrics());
        outRect.set(0, 0, 0, dividerHeight);
    }
}
