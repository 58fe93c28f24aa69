/*
 * Pages horizontally through adapter views, keeping at most three children (the current item and
 * its neighbours) whose adapter positions sit in mLoadedPositions in the same order. Each child is
 * laid out at i * width, and the view scrolls so that child mCurrentScreen fills it. Swipes and
 * the auto-flow timer both go through snapToScreen, and when its animation ends, loadViews
 * rebuilds the children around the chosen position, reuses those still in range and tells the
 * indicator. A touch pauses the timer, and endTouch or a new attach restarts it if
 * startAutoFlowTimer was ever called.
 */
package com.garvebex.pangmaobao.library.viewflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: shows one adapter view at a time, pages left and right by swipe, and pages forward by
 * itself every timeSpan ms once startAutoFlowTimer is called.
 * <p>
 * Only the current view and its two neighbours are kept as children, laid side by side; the
 * view scrolls among them. mSideBuffer is the number of real items behind an endless adapter
 * (getCount() of Integer.MAX_VALUE): the indicator shows that many dots.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Release speed in pixels per second (the tracker is read with computeCurrentVelocity(1000));
     * a faster fling turns a page however short the drag was.
     */
    private static final int SNAP_VELOCITY = 600;
    private static final int SNAP_DURATION = 400;

    private Adapter mAdapter;
    /**
     * Read only by the indicator as its dot count; paging itself never uses it.
     */
    private int mSideBuffer = 1;
    /**
     * mCurrentAdapterIndex is an adapter position, while mCurrentScreen is a child index: 0 at
     * position 0, otherwise 1, since one child is kept before the current one.
     */
    private int mCurrentAdapterIndex;
    /**
     * Adapter positions of the children, in child order.
     */
    private final List<Integer> mLoadedPositions = new ArrayList<>();
    private int mCurrentScreen;

    private CircleFlowIndicator mIndicator;

    private long timeSpan = 3000;
    private boolean mAutoFlow = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // At the last adapter position the tick does not page, but it still reposts itself, so
            // the timer keeps running.
            if (mAdapter != null && mCurrentAdapterIndex < mAdapter.getCount() - 1) {
                snapToScreen(mCurrentScreen + 1);
            }
            mHandler.postDelayed(this, timeSpan);
        }
    };

    private ValueAnimator mSnapAnimator;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean mIsBeingDragged;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param sideBuffer the number of real items (banners)
     */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    int getmSideBuffer() {
        return mSideBuffer;
    }

    public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        mIndicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing first keeps repeated calls from stacking several copies of the runnable on the
        // handler.
        mHandler.removeCallbacks(mAutoFlowRunnable);
        mHandler.postDelayed(mAutoFlowRunnable, timeSpan);
    }

    private void pauseAutoFlow() {
        // mAutoFlow stays set, so resumeAutoFlow can restart the timer after the touch or the
        // reattach.
        mHandler.removeCallbacks(mAutoFlowRunnable);
    }

    private void resumeAutoFlow() {
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAutoFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler runs on the main looper and would keep reposting while detached, so the
        // timer stops here and onAttachedToWindow restarts it.
        pauseAutoFlow();
        super.onDetachedFromWindow();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Starts again from position 0 with views made afresh.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The old children are dropped rather than passed as convert views, so the new adapter
        // builds every view itself.
        removeAllViewsInLayout();
        mLoadedPositions.clear();
        loadViews(0);
    }

    @Override
    public View getSelectedView() {
        // Gives null when there are no children, for example with no adapter or an empty one.
        return mCurrentScreen < getChildCount() ? getChildAt(mCurrentScreen) : null;
    }

    int getSelectedItemIndex() {
        return mCurrentAdapterIndex;
    }

    @Override
    public void setSelection(int position) {
        // Cancelling sets the pending snap's cancelled flag, so its end handler does not load a
        // different position over this one.
        if (mSnapAnimator != null) {
            mSnapAnimator.cancel();
        }
        loadViews(position);
    }

    /**
     * Makes position the current item, keeping the children that stay in range and handing the
     * ones that leave to the adapter as convert views for the new neighbours.
     */
    private void loadViews(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Out-of-range positions are clamped: -3 becomes 0 and anything past the end becomes the
        // last position.
        position = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        SparseArray<View> kept = new SparseArray<>();
        List<View> recycled = new ArrayList<>();
        // Children within one position of the target are kept by their adapter position; the rest
        // become convert views. Going from 5 (children 4, 5, 6) to 6 keeps 5 and 6 and offers the
        // child for 4 to getView for 7.
        for (int i = 0; i < getChildCount(); i++) {
            int loaded = mLoadedPositions.get(i);
            if (Math.abs(loaded - position) <= 1) {
                kept.put(loaded, getChildAt(i));
            } else {
                recycled.add(getChildAt(i));
            }
        }
        // Children are re-added in position order so that child index i and mLoadedPositions index
        // i keep matching.
        removeAllViewsInLayout();
        mLoadedPositions.clear();

        int first = Math.max(0, position - 1);
        int last = Math.min(mAdapter.getCount() - 1, position + 1);
        for (int i = first; i <= last; i++) {
            View child = kept.get(i);
            if (child == null) {
                // A convert view is taken only when no kept child has this position; getView may
                // still return a different view.
                child = mAdapter.getView(i, recycled.isEmpty() ? null : recycled.remove(0), this);
            }
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout does not request a layout for each child; the single requestLayout
            // below covers all of them.
            addViewInLayout(child, -1, params, true);
            mLoadedPositions.add(i);
        }
        mCurrentAdapterIndex = position;
        // Examples: position 0 gives children 0 and 1 with screen 0; position 6 gives children 5,
        // 6, 7 with screen 1.
        mCurrentScreen = position - first;
        requestLayout();
        // The scroll jumps at once so the rebuilt row shows the same item; before the first layout
        // the width is 0, and onLayout sets the scroll again.
        scrollTo(mCurrentScreen * getWidth(), 0);
        invalidate();
        if (mIndicator != null) {
            mIndicator.onSwitched(mCurrentAdapterIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is one page wide; without an exact height the view takes its tallest child.
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child gets the exact page width and the parent's own height spec.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        // Example: with AT_MOST 300 and a tallest child of 400, the height is 300; with
        // UNSPECIFIED it is 400.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : childHeight;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
        }
        // While a snap animates, it owns the scroll; a layout in between would otherwise jump to
        // the old page.
        if (mSnapAnimator == null || !mSnapAnimator.isRunning()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                float dx = Math.abs(ev.getX() - mLastMotionX);
                float dy = Math.abs(ev.getY() - mLastMotionY);
                // Takes over only a mostly horizontal move past the touch slop, and then stops the
                // parent from stealing the rest of the gesture for vertical scrolling.
                if (dx > mTouchSlop && dx > dy) {
                    mIsBeingDragged = true;
                    mLastMotionX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap never reaches onTouchEvent, so the velocity tracker is released and the
                // timer restarted here.
                if (!mIsBeingDragged) {
                    endTouch();
                }
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // child.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || getChildCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta, which scrolls towards the next
                // page.
                float deltaX = mLastMotionX - ev.getX();
                if (!mIsBeingDragged && Math.abs(deltaX) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    mLastMotionX = ev.getX();
                    // Dragging stops at the first and last loaded child: with 3 children at width
                    // 1080 the scroll stays within 0 to 2160.
                    int maxScrollX = (getChildCount() - 1) * getWidth();
                    int scrollX = (int) Math.max(0, Math.min(maxScrollX, getScrollX() + deltaX));
                    scrollTo(scrollX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    // A positive velocity means the finger moves right, so it goes back a page;
                    // without a fast enough fling the nearest page is chosen.
                    if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
                        snapToScreen(mCurrentScreen - 1);
                    } else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
                        snapToScreen(mCurrentScreen + 1);
                    } else {
                        snapToDestination();
                    }
                }
                // Runs after the snap is started, so the restarted timer's first tick comes a full
                // timeSpan after release.
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    snapToDestination();
                }
                endTouch();
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        mIsBeingDragged = false;
        // A touch during a snap stops the page where it is and counts as a drag, so the finger
        // carries on from there; the cancelled snap loads nothing.
        if (mSnapAnimator != null && mSnapAnimator.isRunning()) {
            mSnapAnimator.cancel();
            mIsBeingDragged = true;
        }
        pauseAutoFlow();
        trackVelocity(ev);
    }

    private void endTouch() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        resumeAutoFlow();
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void snapToDestination() {
        int width = getWidth();
        if (width > 0) {
            // Rounds to the nearest page: scrollX 1700 at width 1080 gives (1700 + 540) / 1080 =
            // 2.
            snapToScreen((getScrollX() + width / 2) / width);
        }
    }

    /**
     * Scrolls to the child at whichScreen; when the scroll ends, that child's item becomes the
     * current one.
     */
    private void snapToScreen(final int whichScreen) {
        if (getChildCount() == 0) {
            return;
        }
        // whichScreen can be past the children, for example mCurrentScreen + 1 from the timer at
        // the last child, so it is clamped.
        final int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (mSnapAnimator != null) {
            mSnapAnimator.cancel();
        }
        // Animates from wherever the scroll is now, so a snap after a partial drag only covers the
        // remaining distance.
        mSnapAnimator = ValueAnimator.ofInt(getScrollX(), screen * getWidth());
        mSnapAnimator.setDuration(SNAP_DURATION);
        mSnapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mSnapAnimator.addListener(new AnimatorListenerAdapter() {
            // A cancel also fires onAnimationEnd; this flag, one for each animation, keeps a
            // cancelled snap from loading views.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Loads only if the chosen child index still exists, since setAdapter can clear
                // the children while the snap runs.
                if (!cancelled && screen < mLoadedPositions.size()) {
                    loadViews(mLoadedPositions.get(screen));
                }
            }
        });
        mSnapAnimator.start();
    }
}
