package com.garvebex.pangmaobao.ui.wealth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.wealth.activity.MyDiscountActivity;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyDiscountAvailableFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyDiscountHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.garvebex.pangmaobao.ui.wealth.Screens.rows;
import static com.garvebex.pangmaobao.ui.wealth.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, available and history tabs with paging, and the used / expired stamps. */
@RunWith(RobolectricTestRunner.class)
public class MyDiscountTest {

    private State.User user;

    @Before
    public void seed() {
        // Stopping before starting drops the coupons an earlier test added.
        StubServer.stop();
        StubServer.start();
        Host.logIn("13800000001");
        user = StubServer.state().byMobile("13800000001");
    }

    /** Gives the user a coupon; status "3" used, "1" with an end in the past expired. */
    private void coupon(String type, String face, String status, int endDaysAgo) {
        State state = StubServer.state();
        synchronized (state) {
            State.Coupon c = new State.Coupon();
            c.id = state.nextId();
            c.userId = user.id;
            c.couponType = type;
            c.faceValue = new BigDecimal(face);
            c.useDownLimit = new BigDecimal("3000");
            c.useDays = 15;
            // Every added coupon began 60 days ago and ends endDaysAgo days before today, so a
            // negative value such as -5 ends five days from now; each has a lower limit of 3000
            // and 15 days.
            c.validateBegin = State.today() - 60 * State.DAY;
            c.validateEnd = State.today() - endDaysAgo * State.DAY;
            c.status = status;
            state.coupons.add(c);
        }
    }


    /** The shown coupon rows: their texts and, per row, the stamp's image or "-" without one. */
    private static List<String> shown(RecyclerView list) {
        // The looper runs first so the children reflect the latest bind; children without a stamp
        // view, such as the end-of-list footer, are skipped.
        Host.settle(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView stamp = row.findViewById(R.id.img_my_discount_isused);
            if (stamp != null) {
                // A visible stamp is named by the drawable resource its background was created
                // from, so the test tells the used stamp from the expired one by name.
                rows.add(texts(row) + (stamp.getVisibility() != View.VISIBLE ? "-"
                        : row.getResources().getResourceEntryName(shadowOf(stamp.getBackground()).getCreatedFromResId())));
            }
        }
        return rows;
    }

    @Test
    public void availableAndHistoryWithPaging() {
        // Seven used coupons go to history only; the available tab then holds just the seeded
        // three.
        for (int i = 0; i < 7; i++) {
            coupon("2", "10", "3", -5);
        }
        MyDiscountActivity a = Screens.start(MyDiscountActivity.class);
        RecyclerView available = Screens.list(a, MyDiscountAvailableFragment.class, R.id.xrcy_my_discount);
        Host.await(() -> rows(available) == 3);
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date(State.today()));
        List<String> rows = shown(available);
        // The first available row is a seeded rate coupon of 30 days with a lower limit of 1000,
        // showing its rate split into integer and fraction parts.
        assertTrue(rows.toString(), rows.get(0).startsWith("1|.50%|加息券|加息天数 ： 30天|有效期 ： " + day + "-"));
        assertTrue(rows.get(0), rows.get(0).endsWith("|投资满1000元可用|-"));

        Host.click(a.findViewById(R.id.rbtn_my_discount_history));
        RecyclerView history = Screens.list(a, MyDiscountHistoryFragment.class, R.id.xrcy_my_discount);
        // History pages by 5: the first page shows 5 of the 7 used coupons and one scroll brings
        // the other two.
        Host.await(() -> rows(history) == 5);
        // page 2, then an empty page 3 ends the list
        Screens.scrollToEnd(history);
        Host.await(() -> rows(history) == 7);
        Screens.scrollToEnd(history);
        // The extra scroll asks for the empty third page, which shows the footer and leaves the
        // count at 7.
        Screens.scrollToEnd(history);
        Host.await(() -> texts(history).contains("没有更多了"));
        assertEquals(7, rows(history));
        assertTrue(texts(history), texts(history).contains("没有更多了"));
    }

    /**
     * History rows carry the stamp of their status, available rows none; type 1 shows a rate and
     * type 2 an amount, also where a row is drawn in the recycled view of another type.
     */
    @Test
    public void stampFollowsStatusAndValueFollowsType() {
        // One used rate coupon of 2.25, one type 2 coupon of 50 that ended three days ago with
        // status "1", and six current ones of 30: the first two are expected only in history.
        coupon("1", "2.25", "3", -5);
        coupon("2", "50", "1", 3);
        for (int i = 0; i < 6; i++) {
            coupon("2", "30", "1", -5);
        }
        MyDiscountActivity a = Screens.start(MyDiscountActivity.class);
        RecyclerView available = Screens.list(a, MyDiscountAvailableFragment.class, R.id.xrcy_my_discount);
        // The first page holds 5 rows, and after one scroll there are 9: the seeded three plus the
        // six current coupons.
        Host.await(() -> rows(available) == 5);
        List<String> rows = shown(available);
        assertTrue(rows.toString(), rows.get(1).startsWith("1|.00%|加息券|") && rows.get(1).endsWith("|-"));
        assertTrue(rows.toString(), rows.get(2).startsWith("20|福利金|收益天数 ： 30天|") && rows.get(2).endsWith("|-"));
        Screens.scrollToEnd(available);
        Host.await(() -> rows(available) == 9);
        Screens.scrollToEnd(available);
        assertEquals(9, rows(available));
        // After scrolling to the end, only the added 30 coupons are on screen, and each must show
        // as an amount with no stamp even when drawn in a recycled row.
        for (String row : shown(available)) {
            assertTrue(row, row.startsWith("30|福利金|"));
        }

        Host.click(a.findViewById(R.id.rbtn_my_discount_history));
        RecyclerView history = Screens.list(a, MyDiscountHistoryFragment.class, R.id.xrcy_my_discount);
        Host.await(() -> rows(history) == 2);
        rows = shown(history);
        // The rate coupon of 2.25 shows as "2" and ".25%" with its 15 days and the used stamp, and
        // the 50 coupon, still status "1" but past its end, carries the expired stamp.
        assertTrue(rows.toString(), rows.get(0).startsWith("2|.25%|加息券|加息天数 ： 15天|") && rows.get(0).endsWith("|icon_my_discount_used"));
        assertTrue(rows.toString(), rows.get(1).startsWith("50|福利金|收益天数 ： 15天|") && rows.get(1).endsWith("|icon_my_discount_passed"));
    }
}
