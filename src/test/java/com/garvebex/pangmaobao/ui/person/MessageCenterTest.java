/*
 * Tests the message center's two paged lists and a notice's detail page against stub server state.
 * `open` adds notices and messages under the state's lock, counts user 1's messages, and builds
 * the activity. `list` picks a tab's `XRecyclerView` by fragment index. The test scrolls to the
 * end and waits until each page of 5 rows has arrived.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.garvebex.pangmaobao.ui.wealth.Screens.rows;
import static com.garvebex.pangmaobao.ui.wealth.Screens.scrollToEnd;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterActivity;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The message center (opened from the home title bar, no extras) and a notice's page. */
public class MessageCenterTest extends Steps {

    /**
     * The stub server state is shared with the running server, so it is edited only inside
     * `synchronized (state)`.
     */
    private State state;
    private MessageCenterActivity center;
    /**
     * Counts every push for user 1, including any already in the state, and is used as the end of
     * the message list.
     */
    private int messages;

    /** 15 notices (the second holding '%' and '#') and more than 10 messages of user 1, in pages of 5; the notices tab open. */
    @Before
    public void open() {
        state = StubServer.state();
        State.User u = login("13800000001");
        synchronized (state) {
            // The second notice holds '%' and '#', and the detail page must carry them unchanged.
            state.notices.get(1).content = "<p>节后到账 100% #2</p>";
            for (int i = 1; i <= 11; i++) {
                State.Notice n = new State.Notice();
                n.id = state.nextId();
                n.title = "公告" + i;
                n.content = "<p>第" + i + "号公告</p>";
                // Each added notice is one hour older than the one before; for example, notice 3
                // is three hours back.
                n.time = System.currentTimeMillis() - i * 3600000L;
                state.notices.add(n);
            }
            for (int i = 1; i <= 12; i++) {
                state.push(u, "消息" + i);
            }
            for (State.Push p : state.pushes) {
                messages += p.userId == u.id ? 1 : 0;
            }
        }
        center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
    }

    private XRecyclerView list(int tab) {
        // The tab index follows the fragment manager's order: 0 is notices and 1 is my messages.
        Fragment f = center.getSupportFragmentManager().getFragments().get(tab);
        return (XRecyclerView) f.getView().findViewById(R.id.xrcy_message_center);
    }

    private static void awaitRows(final XRecyclerView list, final int rows) {
        Host.await(() -> rows(list) == rows);
    }

    private static String rowText(XRecyclerView list, int row) {
        // Adapter positions are one past the row index, so row 0 is read at position 1.
        return ((TextView) list.findViewHolderForAdapterPosition(row + 1).itemView
                .findViewById(R.id.tv_message_center_notice_title)).getText().toString();
    }

    @Test
    public void noticesPageInOneOpensItsPageAndMyMessagesList() {
        XRecyclerView notices = list(0);
        awaitRows(notices, 5);
        assertEquals(state.notices.get(0).title, rowText(notices, 0));
        scrollToEnd(notices);
        awaitRows(notices, 10);
        scrollToEnd(notices);
        // Each scroll to the end loads 5 more rows; a fourth scroll at 15 loads nothing, checked
        // after settling.
        awaitRows(notices, 15);
        scrollToEnd(notices);
        Host.settle(300);
        assertEquals(15, rows(notices));

        notices.scrollToPosition(0);
        Host.settle(100);
        // Adapter position 2 is row 1, the second notice; its '%' and '#' content must appear in
        // the loaded page data.
        notices.findViewHolderForAdapterPosition(2).itemView.performClick();
        MessageCenterDetailActivity detail = (MessageCenterDetailActivity) Host.next();
        final WebView page = (WebView) detail.findViewById(R.id.wv_message_center_detail);
        Host.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(state.notices.get(1).content));

        click(center, R.id.rbtn_message_center_mymessage);
        XRecyclerView mine = list(1);
        awaitRows(mine, 5);
        assertEquals(state.pushes.get(0).content, rowText(mine, 0));
        // Loads pages until all of user 1's messages are shown; `Math.min` handles a short last
        // page, for example 13 messages give 5, 10, 13.
        while (rows(mine) < messages) {
            int shown = rows(mine);
            scrollToEnd(mine);
            awaitRows(mine, Math.min(messages, shown + 5));
        }
    }
}
