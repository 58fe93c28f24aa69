package com.garvebex.pangmaobao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.fragment.HomeExclusiveFragment;
import com.garvebex.pangmaobao.ui.home.fragment.HomePreferredFragment;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The two bid lists, paged to the end, and the sort popup. */
@RunWith(RobolectricTestRunner.class)
public class BidListTest {

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    /** Scrolls the list to its last row until its footer says there is no more; gives the names shown. */
    private static String pageToTheEnd(Fragment list, int id) {
        RecyclerView view = (RecyclerView) list.getView().findViewById(id);
        // Each pass scrolls to the current last item, and reaching the end is what starts the next
        // page's load; the count grows as pages arrive, so last is read again every pass.
        Host.await(() -> {
            int last = view.getAdapter().getItemCount() - 1;
            view.scrollToPosition(last);
            RecyclerView.ViewHolder footer = view.findViewHolderForAdapterPosition(last);
            // The footer's holder is null until a layout has placed it, and the check then simply
            // fails this round.
            ViewGroup box = footer == null ? null : (ViewGroup) footer.itemView;
            // The footer's last child is taken to be its text label.
            return box != null && "没有更多了".equals(((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString());
        });
        StringBuilder b = new StringBuilder();
        // Names are joined by single spaces and the trailing one is trimmed, so three rows give "A
        // B C".
        for (Map<String, String> row : Steps.rows(list)) {
            b.append(row.get("name")).append(' ');
        }
        return b.toString().trim();
    }

    /** The bid ids of the first page the stand-in gives for the sort. */
    private static String served(String type, String order) {
        // The parameters of partition 1's first page; with type null no sequence keys are sent,
        // which gives the unsorted order.
        Map<String, String> params = new HashMap<>();
        params.put("bidPartition", "1");
        params.put("pageNo", "1");
        if (type != null) {
            params.put("sequenceType", type);
            params.put("sequenceOrder", order);
        }
        StringBuilder b = new StringBuilder();
        for (Object row : JSON.parseObject(StubServer.call("app/bid/list", params, "")).getJSONArray("bidList")) {
            // Ids are joined by single spaces with none leading, the same form that Steps.ids is
            // compared against.
            b.append(b.length() == 0 ? "" : " ").append(((JSONObject) row).getString("bidId"));
        }
        return b.toString();
    }

    /** Opens the sort popup from the list's icon and picks the option. */
    private static void sortBy(Fragment list, int option) {
        list.getView().findViewById(R.id.img_home_exclusive_sort).performClick();
        // (ButterKnife's click listeners take one click per main-loop pass)
        shadowOf(Looper.getMainLooper()).idle();
        // The popup that was just opened is the latest one Robolectric recorded for the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
        // A simulated second lets the popup close and the reload start; the popup must then be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
    }

    private static int icon(Fragment list, int option) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getCreatedFromResId gives the mipmap that the option's background was built from, which
        // tells the three icon states apart.
        return shadowOf(popup.getContentView().findViewById(option).getBackground()).getCreatedFromResId();
    }

    @Test
    public void bothListsPageToTheEndAndASortReachesTheServer() {
        MainActivity main = Steps.main();
        HomeExclusiveFragment exclusive = Steps.fragment(main, HomeExclusiveFragment.class);
        // Paging collects seven exclusive bids, against six in the preferred list below.
        assertEquals("专享宝A001 专享宝A002 专享宝A003 专享宝A004 专享宝A005 专享宝A006 专享宝A007",
                pageToTheEnd(exclusive, R.id.xrcy_home_exclusive));
        main.findViewById(R.id.rbtn_home_preferred).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpg_home)).getCurrentItem());
        assertEquals("优选盈B001 优选盈B002 优选盈B003 优选盈B004 优选盈B005 优选盈B006",
                pageToTheEnd(Steps.fragment(main, HomePreferredFragment.class), R.id.xrcy_home_preferred));

        main.findViewById(R.id.rbtn_home_exclusive).performClick();
        sortBy(exclusive, R.id.img_home_menu_income);
        String expected = served("1", "2");
        Host.await(() -> Steps.ids(exclusive).equals(expected));
        assertEquals("专享宝A002", Steps.rows(exclusive).get(0).get("name"));
    }

    @Test
    public void sameKeyFlipsTheOrderAnotherKeyStartsDescendingAndAPlainRefreshDropsTheSort() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeExclusiveFragment list = Steps.fragment(controller.get(), HomeExclusiveFragment.class);
        // Waits for the unsorted first page so that every later sort starts from a known list.
        Host.await(() -> Steps.ids(list).equals(served(null, null)));
        int[] options = {R.id.img_home_menu_income, R.id.img_home_menu_lumpsum, R.id.img_home_menu_term};
        int[][] icons = {
                {R.mipmap.icon_home_income_normal, R.mipmap.icon_home_income_des, R.mipmap.icon_home_income_order},
                {R.mipmap.icon_home_lumpsum_normal, R.mipmap.icon_home_lumpsum_des, R.mipmap.icon_home_lumpsum_order},
                {R.mipmap.icon_home_term_normal, R.mipmap.icon_home_term_des, R.mipmap.icon_home_term_order}};
        // For each of the three keys, the first pick gives order 2 and picking the same key again
        // flips it to 1; the next key starts again at 2, so six sorts run in all.
        for (int k = 0; k < 3; k++) {
            for (String order : new String[] {"2", "1"}) {
                sortBy(list, options[k]);
                String expected = served(String.valueOf(k + 1), order);
                Host.await(() -> Steps.ids(list).equals(expected));
                for (int other = 0; other < 3; other++) {
                    // The chosen key expects index 1 for order 2 and index 2 for order 1, and
                    // every other key expects index 0. For example, k=1 with order 1 expects
                    // icon_home_lumpsum_order for other=1 and icon_home_income_normal for other=0.
                    assertEquals(k + "/" + order + "/" + other, icons[other][other == k ? ("2".equals(order) ? 1 : 2) : 0], icon(list, options[other]));
                }
            }
        }
        // Pausing and resuming makes the list reload without a sort: the unsorted page returns and
        // the term icon, picked last, is back to normal.
        controller.pause().resume();
        Host.await(() -> Steps.ids(list).equals(served(null, null)));
        assertEquals(R.mipmap.icon_home_term_normal, icon(list, R.id.img_home_menu_term));
    }
}
