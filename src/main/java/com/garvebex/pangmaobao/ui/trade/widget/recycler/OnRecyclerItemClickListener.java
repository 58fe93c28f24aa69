/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Every touch event,
 * whether intercepted or not, goes to one gesture detector. Its listener finds the child under the
 * finger, passes the event on to that item view, and calls onItemClick or onItemLongClick with the
 * holder and adapter position. Subclasses override those two empty methods to react.
 */
package com.garvebex.pangmaobao.ui.trade.widget.recycler;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：recycleview的点击事件监听
 */
public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the event with the children, so scrolling and the items' own
        // handling still run while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onItemClick(RecyclerView.ViewHolder vh, int position){

    }

    public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space or padding finds no child and fires nothing.
            if (childView != null) {

                RecyclerView.ViewHolder viewholder = recyclerView.getChildViewHolder(childView);
                // The item view gets the same event as well, so its own touch handling sees the
                // tap.
                viewholder.itemView.onTouchEvent(e);
                // This can be RecyclerView.NO_POSITION (-1) while adapter changes are pending, so
                // overriders should check it before indexing data.
                int position = recyclerView.getChildAdapterPosition(childView);
                onItemClick(viewholder, position);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {

                RecyclerView.ViewHolder viewholder = recyclerView.getChildViewHolder(childView);
                viewholder.itemView.onTouchEvent(e);
                int position = recyclerView.getChildAdapterPosition(childView);
                onItemLongClick(viewholder, position);
            }
        }
    }
}
