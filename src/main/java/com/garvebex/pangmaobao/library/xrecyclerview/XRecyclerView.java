/*
 * Wraps the caller's adapter so that position 0 is a pull-to-refresh header, then the added header
 * views, then the items, then a load-more footer while load-more is enabled. mDataObserver shifts
 * the inner adapter's change notifications by getItemsOffset so they land on wrapped positions.
 * Vertical moves at the top resize RefreshHeader, and a release past its full height calls
 * onRefresh; scroll and idle callbacks call onLoadMore when the last rows are in sight.
 * isLoadingData blocks further load-more requests until the caller answers with refreshComplete or
 * setNoMore.
 */
package com.garvebex.pangmaobao.library.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <p>
 * Its own adapter wraps the one given to setAdapter. Adapter positions are: 0 the refresh header,
 * then the views given to addHeaderView, then the items, then the load-more footer. So an item
 * click at position p is data index p - 1 - (number of added header views).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * The inner adapter's view types must stay below these, or its rows would be built as the
     * refresh header, the footer or a header view; header views take 10002, 10003 and up, one
     * each.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_START = 10002;
    /**
     * The header follows the finger at a third of its speed.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private RefreshHeader mRefreshHeader;
    private LoadingFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private boolean loadingMoreEnabled = true;
    /**
     * -1 marks that no Y has been seen since the last release.
     */
    private float mLastY = -1;

    /**
     * Kept for the callers' settings; both indicators are the platform's round progress bar.
     */
    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;

    /**
     * Example: with one added header view, an inner insert at 0 is reported at wrapped position 2.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getItemsOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getItemsOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getItemsOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getItemsOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = mWrapAdapter.getItemsOffset();
            mWrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingFooter(context);
        // The footer starts empty, 0 high, until a load-more starts.
        mFootView.setState(LoadingFooter.STATE_COMPLETE);
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageResource(resId);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Turning load-more off also removes the footer row, so the item count changes and the
            // whole list is notified.
            mFootView.setState(LoadingFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A new header shifts every later position, so the whole list is notified.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // Stops listening to the previous inner adapter so its changes no longer reach the new
            // wrapper.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * Shows the refresh header and asks the listener for the first page.
     */
    public void refresh() {
        if (mLoadingListener != null) {
            mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            // Opens the header to its full content height without a pull.
            mRefreshHeader.smoothScrollTo(mRefreshHeader.mMeasuredHeight);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Ends a refresh or a load-more, whichever is running, and lets load-more run again.
     */
    public void refreshComplete() {
        // The header ignores this when it is not refreshing, so after a load-more only the footer
        // and loading flag are reset.
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        // Clearing the flag lets checkLoadMore ask again, unless noMore now blocks it.
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingFooter.STATE_NOMORE : LoadingFooter.STATE_COMPLETE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // A drag or fling has just stopped, so this counts as dragged.
            checkLoadMore(true);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A scroll made in code (scrollToPosition) ends without a state change.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            checkLoadMore(false);
        }
    }

    /**
     * Asks for the next page once the last row is in sight (the footer behind it may still be
     * empty, 0 high): after a drag or fling whether or not the rows fill the screen, after a
     * layout or a scroll made in code only if they are more than fit on screen.
     */
    private void checkLoadMore(boolean dragged) {
        LayoutManager layoutManager = getLayoutManager();
        if (mLoadingListener == null || mWrapAdapter == null || layoutManager == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || mRefreshHeader.getState() == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        int lastVisible;
        // Only LinearLayoutManager and its subclasses such as GridLayoutManager can say which row
        // is last; with any other manager load-more never fires.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // With the refresh header, no header views, 10 items and the footer, itemCount is 12 and
        // the last item is at 10 = 12 - 2. The last clause skips a short list whose rows all fit,
        // unless the user dragged.
        if (layoutManager.getChildCount() > 0 && lastVisible >= itemCount - 2
                && (dragged || itemCount > layoutManager.getChildCount())) {
            // The flag is set before the listener runs, so another scroll callback in between does
            // not ask twice.
            isLoadingData = true;
            mFootView.setState(LoadingFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If this view never saw the DOWN, for example because a child took it first, the first
        // event seen sets the baseline so the first delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, which pulls the header open.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && mLoadingListener != null) {
                    // Example: 90px of finger movement opens the header by 30px.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                        // The pull is taken by the header, the list does not scroll.
                        return false;
                    }
                }
                break;
            default:
                // Every other action lands here, including UP, CANCEL and a second finger going
                // down or up, and each is treated as a release.
                mLastY = -1;
                if (isOnTop() && mLoadingListener != null) {
                    // A release past the full height starts a refresh; otherwise the header
                    // springs back.
                    if (mRefreshHeader.releaseAction()) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The refresh header is laid out only while the top of the list is on screen.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int getItemsOffset() {
            // One for the refresh header plus one for each added header view.
            return 1 + mHeaderViews.size();
        }

        private boolean isFooter(int position) {
            // Without load-more there is no footer, and the last position is an item.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: 2 header views, 10 items and load-more on give 1 + 2 + 10 + 1 = 14.
            return getItemsOffset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getItemsOffset()) {
                // The first added header, at position 1, gets type 10002.
                return TYPE_HEADER_START + position - 1;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - getItemsOffset());
        }

        @Override
        public long getItemId(int position) {
            if (position >= getItemsOffset() && !isFooter(position)) {
                return adapter.getItemId(position - getItemsOffset());
            }
            // Headers and the footer have no stable id.
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Each of these types occurs at one position only, so one shared view instance
                // serves it.
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType >= TYPE_HEADER_START && viewType < TYPE_HEADER_START + mHeaderViews.size()) {
                View header = mHeaderViews.get(viewType - TYPE_HEADER_START);
                if (header.getLayoutParams() == null) {
                    // Inflated without a parent: span the list's width.
                    header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new SimpleViewHolder(header);
            }
            // Any other type belongs to the inner adapter and goes to it unchanged.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Headers and the footer are fixed views, so only item positions are bound, with the
            // offset removed.
            if (position >= getItemsOffset() && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - getItemsOffset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position >= getItemsOffset() && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - getItemsOffset(), payloads);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 下拉刷新的头部: an arrow, a progress bar and a status text, shown at the height pulled.
     */
    private static class RefreshHeader extends LinearLayout {

        /**
         * The order counts: onMove and the touch code test for states below STATE_REFRESHING.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private LinearLayout mContainer;
        private ImageView mArrowImageView;
        private ProgressBar mProgressBar;
        private TextView mStatusTextView;
        private int mState = STATE_NORMAL;
        /**
         * The content's natural height: pulling past it arms a refresh, and a running refresh
         * holds the header open at it.
         */
        int mMeasuredHeight;

        RefreshHeader(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            setOrientation(VERTICAL);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            mContainer = new LinearLayout(context);
            mContainer.setOrientation(HORIZONTAL);
            mContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // mContainer starts 0 high; its height is the shown height, and the bottom gravity
            // reveals the content from its bottom edge as it opens.
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            content.setPadding(0, padding, 0, padding);

            int iconSize = (int) (24 * density);
            mArrowImageView = new ImageView(context);
            content.addView(mArrowImageView, new LayoutParams(iconSize, iconSize));
            mProgressBar = new ProgressBar(context);
            mProgressBar.setVisibility(GONE);
            content.addView(mProgressBar, new LayoutParams(iconSize, iconSize));

            mStatusTextView = new TextView(context);
            mStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mStatusTextView.setTextColor(Color.parseColor("#999999"));
            mStatusTextView.setText("下拉刷新");
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = (int) (10 * density);
            content.addView(mStatusTextView, textParams);

            mContainer.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // Measured once here, unbounded, so the threshold is known before the first pull; it
            // is at least the 24dp icon plus 12dp padding on each side.
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMeasuredHeight = content.getMeasuredHeight();
        }

        void setArrowImageResource(int resId) {
            mArrowImageView.setImageResource(resId);
        }

        int getState() {
            return mState;
        }

        void setState(int state) {
            // Setting the same state again does nothing, so the arrow rotation is not restarted on
            // every move.
            if (state == mState) {
                return;
            }
            switch (state) {
                case STATE_NORMAL:
                    mArrowImageView.setVisibility(VISIBLE);
                    mProgressBar.setVisibility(GONE);
                    mArrowImageView.animate().rotation(0).setDuration(180).start();
                    mStatusTextView.setText("下拉刷新");
                    break;
                case STATE_RELEASE_TO_REFRESH:
                    mArrowImageView.setVisibility(VISIBLE);
                    mProgressBar.setVisibility(GONE);
                    mArrowImageView.animate().rotation(180).setDuration(180).start();
                    mStatusTextView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mArrowImageView.clearAnimation();
                    mArrowImageView.setVisibility(GONE);
                    mProgressBar.setVisibility(VISIBLE);
                    mStatusTextView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    mArrowImageView.setVisibility(GONE);
                    mProgressBar.setVisibility(GONE);
                    mStatusTextView.setText("刷新完成");
                    break;
            }
            mState = state;
        }

        int getVisibleHeight() {
            return mContainer.getLayoutParams().height;
        }

        private void setVisibleHeight(int height) {
            LayoutParams params = (LayoutParams) mContainer.getLayoutParams();
            // Negative heights, such as those from an upward move, are clamped to 0.
            params.height = Math.max(0, height);
            mContainer.setLayoutParams(params);
        }

        void onMove(float delta) {
            // While the header is closed, upward moves are ignored, so ordinary scrolling never
            // touches it; once it is open, any move resizes it.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                // Only the pull labels follow the height: with a full height of 144, 150 shows the
                // release label and 140 the pull label, while a refresh or done state keeps its
                // label.
                if (mState <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Called when the finger lifts: starts a refresh if pulled far enough, and settles the
         * header at its full height (refreshing) or back to 0.
         *
         * @return true when a refresh starts
         */
        boolean releaseAction() {
            boolean isRefreshing = false;
            // Past the full height, strictly; a pull during a running refresh does not start
            // another.
            if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                isRefreshing = true;
            }
            // A refreshing header, new or already running, settles at full height; any other state
            // closes it.
            smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
            return isRefreshing;
        }

        void refreshComplete() {
            // A header that never started refreshing has nothing to finish.
            if (mState == STATE_NORMAL) {
                return;
            }
            setState(STATE_DONE);
            // The done label shows for 200ms before the header closes and goes back to normal.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0);
                    setState(STATE_NORMAL);
                }
            }, 200);
        }

        void smoothScrollTo(int destHeight) {
            // Runs from the current shown height, so a header that is half open animates only the
            // remaining distance.
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /**
     * 加载更多的底部: a progress bar with "正在加载..." while loading, "没有更多了" at the end of
     * the data, and empty (0 high) otherwise.
     */
    private static class LoadingFooter extends LinearLayout {

        /**
         * The constructor leaves the footer looking like STATE_LOADING; XRecyclerView sets
         * STATE_COMPLETE at once.
         */
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private ProgressBar mProgressBar;
        private TextView mTextView;
        private int mPadding;

        LoadingFooter(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mPadding = (int) (12 * density);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            int iconSize = (int) (20 * density);
            mProgressBar = new ProgressBar(context);
            addView(mProgressBar, new LayoutParams(iconSize, iconSize));

            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setTextColor(Color.parseColor("#999999"));
            mTextView.setText("正在加载...");
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = (int) (10 * density);
            addView(mTextView, textParams);
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    // The 12dp padding above and below is there only while something is shown.
                    setPadding(0, mPadding, 0, mPadding);
                    mProgressBar.setVisibility(VISIBLE);
                    mTextView.setVisibility(VISIBLE);
                    mTextView.setText("正在加载...");
                    break;
                case STATE_COMPLETE:
                    // The list still lays the footer out, so it is emptied rather than hidden.
                    setPadding(0, 0, 0, 0);
                    mProgressBar.setVisibility(GONE);
                    mTextView.setVisibility(GONE);
                    break;
                case STATE_NOMORE:
                    setPadding(0, mPadding, 0, mPadding);
                    mProgressBar.setVisibility(GONE);
                    mTextView.setVisibility(VISIBLE);
                    // Stays shown until refreshComplete or setNoMore(false) clears it.
                    mTextView.setText("没有更多了");
                    break;
            }
        }
    }
}
