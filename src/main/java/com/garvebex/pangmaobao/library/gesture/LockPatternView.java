package com.garvebex.pangmaobao.library.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格: a 3x3 grid of circles, drawn by the view itself, that the user links with one
 * stroke. The cells crossed are reported to a PatternListener; onPatternDetected comes when the
 * finger lifts.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#d8d8d8");
    private static final int COLOR_CORRECT = Color.parseColor("#ff861d");
    private static final int COLOR_WRONG = Color.parseColor("#f14b4b");

    /**
     * A hit counts within this share of the cell's size around the cell's centre.
     */
    private static final float HIT_FACTOR = 0.6f;

    private PatternListener mPatternListener;
    private final ArrayList<PatternCell> mPattern = new ArrayList<>(9);
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private DisplayMode mPatternDisplayMode = DisplayMode.Correct;
    private boolean mInputEnabled = true;
    private boolean mPatternInProgress = false;
    private boolean mEnableHapticFeedback = false;

    private float mInProgressX = -1;
    private float mInProgressY = -1;
    private float mSquareWidth;
    private float mSquareHeight;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCurrentPath = new Path();

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStrokeWidth(1.5f * density);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(3 * density);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(PatternListener onPatternListener) {
        mPatternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        mEnableHapticFeedback = tactileFeedbackEnabled;
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
    }

    private void resetPattern() {
        mPattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        mPatternDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two sides given.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
    }

    private float getCenterXForColumn(int column) {
        return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPatternInProgress) {
                    mPatternInProgress = false;
                    resetPattern();
                    if (mPatternListener != null) {
                        mPatternListener.onPatternCleared();
                    }
                }
                return true;
        }
        return false;
    }

    private void handleActionDown(MotionEvent event) {
        resetPattern();
        float x = event.getX();
        float y = event.getY();
        PatternCell hitCell = detectAndAddHit(x, y);
        if (hitCell != null) {
            mPatternInProgress = true;
            mPatternDisplayMode = DisplayMode.Correct;
            if (mPatternListener != null) {
                mPatternListener.onPatternStart();
            }
            notifyCellAdded();
        } else {
            mPatternInProgress = false;
            if (mPatternListener != null) {
                mPatternListener.onPatternCleared();
            }
        }
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        for (int i = 0; i < event.getHistorySize() + 1; i++) {
            float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
            float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
            int sizeBefore = mPattern.size();
            PatternCell hitCell = detectAndAddHit(x, y);
            if (hitCell != null && !mPatternInProgress) {
                mPatternInProgress = true;
                if (mPatternListener != null) {
                    mPatternListener.onPatternStart();
                }
            }
            if (mPattern.size() > sizeBefore) {
                notifyCellAdded();
            }
            mInProgressX = x;
            mInProgressY = y;
        }
        invalidate();
    }

    private void handleActionUp() {
        if (!mPattern.isEmpty()) {
            mPatternInProgress = false;
            if (mPatternListener != null) {
                mPatternListener.onPatternDetected(new ArrayList<>(mPattern));
            }
        }
        invalidate();
    }

    private void notifyCellAdded() {
        if (mEnableHapticFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (mPatternListener != null) {
            mPatternListener.onPatternCellAdded(mPattern);
        }
    }

    /**
     * Adds the cell under (x, y) if it is new. A cell jumped over in a straight line (e.g. the
     * middle one between two corners) is added first, as it cannot be skipped.
     */
    private PatternCell detectAndAddHit(float x, float y) {
        PatternCell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!mPattern.isEmpty()) {
            PatternCell lastCell = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - lastCell.row;
            int dColumn = cell.column - lastCell.column;
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int middleRow = lastCell.row + dRow / 2;
                int middleColumn = lastCell.column + dColumn / 2;
                if (!mPatternDrawLookup[middleRow][middleColumn]) {
                    addCellToPattern(PatternCell.of(middleRow, middleColumn));
                }
            }
        }
        addCellToPattern(cell);
        return cell;
    }

    private void addCellToPattern(PatternCell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
    }

    private PatternCell checkForNewHit(float x, float y) {
        int row = getHit(y - getPaddingTop(), mSquareHeight);
        int column = getHit(x - getPaddingLeft(), mSquareWidth);
        if (row < 0 || column < 0 || mPatternDrawLookup[row][column]) {
            return null;
        }
        return PatternCell.of(row, column);
    }

    private int getHit(float offset, float squareSize) {
        float hitSize = squareSize * HIT_FACTOR;
        for (int i = 0; i < 3; i++) {
            float hitStart = i * squareSize + (squareSize - hitSize) / 2f;
            if (offset >= hitStart && offset <= hitStart + hitSize) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int activeColor = mPatternDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float outerRadius = Math.min(mSquareWidth, mSquareHeight) * 0.3f;
        float innerRadius = outerRadius * 0.3f;

        // the line through the chosen cells, then to the finger while drawing
        if (!mPattern.isEmpty()) {
            mCurrentPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                PatternCell cell = mPattern.get(i);
                float centerX = getCenterXForColumn(cell.column);
                float centerY = getCenterYForRow(cell.row);
                if (i == 0) {
                    mCurrentPath.moveTo(centerX, centerY);
                } else {
                    mCurrentPath.lineTo(centerX, centerY);
                }
            }
            if (mPatternInProgress) {
                mCurrentPath.lineTo(mInProgressX, mInProgressY);
            }
            mPathPaint.setColor(activeColor);
            mPathPaint.setAlpha(160);
            canvas.drawPath(mCurrentPath, mPathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float centerX = getCenterXForColumn(column);
                float centerY = getCenterYForRow(row);
                boolean chosen = mPatternDrawLookup[row][column];
                mCirclePaint.setStyle(Paint.Style.STROKE);
                mCirclePaint.setColor(chosen ? activeColor : COLOR_NORMAL);
                canvas.drawCircle(centerX, centerY, outerRadius, mCirclePaint);
                if (chosen) {
                    mCirclePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX, centerY, innerRadius, mCirclePaint);
                }
            }
        }
    }

    /**
     * One cell of the grid. The nine cells are shared instances, so two patterns are equal as lists
     * when they pass the same cells in the same order.
     */
    public static class PatternCell {

        private static final PatternCell[][] sCells = new PatternCell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new PatternCell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * @param row    0 to 2
         * @param column 0 to 2
         */
        static PatternCell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in 0..2");
            }
            return sCells[row][column];
        }
    }

    public enum DisplayMode {
        /**
         * The pattern drawn is correct (or still being drawn).
         */
        Correct,
        /**
         * The pattern is wrong: shown in red.
         */
        Wrong
    }

    public interface PatternListener {

        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }
}
