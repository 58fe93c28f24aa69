/*
 * A square dial view that draws a full grey ring and an orange arc over it covering a fraction of
 * the same sweep. onMeasure forces a square size, onSizeChanged fits the arc rectangle inside the
 * padding and stroke, and onDraw paints both arcs from mPercent. setValue clamps a score to
 * 0..maxProgress, turns it into a fraction and animates mPercent from its current value, redrawing
 * on each frame. Angles, sweep, size and duration all come from MapConstants.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvebex.pangmaobao.ui.menu.util.MapConstants;
import com.garvebex.pangmaobao.util.DensityUtil;

/**
 * 风险评估得分表盘：灰色底环上画一段橙色弧，弧长 = 得分 / 满分，设置得分时从当前位置动画过去
 */
public class DialProgress extends View {

    /**
     * 环的宽度（dp）
     */
    private static final int ARC_WIDTH = 10;

    /**
     * Background ring paint: butt caps, so the grey ring ends flat.
     */
    private Paint mBgArcPaint;
    /**
     * Foreground arc paint: round caps, so its ends are rounded.
     */
    private Paint mArcPaint;
    /**
     * Reused on every draw; recomputed only when the size changes.
     */
    private RectF mRectF = new RectF();
    /**
     * 当前画出的比例，0 到 1
     */
    private float mPercent;
    /**
     * Kept so a newer setValue can cancel an animation still running.
     */
    private ValueAnimator mAnimator;

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once, so both strokes share the same pixel width.
        int arcWidth = DensityUtil.dipToPixels(context, ARC_WIDTH);

        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(MapConstants.enabled);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(arcWidth);
        mBgArcPaint.setColor(Color.parseColor("#f0f0f0"));

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(MapConstants.enabled);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(arcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#ff9129"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时按 MapConstants.innerRadius（dp）作为默认边长，表盘总是正方形
        int defaultSize = DensityUtil.dipToPixels(getContext(), MapConstants.innerRadius);
        // resolveSize gives the spec size for an exact spec, the smaller of default and spec for
        // an at-most limit, and the default when unbounded.
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // The smaller side wins, so a 300×200 result becomes 200×200.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 弧线画在描边中间，所以四周各让出半个环宽
        float half = mArcPaint.getStrokeWidth() / 2;
        mRectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                w - getPaddingRight() - half, h - getPaddingBottom() - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter false draws only the ring, with no wedge to the centre.
        canvas.drawArc(mRectF, MapConstants.startAngle, MapConstants.fullSweep, false, mBgArcPaint);
        // With mPercent 0.5 the orange arc covers half the background sweep.
        canvas.drawArc(mRectF, MapConstants.startAngle, MapConstants.fullSweep * mPercent, false, mArcPaint);
    }

    /**
     * 设置得分（0 到 MapConstants.maxProgress，超出的按边界算）
     */
    public void setValue(int value) {
        // Clamped, then divided; for a maxProgress of 100, 150 gives 1.0, −5 gives 0 and 75 gives
        // 0.75.
        float target = Math.max(0, Math.min(value, MapConstants.maxProgress)) / (float) MapConstants.maxProgress;
        if (mAnimator != null) {
            // Cancelled so two animators never write mPercent at once.
            mAnimator.cancel();
        }
        // Starts from the currently drawn fraction, so an interrupted animation carries on from
        // where it stopped.
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        mAnimator.setDuration(MapConstants.animationDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                // mPercent is only read in onDraw, so each frame must request a redraw.
                invalidate();
            }
        });
        mAnimator.start();
    }
}
