/*
 * Draws a numeric entry of at most six digits as a row of underlines, with a filled dot above each
 * typed digit. The real text is transparent and the cursor hidden, so only what onDraw paints is
 * visible. onTextChanged stores the length in textLength, requests a redraw and forwards the text
 * and length to an optional listener. The length filter and both drawing loops use lineCount, so
 * there are never more dots than underlines.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.TextIndexChangeListener;
import com.garvebex.pangmaobao.util.DensityUtil;

public class PasswordUnderLineEditText extends AppCompatEditText {
    private int changedTextSize;
    private int lineHeight;

    @ColorInt
    private int lineColor = getResources().getColor(R.color.color_e57001);
    private int changedTextColor = getResources().getColor(R.color.color_e57001);
    private Paint mLinePaint;
    private Paint mChangedTextPaint;
    private int lineCount = 6;
    public int textLength;
    private TextIndexChangeListener mTextIndexChangeListener;
    private int lineMargin;

    public void setOnTextIndexChangeListener(TextIndexChangeListener listener) {
        this.mTextIndexChangeListener = listener;
    }

    public PasswordUnderLineEditText(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These values go through DensityUtil.dipToPixels and are then used directly as paint and
        // drawing sizes.
        changedTextSize = DensityUtil.dipToPixels(context, 20);
        lineMargin = DensityUtil.dipToPixels(context, 10);
        lineHeight = DensityUtil.dipToPixels(context, 2);
        //初始化
        setGravity(Gravity.CENTER_VERTICAL);
        // Transparent text hides the typed digits; the count shows only through the dots drawn in
        // onDraw.
        setTextColor(getResources().getColor(android.R.color.transparent));
        setBackgroundColor(Color.WHITE);
        // 光标
        setCursorVisible(false);
        //设置输入类型
        setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置最大输入长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(lineCount)});
        //初始化画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置线的颜色
        mLinePaint.setColor(lineColor);
        //设置线的style
        mLinePaint.setStyle(Paint.Style.FILL);
        //设置线高
        mLinePaint.setStrokeWidth(lineHeight);
        mChangedTextPaint = new Paint();
        //设置画笔颜色
        mChangedTextPaint.setColor(changedTextColor);
        //设置每一个输入框文字大小
        mChangedTextPaint.setTextSize(changedTextSize);
        mChangedTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        //保存画布状态
        canvas.save();
        // Integer division: a 600 px width gives 100 px slots, and a 605 px width also gives 100,
        // leaving 5 px unused at the right.
        int lineWidth = width / lineCount;
        //循环画几条线
        for (int i = 0; i < lineCount; i++) {
            // Each underline spans its slot minus lineMargin on both sides, along the bottom edge;
            // with lineWidth 100 and lineMargin 30, slot 0 spans 30 to 70 and slot 1 spans 130 to
            // 170.
            canvas.drawLine(i * lineWidth + lineMargin, height, (i + 1) * lineWidth - lineMargin, height, mLinePaint);
        }
        //每个已输入的字符画一个圆点
        for (int i = 0; i < textLength; i++) {
            // The x term averages the underline's two ends, so the margins cancel and the dot sits
            // at (2i + 1) * lineWidth / 2, giving 50, 150, ... for lineWidth 100; the radius 12
            // and the offset 40 are raw pixels.
            canvas.drawCircle((i * lineWidth + lineMargin + (i + 1) * lineWidth - lineMargin) / 2, height - 40, 12, mChangedTextPaint);
        }
        //恢复画布状态
        canvas.restore();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        textLength = text.length();
        // invalidate() makes onDraw repaint with the new textLength; the listener call is skipped
        // when none has been set.
        invalidate();
        if (this.mTextIndexChangeListener != null) {
            this.mTextIndexChangeListener.onTextIndexChange(String.valueOf(text), textLength);

        }
    }
}
