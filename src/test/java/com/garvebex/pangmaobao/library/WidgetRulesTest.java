/*
 * Checks on a bare activity two rules the list screens rest on. First, CommonAdapterForDataChange
 * keeps changing the caller's own list through an append, a clear and another append. Second,
 * XRecyclerView calls onLoadMore once per scroll to the end, not again until refreshComplete, not
 * at all after setNoMore(true), and again after the next refreshComplete. Layout is driven by hand
 * on a 720 by 600 box, so scrolling and view holders work without a window pass.
 */
package com.garvebex.pangmaobao.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the list screens rest on: XRecyclerView paging state and the list that the adapters
 * share with their callers.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private XRecyclerView list;
    /**
     * Number of onLoadMore calls so far, checked after each toEnd.
     */
    private int loads;

    @Test
    public void pagingStateAndTheSharedListOfTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with no attributes, then given a layout manager, since a RecyclerView lays
        // nothing out without one.
        list = new XRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The caller's list; the asserts below require the adapter to write into this very object.
        final List<String> held = new ArrayList<>();
        final CommonAdapterForDataChange<String> adapter = new CommonAdapterForDataChange<String>(activity,
                android.R.layout.simple_list_item_1, held) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        // A one-element array so the anonymous listener can store the position; -1 means no click
        // yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        list.setAdapter(adapter);
        list.addHeaderView(new TextView(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));

        // a first page, then a refresh's page: the callers' list object is the one changed
        adapter.appendHasHead(rows("a", 30));
        // Clearing and appending again stands for a refresh replacing the first page.
        adapter.clear();
        adapter.appendHasHead(rows("b", 30));
        assertSame(held, adapter.getDatas());
        assertSame(held, adapter.mDatas);
        assertEquals(rows("b", 30), held);
        // refresh header + added header + rows + footer; the first row is at 2
        assertEquals(33, list.getAdapter().getItemCount());
        // Without a layout pass there are no child views, and findViewHolderForAdapterPosition
        // gives null.
        layout();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, clicked[0]);
        // The click reports adapter position 2; less the two header slots, that is index 0 of
        // held, which is b0.
        assertEquals("b0", held.get(clicked[0] - 2));

        toEnd();
        assertEquals(1, loads);
        toEnd();
        assertEquals("no second load while one runs", 1, loads);
        // Stands for the reply to the load; until it comes, scrolls to the end start nothing.
        list.refreshComplete();
        toEnd();
        assertEquals("a reply ends the load", 2, loads);
        list.setNoMore(true);
        toEnd();
        assertEquals(2, loads);
        assertTrue(shows("没有更多了"));
        // This also clears the no-more state: the next scroll loads again and the no-more text is
        // no longer shown.
        list.refreshComplete();
        toEnd();
        assertEquals("a refreshed list pages again", 3, loads);
        assertFalse(shows("没有更多了"));
    }

    private static List<String> rows(String prefix, int n) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(prefix + i);
        }
        return rows;
    }

    /**
     * Measures and lays out at exactly 720 by 600 pixels, so scrolls and holder lookups see
     * current children.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);
    }

    /** Scrolls to the top and back to the last row, as a user paging down does. */
    private void toEnd() {
        // Starting from the top makes the end come into view anew, so each call counts as one
        // paging attempt.
        list.scrollToPosition(0);
        layout();
        // The item count includes the headers and the footer, so this lands on the footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
    }

    private boolean shows(String text) {
        layout();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            child.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                // isShown also needs every ancestor to be visible, so text in a hidden part of the
                // footer does not count.
                if (v.isShown()) {
                    return true;
                }
            }
        }
        return false;
    }
}
