package com.garvebex.pangmaobao.ui.wealth;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationQrcodeActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitedRecordActivity;
import com.garvebex.pangmaobao.ui.wealth.fragment.InvitedRecordInvestFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.InvitedRecordUninvestFragment;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;

import static com.garvebex.pangmaobao.ui.wealth.Screens.rows;
import static com.garvebex.pangmaobao.ui.wealth.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My invitation page and its bridge, the invitation QR code, invited records. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    private State.User user;

    @Before
    public void seed() {
        // Stopping before starting gives each test freshly seeded data, so invites, coupons and
        // files from an earlier test do not carry over.
        StubServer.stop();
        StubServer.start();
        Host.logIn("13800000001");
        user = StubServer.state().byMobile("13800000001");
    }

    /**
     * The JavaScript bridge is an app object with public no-argument methods, so the test calls it
     * by method name through reflection, as the page's script would.
     */
    private static void call(Object bridge, String method) throws Exception {
        bridge.getClass().getMethod(method).invoke(bridge);
    }

    @Test
    public void invitationPageAndItsBridge() throws Exception {
        MyInvitationActivity a = Screens.start(MyInvitationActivity.class);
        WebView web = a.findViewById(R.id.wv_my_invited);
        Host.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The base URL is taken from the value start() returns, and both the loaded page and the
        // stored invite link must begin with it.
        String base = StubServer.start().base;
        assertEquals(base + "open/invite/page?userToken=" + user.token, shadowOf(web).getLastLoadedUrl());
        assertEquals(base + "open/invite/register?inviteCode=" + user.inviteCode, PreferenceUtil.readString("inviteUrl", ""));
        String page = Screens.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("已邀请") && page.contains("2人") && page.contains("app.clickInvite()"));

        Object bridge = shadowOf(web).getJavascriptInterface("app");
        call(bridge, "clickInvite");
        // The share toast is posted to the main looper, so the looper runs before the toast is
        // read.
        Host.settle(0);
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
        call(bridge, "myInviteQrcode");
        assertTrue(Host.next() instanceof MyInvitationQrcodeActivity);
        call(bridge, "inviteRecord");
        assertTrue(Host.next() instanceof MyInvitedRecordActivity);
    }

    @Test
    public void qrCodeFromServerSavedAndShared() {
        // the reply comes after the screen is laid out, as over a phone's network
        MyInvitationQrcodeActivity a;
        // The screen is built and the first save is tapped while the test holds the state's lock;
        // the QR image is awaited only after the block ends.
        synchronized (StubServer.state()) {
            a = Screens.start(MyInvitationQrcodeActivity.class);
            // saved before the QR code arrived: nothing to save
            a.findViewById(R.id.rl_my_invation_qrcode_qr).performLongClick();
            Host.settle(0);
            Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_for_qrcode_save));
            assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        }
        ImageView qr = a.findViewById(R.id.img_my_invation_qrcode_qr);
        Host.await(() -> qr.getDrawable() != null);
        // the server's QR image (300 px)
        assertEquals(300, qr.getDrawable().getIntrinsicWidth());

        a.findViewById(R.id.rl_my_invation_qrcode_qr).performLongClick();
        Host.settle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        Host.click(d.findViewById(R.id.btn_select_for_qrcode_save));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must be in Pictures/pangmaobao, so the failed save made
        // before the image arrived wrote nothing there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pangmaobao").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // Each long press opens a new choice dialog, and the latest one is used for sharing.
        a.findViewById(R.id.rl_my_invation_qrcode_qr).performLongClick();
        Host.settle(0);
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_for_qrcode_share));
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void invitedRecordsInTwoTabsWithPaging() {
        State state = StubServer.state();
        synchronized (state) {
            // The loop registers 13900000010 to 13900000019 (i = 0 gives "139000000" + 10), all
            // invited by the logged-in user.
            for (int i = 0; i < 10; i++) {
                state.register("139000000" + (10 + i), StubServer.md5("Abcd1234"), user);
            }
            // one invitee who has invested
            State.Invest in = new State.Invest();
            in.id = state.nextId();
            in.userId = state.byMobile("13800000002").id;
            in.bidId = state.bid("XW1001").id;
            in.amount = new BigDecimal("500");
            state.invests.add(in);
        }
        MyInvitedRecordActivity a = Screens.start(MyInvitedRecordActivity.class);
        RecyclerView invested = Screens.list(a, InvitedRecordInvestFragment.class, R.id.xrcy_invited_record);
        Host.await(() -> rows(invested) == 1);
        String day = State.date(state.byMobile("13800000002").createTime);
        // The invitee's mobile shows masked, and the date is its createTime as State.date formats
        // it.
        assertTrue(texts(invested), texts(invested).contains("1|138****0002|" + day + "|"));

        Host.click(a.findViewById(R.id.rbtn_invited_record_uninvestfriend));
        RecyclerView uninvested = Screens.list(a, InvitedRecordUninvestFragment.class, R.id.xrcy_invited_record);
        // The uninvested tab holds 11 invitees in all and loads them in pages: 5, then 10 after a
        // scroll, then 11.
        Host.await(() -> rows(uninvested) == 5);
        assertTrue(texts(uninvested), texts(uninvested).contains("138****0003|"));
        Screens.scrollToEnd(uninvested);
        Host.await(() -> rows(uninvested) == 10);
        Screens.scrollToEnd(uninvested);
        Host.await(() -> rows(uninvested) == 11);
        // Two more scrolls ask for a page past the last one; the count must stay 11 and the
        // end-of-list footer must show.
        Screens.scrollToEnd(uninvested);
        Screens.scrollToEnd(uninvested);
        Host.await(() -> texts(uninvested).contains("没有更多了"));
        assertEquals(11, rows(uninvested));
        assertTrue(texts(uninvested), texts(uninvested).contains("139****0019|") && texts(uninvested).contains("没有更多了"));
    }
}
