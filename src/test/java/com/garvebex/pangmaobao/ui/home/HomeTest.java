package com.garvebex.pangmaobao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.viewflow.ViewFlow;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.adapter.BannerAdapter;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponOneDialog;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponThreeDialog;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponTwoDialog;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's banners, the drawer's data and the new-coupon pop-up (app/bid/todayRecommend). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    private static String banners(MainActivity main) {
        // Gives the count and the first title joined by a space, or null while the ViewFlow has no
        // adapter yet.
        BannerAdapter adapter = (BannerAdapter) ((ViewFlow) main.findViewById(R.id.vf_home)).getAdapter();
        return adapter == null ? null : adapter.banners.size() + " " + adapter.banners.get(0).get("title");
    }

    @Test
    public void bannersDrawerDataAndCouponPopUpComeFromTheServerAndTheCache() {
        State.User user = Steps.login("13800000001");
        // Clearing this coupon's notified flag makes it the one new coupon the pop-up should list.
        State.Coupon fresh = StubServer.state().usableCoupons(user).get(0);
        synchronized (StubServer.state()) {
            fresh.notified = false;
        }
        final MainActivity main = Steps.main();
        // The drawer's count text is waited on as the sign that its reply arrived; the other
        // fields are read after it.
        Host.await(() -> Host.text(main, R.id.tv_main_menu_account).equals("3 张"));
        assertEquals("积极型", Host.text(main, R.id.tv_main_menu_risklevel));
        assertEquals("138****0001", Host.text(main, R.id.tv_menu_account));
        assertEquals("3 新手专享福利", banners(main));
        final ImageView head = (ImageView) main.findViewById(R.id.cimg_menu_head);
        // The head starts as the launcher icon; the wait ends once it has been replaced.
        Host.await(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        Dialog popUp = ShadowDialog.getLatestDialog();
        // One new coupon gives the single-coupon dialog, with one row.
        assertTrue(popUp instanceof CouponOneDialog && popUp.isShowing());
        assertEquals(1, ((RecyclerView) popUp.findViewById(R.id.rcy_coupon)).getAdapter().getItemCount());
        assertTrue(fresh.notified);

        // with the server gone, a new main screen shows the banners and drawer data of the last reply
        StubServer.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read straight after setup with no wait, so the banners must come from data already
        // stored.
        assertEquals("3 新手专享福利", banners(again));
        assertEquals("积极型", Host.text(again, R.id.tv_main_menu_risklevel));
    }

    @Test
    public void popUpFollowsTheCountOfNewCoupons() {
        State.User user = Steps.login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.await(() -> Host.text(controller.get(), R.id.tv_main_menu_account).equals("3 张"));
        // No coupon is marked new, so no pop-up shows.
        assertNull(ShadowDialog.getLatestDialog());
        Class<?>[] kinds = {CouponTwoDialog.class, CouponThreeDialog.class};
        // Two new coupons must give CouponTwoDialog and three CouponThreeDialog; kinds[n - 2]
        // picks which.
        for (int n = 2; n <= 3; n++) {
            synchronized (StubServer.state()) {
                for (int i = 0; i < n; i++) {
                    StubServer.state().usableCoupons(user).get(i).notified = false;
                }
            }
            // Pausing and resuming makes the screen request again and see the coupons just marked.
            controller.pause().resume();
            final Class<?> kind = kinds[n - 2];
            Host.await(() -> kind.isInstance(ShadowDialog.getLatestDialog()));
            Dialog popUp = ShadowDialog.getLatestDialog();
            RecyclerView list = (RecyclerView) popUp.findViewById(R.id.rcy_coupon);
            assertEquals(n, list.getAdapter().getItemCount());
            // one row view drawn with each coupon in turn, as rows are recycled: the small rate
            // part shows for a rate coupon alone
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
            // One holder is rebound 2n times, for n=3 at positions 0,1,2,0,1,2, so a visibility
            // set for one coupon must be undone for the next.
            for (int i = 0; i < 2 * n; i++) {
                list.getAdapter().bindViewHolder(row, i % n);
                boolean rate = ((TextView) row.itemView.findViewById(R.id.tv_coupon_Type)).getText().toString().equals("加息券");
                assertEquals(rate ? View.VISIBLE : View.GONE, row.itemView.findViewById(R.id.tv_coupon_facevalue_small).getVisibility());
            }
            // Closed before the next round marks more coupons.
            popUp.dismiss();
        }
    }
}
