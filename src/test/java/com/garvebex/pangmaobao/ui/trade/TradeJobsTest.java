/*
 * Walks each trade job screen by screen: product details, purchase with and without a coupon,
 * recharge, withdraw, trade records and the phone code dialog. Each test starts from reseeded stub
 * server data with ME logged in. The @After hook resets the RxJava hooks, because Steps.clock puts
 * a TestScheduler that the test advances in place of the computation scheduler. Payments that pass
 * through a depository web page are completed with PostingWebView.browse, registered as a shadow,
 * and the tests then check the success views and the balance and sold figures held by the server.
 */
package com.garvebex.pangmaobao.ui.trade;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.PostingWebView;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.trade.activity.RegularProductDetailsActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.GetPhoneCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.garvebex.pangmaobao.PostingWebView.browse;
import static com.garvebex.pangmaobao.Host.logIn;
import static com.garvebex.pangmaobao.Host.text;
import static com.garvebex.pangmaobao.Host.type;
import static com.garvebex.pangmaobao.ui.trade.Steps.*;
import static com.garvebex.pangmaobao.ui.wealth.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen started as its caller starts it, worked through its views against
 * the server stand-in; depository steps are paid at the gateway stand-in as a browser would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class TradeJobsTest {

    @Before
    public void seed() {
        // Reseeding comes first so that login, balances and coupons start from the seeded values;
        // logIn then runs against the fresh server.
        StubServer.stop();
        StubServer.start();
        logIn(ME);
    }

    @After
    public void resetClock() {
        // Without this reset, a TestScheduler installed by clock() would stay on as the
        // computation scheduler for later tests, and their timers would not advance on their own.
        RxJavaHooks.reset();
    }

    @Test
    public void productDetailsWithTwoPagesAndScrollingHeader() {
        State.Bid b = bid("XW1002");
        // The clock is installed before the activity is built, so the progress bar's interval runs
        // on it from the start.
        TestScheduler clock = clock();
        RegularProductDetailsActivity a = details(b);
        assertEquals("9.00", text(a, R.id.tv_my_regualr_product_sevenyear));
        assertEquals("%+1.00%", text(a, R.id.tv_my_regular_product_tag));
        assertEquals("已购30人", text(a, R.id.tv_regualr_product_purchased_people));
        assertEquals("¥380,000.00", text(a, R.id.tv_regular_product_remainder));
        assertEquals("90~120天", text(a, R.id.tv_regular_product_time_limit));
        assertEquals("1,000.00元", text(a, R.id.tv_regular_product_money));
        assertEquals("(剩余可购380,000.00元)", text(a, R.id.tv_realname_authentication_remaining));
        // the bar steps up to the sold part, one percent each 20 ms
        tick(clock, 20, 30);
        // Thirty 20 ms ticks allow more than the 24 one-percent steps needed, so the text shows
        // where the bar stops.
        assertEquals("24%", text(a, R.id.tv_regular_product_percent));
        // page 0: the product; page 1: the project page from the server
        assertEquals("R3", text(a, R.id.tv_regular_product_detail_risklevel));
        assertEquals("100,000.00", text(a, R.id.tv_regular_product_detail_max));
        // a drag up moves the header out
        View sll = a.findViewById(R.id.sll_regular_product_details);
        // The moves are 500 ms apart and 40 px each, from y 600 up to 200, a 400 px drag in all;
        // the scroll stops at 360, so the header moves out only as far as the layout allows.
        long t = 0;
        sll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 200; y -= 40) {
            sll.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        sll.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(360, sll.getScrollY());
        // The project detail button turns the pager to page 1, whose web view loads the bid's
        // project page from the server.
        a.findViewById(R.id.rbtn_regular_product_projectdetail).performClick();
        Host.settle(0);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vpg_regular_product_details)).getCurrentItem());
        WebView project = (WebView) a.findViewById(R.id.wv_regular_project_introduction);
        assertEquals(StubServer.start().base + "open/bid/project/" + b.id, shadowOf(project).getLastLoadedUrl());
    }

    @Test
    public void purchaseThroughGateway() {
        State.Bid b = bid("XW1001");
        // purchase() opens the details, taps the buy bar and settles the purchase screen that ME's
        // account state leads to.
        XWPurchaseActivity p = purchase(b);
        assertEquals("专享宝A001", text(p, R.id.tv_xwpurchase_name));
        assertEquals("您的可用余额为50,000.00元", text(p, R.id.tv_xwpurchase_my_canuse));
        assertEquals("3张可用优惠券", text(p, R.id.tv_xwpurchase_coupons));
        amount(p, "1000");
        assertTrue(p.findViewById(R.id.tv_xwpurchase_comfirm_buy).isEnabled());
        tap(p, R.id.tv_xwpurchase_comfirm_buy);
        Dialog offer = dialog(R.id.tv_yesorno_title);
        assertEquals("您有未使用优惠券,是否使用", text(offer, R.id.tv_yesorno_title));
        // The clock goes in before the offer is refused, because refusing opens the risk
        // disclosure, whose countdown runs on the computation scheduler.
        TestScheduler clock = clock();
        tap(offer, R.id.btn_yesorno_dialog_no);
        // the risk disclosure: confirm only after its five-second countdown
        Dialog book = dialog(R.id.btn_dialog_risk_disclosure_book_comfirm);
        Button ok = (Button) book.findViewById(R.id.btn_dialog_risk_disclosure_book_comfirm);
        // One tick per second takes the label from 4s down to 1s with the button disabled; the
        // fifth tick shows 确定 and enables it, five seconds in all.
        for (int s = 4; s >= 1; s--) {
            assertFalse(ok.isEnabled());
            tick(clock, 1000, 1);
            assertEquals(s + "s", ok.getText().toString());
        }
        tick(clock, 1000, 1);
        assertEquals("确定", ok.getText().toString());
        assertTrue(ok.isEnabled());
        tap(book, R.id.btn_dialog_risk_disclosure_book_comfirm);
        Host.await(() -> p.findViewById(R.id.wb_xwweb_purchase) != null);
        // Entering the password on the gateway page completes the payment, and the purchase screen
        // then shows its success view.
        browse((WebView) p.findViewById(R.id.wb_xwweb_purchase), "password", "123456");
        Host.await(() -> text(p, R.id.tv_xwpurchase_success_product).equals("专享宝A001"));
        assertEquals("购买成功1000元", text(p, R.id.tv_xwpurchase_success_money));
        assertEquals(View.GONE, p.findViewById(R.id.rl_xwpurchase_success_discount).getVisibility());
        // Buying 1000 takes the bid's sold amount from 50000 to 51000 and ME's balance from 50000
        // to 49000; compareTo is used because it ignores BigDecimal scale, unlike equals.
        assertEquals(0, money("51000").compareTo(b.sold));
        assertEquals(0, money("49000").compareTo(me().balance));
        tap(p, R.id.tv_xwpurchase_success_complete);
        // Complete leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), Host.started().getComponent().getClassName());
    }

    @Test
    public void couponPickerChangesEstimateAndTheCouponIsUsed() {
        XWPurchaseActivity p = purchase(bid("XW1001"));
        amount(p, "1000");
        // Without a coupon, 1000 estimates 6.67; the 1.50% coupon raises this to 7.92, and the
        // activity line shows the difference, 1.25.
        assertEquals("6.67元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        pickCoupon(p, "投资满1000元可用");
        assertEquals("1.50%加息券(满1000.00可用)", text(p, R.id.tv_xwpurchase_coupons));
        assertEquals("7.92元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        assertEquals("(包含活动收益1.25元)", text(p, R.id.tv_xwpurchase_prospective_activityearn));
        // with a coupon chosen no offer comes: straight to the disclosure, then the gateway
        TestScheduler clock = clock();
        tap(p, R.id.tv_xwpurchase_comfirm_buy);
        Dialog book = dialog(R.id.btn_dialog_risk_disclosure_book_comfirm);
        // Five one-second ticks run the disclosure countdown out before confirm is tapped.
        tick(clock, 1000, 5);
        tap(book, R.id.btn_dialog_risk_disclosure_book_comfirm);
        Host.await(() -> p.findViewById(R.id.wb_xwweb_purchase) != null);
        browse((WebView) p.findViewById(R.id.wb_xwweb_purchase), "password", "123456");
        Host.await(() -> text(p, R.id.tv_xwpurchase_success_money).equals("购买成功1000元"));
        assertEquals("预期收益7.92元", text(p, R.id.tv_xwpurchase_success_discount_amount));
        assertEquals("使用1.50%加息券", text(p, R.id.tv_xwpurchase_success_purchase_discount));
        // The newest investment is the last in the list, and the coupon it records is looked up
        // through ME to read its status.
        State.Invest held = StubServer.state().invests.get(StubServer.state().invests.size() - 1);
        assertEquals("3", StubServer.state().couponStatus(StubServer.state().coupon(me(), String.valueOf(held.couponId))));
    }

    @Test
    public void rechargeWithinBankLimitsThroughGateway() {
        Activity r = recharge();
        // The limit text comes from the rechargeView reply that recharge() passes in as the intent
        // extra.
        assertEquals("单笔5万元,单日20万元", text(r, R.id.tv_xwdeposit_limit));
        type(r, R.id.edt_xwdeposit_money, "60000");
        // 60000 is over the single limit of 50000, so a toast refuses it before any request is
        // made.
        tap(r, R.id.btn_xwdeposit_deposit);
        assertEquals("充值金额不能大于50000.00元", ShadowToast.getTextOfLatestToast());
        type(r, R.id.edt_xwdeposit_money, "2000");
        tap(r, R.id.btn_xwdeposit_deposit);
        // The gateway web view appears only after the server answers, hence the wait.
        Host.await(() -> r.findViewById(R.id.wb_xwweb_deposit) != null);
        browse((WebView) r.findViewById(R.id.wb_xwweb_deposit), "password", "123456");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        // 2000 recharged onto the seeded 50000 gives 52000.
        assertEquals(0, money("52000").compareTo(me().balance));
    }

    @Test
    public void withdrawWithFeeThroughGateway() {
        Activity c = withdraw();
        // The hint names the whole balance as the most that can be withdrawn, and the fee here is
        // zero.
        assertEquals("最多可提现50000.00元", ((TextView) c.findViewById(R.id.edt_xwcash_money)).getHint().toString());
        assertEquals("每笔手续费0元", text(c, R.id.tv_xwcash_poundage));
        assertEquals("单笔提现金额5万元,单日提现金额20万元", text(c, R.id.tv_xwcash_limit));
        // The all button fills in that maximum.
        tap(c, R.id.tv_xwcash_all);
        assertEquals("50000.00", text(c, R.id.edt_xwcash_money));
        type(c, R.id.edt_xwcash_money, "1200");
        tap(c, R.id.tv_xwcash_cash);
        Host.await(() -> c.findViewById(R.id.wb_xwweb_cash) != null);
        browse((WebView) c.findViewById(R.id.wb_xwweb_cash), "password", "123456");
        Host.await(() -> text(c, R.id.tv_xwcash_success_product).equals("1200.00元"));
        assertEquals("0.00元", text(c, R.id.tv_xwcash_success_fees));
        // 1200 withdrawn with no fee leaves 48800 of the 50000.
        assertEquals(0, money("48800").compareTo(me().balance));
        tap(c, R.id.tv_xwcash_success_complete);
        assertTrue(c.isFinishing());
    }

    @Test
    public void tradeRecordsInThreeTabsWithPagingAndRechargeDetail() {
        // The three trades are added while holding the state's monitor, as the other tests do when
        // they change server data.
        synchronized (StubServer.state()) {
            StubServer.state().trade(me(), "01", money("300"), money("0"), "1", "工商银行");
            StubServer.state().trade(me(), "02", money("1020"), money("0"), "1", "专享宝A007");
            StubServer.state().trade(me(), "04", money("8.5"), money("0"), "1", "活动奖励");
        }
        Activity a = records();
        RecyclerView all = list(a, 0);
        // rows counts the data rows; the first page holds five, and scrolling to the end brings
        // the total to seven.
        Host.await(() -> rows(all) == 5);
        // the next page comes when the list is scrolled to its end
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        Host.await(() -> rows(all) == 7);
        assertEquals("¥+50,000.00", text(row(all, 7), R.id.tv_trade_record_money));
        // Amounts carry sign and currency: the 300 trade added above shows as ¥-300.00.
        assertEquals("¥-300.00", text(row(all, 3), R.id.tv_trade_record_money));
        tap(a, R.id.rbtn_trade_record_income);
        // The income and spending tabs split the seven rows into 3 and 4.
        Host.await(() -> rows(list(a, 1)) == 3);
        tap(a, R.id.rbtn_trade_record_spending);
        Host.await(() -> rows(list(a, 2)) == 4);
        // a recharge row opens its detail
        tap(a, R.id.rbtn_trade_record_all);
        // Back on the all tab, the row opens its detail screen, which is taken with Host.next().
        row(all, 7).performClick();
        Activity d = Host.next();
        assertEquals("+50,000.00", text(d, R.id.tv_trade_record_detail_sum));
        assertEquals("工商银行(尾号1234)", text(d, R.id.tv_trade_record_detail_bankname));
        assertEquals("充值成功", text(d, R.id.tv_trade_record_detail_arrived));
    }

    @Test
    public void phoneCodeDialogRechargesThroughItsCallback() {
        Activity r = recharge();
        String[] got = new String[2];
        // The dialog is built directly, with a listener that records the id and code and confirms
        // the recharge at the server itself, so the test can see what the dialog hands over.
        GetPhoneCodeDialog dialog = new GetPhoneCodeDialog(r, R.style.dl_password);
        dialog.setOnDepositGetCodeListener((id, code) -> {
            got[0] = id;
            got[1] = code;
            synchronized (StubServer.state()) {
                StubServer.state().confirmRecharge(id, code);
            }
        });
        // The amount 500 shows as ¥500.00, and the masked phone goes into the prompt.
        dialog.show("500", "1", "138****0001");
        assertEquals("¥500.00", text(dialog, R.id.tv_inputcode_money));
        assertEquals("请输入138****0001收到的短信验证码", text(dialog, R.id.tv_inputcode_phone));
        tap(dialog, R.id.btn_inputcode_comfirm);
        // Confirming before any code has been requested is refused with a toast.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        tap(dialog, R.id.tv_inputcode_getcode);
        Host.await(() -> text(dialog, R.id.tv_inputcode_getcode).startsWith("重新获取("));
        // The server's SMS may land after the countdown starts, so it is awaited on its own.
        Host.await(() -> StubServer.lastSmsCode(ME) != null);
        ((TextView) dialog.findViewById(R.id.edt_inputcode_code)).setText(StubServer.lastSmsCode(ME));
        assertTrue(dialog.findViewById(R.id.btn_inputcode_comfirm).isEnabled());
        // confirm is taken once the reply has brought the recharge id
        Host.await(() -> {
            // Tapping again until the dialog closes covers the time before the reply arrives.
            tap(dialog, R.id.btn_inputcode_comfirm);
            return !dialog.isShowing();
        });
        assertEquals(StubServer.lastSmsCode(ME), got[1]);
        // The listener's confirmation set the trade to status "1" and added 500 to the seeded
        // 50000.
        assertEquals("1", StubServer.state().trade(me(), got[0]).status);
        assertEquals(0, money("50500").compareTo(me().balance));
    }
}
