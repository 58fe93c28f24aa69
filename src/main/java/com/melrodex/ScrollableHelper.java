package com.melrodex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.LinkedList;

/**
 * Knows which view under ScrollableLayout's pager takes the scroll now (usually a pager page's
 * root view), and whether it is at its top.
 */
public class ScrollableHelper {

    private View mCurrentScrollableContainer;

    /**
     * @param container the current page's view; may be null (e.g. a ViewPager that has not made
     *                  its pages yet), which counts as being at the top
     */
    public void setCurrentScrollableContainer(View container) {
        mCurrentScrollableContainer = container;
    }

    /**
     * True when the scrolling view of the current page shows its first line, so the header may
     * come back down.
     */
    boolean isTop() {
        View scrollable = findScrollableView(mCurrentScrollableContainer);
        return scrollable == null || !scrollable.canScrollVertically(-1);
    }

    /**
     * The container itself if it scrolls, else the first scrolling view inside it (a page's root
     * may be a layout that holds the list).
     */
    private static View findScrollableView(View container) {
        LinkedList<View> queue = new LinkedList<>();
        if (container != null) {
            queue.add(container);
        }
        while (!queue.isEmpty()) {
            View view = queue.removeFirst();
            if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView || view.canScrollVertically(-1) || view.canScrollVertically(1)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
