/*
 * Checks the rules the trade screens branch on: the buy bar by bid status and account state, the
 * order of the purchase checks and the dialogs they raise, the interest estimate with and without
 * a coupon, and the withdraw fee and limits. Each test reseeds the stub server and logs in the
 * user it needs, sometimes after changing that user's stored risk score, trades or balance.
 * Purchase, recharge and withdraw screens are opened the way Steps opens them.
 */
package com.garvebex.pangmaobao.ui.trade;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.PostingWebView;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.RegularProductDetailsActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWDepositActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.garvebex.pangmaobao.PostingWebView.browse;
import static com.garvebex.pangmaobao.Host.logIn;
import static com.garvebex.pangmaobao.Host.text;
import static com.garvebex.pangmaobao.Host.type;
import static com.garvebex.pangmaobao.ui.trade.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the trade jobs branch on: buy bar and account checks, amount checks, estimates, withdraw fee and limits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class TradeRulesTest {

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void buyBarByStatusAndAccountState() {
        // For this user, the buy bar on a bid that is on sale leads to activation, as checked
        // below.
        logIn("13800000002");
        RegularProductDetailsActivity soon = details(bid("XW1004"));
        // A bid not yet on sale shows 待售中 and hides the remaining amount; tapping it only toasts.
        assertEquals("待售中", text(soon, R.id.tv_regular_product_buynow));
        assertEquals(View.GONE, soon.findViewById(R.id.tv_realname_authentication_remaining).getVisibility());
        tap(soon, R.id.linout_realname_authentication_buynow);
        assertEquals("即将开售,敬请期待", ShadowToast.getTextOfLatestToast());
        RegularProductDetailsActivity ended = details(bid("XW1006"));
        assertEquals("已结束", text(ended, R.id.tv_regular_product_buynow));
        tap(ended, R.id.linout_realname_authentication_buynow);
        assertEquals("已结束", ShadowToast.getTextOfLatestToast());
        // on sale: the account decides where the buy bar leads
        tap(details(bid("XW1001")), R.id.linout_realname_authentication_buynow);
        assertTrue(Host.next() instanceof XWUserActivateActivity);
        // For this user, the same tap leads to binding a bank card.
        logIn("13800000004");
        tap(details(bid("XW1001")), R.id.linout_realname_authentication_buynow);
        assertTrue(Host.next() instanceof XWBindBankCardActivity);
    }

    @Test
    public void purchaseAmountChecks() {
        logIn(ME);
        synchronized (StubServer.state()) {
            me().riskScore = 10;  // 保守型: up to 50000 in all, below the bid's risk level
        }
        RegularProductDetailsActivity d = details(bid("XW1001"));
        tap(d, R.id.linout_realname_authentication_buynow);
        // Because the risk score is below the bid's level, the buy tap first raises a risk dialog
        // that must be confirmed before the purchase screen opens.
        tap(dialog(R.id.btn_dialog_risk_comfirm), R.id.btn_dialog_risk_comfirm);
        XWPurchaseActivity p = (XWPurchaseActivity) Host.next();
        Host.settle(0);
        amount(p, "50");
        tap(p, R.id.tv_xwpurchase_comfirm_buy);
        // 50 is below the bid's minimum of 100.
        assertEquals("起投金额不能小于100.00", ShadowToast.getTextOfLatestToast());
        // more than the balance: recharge offered; the recharge returns to the purchase
        amount(p, "60000");
        tap(p, R.id.tv_xwpurchase_comfirm_buy);
        Dialog offer = dialog(R.id.tv_yesorno_title);
        assertEquals("用户余额不足,是否充值", text(offer, R.id.tv_yesorno_title));
        tap(offer, R.id.btn_yesorno_dialog_yes);
        // Accepting the offer opens recharge as the next activity; back() later hands its result
        // to the purchase screen, which then shows the new balance.
        XWDepositActivity r = (XWDepositActivity) Host.next();
        type(r, R.id.edt_xwdeposit_money, "20000");
        tap(r, R.id.btn_xwdeposit_deposit);
        Host.await(() -> r.findViewById(R.id.wb_xwweb_deposit) != null);
        browse((WebView) r.findViewById(R.id.wb_xwweb_deposit), "password", "123456");
        Host.await(r::isFinishing);
        back(r, p);
        // 50000 plus the 20000 recharged gives 70000.
        assertEquals("您的可用余额为70,000.00元", text(p, R.id.tv_xwpurchase_my_canuse));
        // unused coupons offered once; then over the risk limit (30000 held + 20100): continue dialog
        amount(p, "20100");
        tap(p, R.id.tv_xwpurchase_comfirm_buy);
        assertEquals("您有未使用优惠券,是否使用", text(dialog(R.id.tv_yesorno_title), R.id.tv_yesorno_title));
        tap(offer, R.id.btn_yesorno_dialog_no);
        // 30000 already held plus 20100 is 50100, over the 50000 this risk score allows, so a
        // continue dialog comes before the disclosure.
        tap(dialog(R.id.btn_dialog_risk_continue), R.id.btn_dialog_risk_continue);
        assertTrue(dialog(R.id.btn_dialog_risk_disclosure_book_comfirm).isShowing());
    }

    /** The purchase screen's rate as shown: the figure and its "%" tag. */
    private static String rate(Activity p) {
        // The expected strings show each text of the parent ending in a bar, as in 8.00|%|.
        return Screens.texts((View) p.findViewById(R.id.tv_xwpurchase_annualized_tag).getParent());
    }

    @Test
    public void interestEstimateWithAndWithoutCoupon() {
        logIn(ME);
        // added rate and a term range
        XWPurchaseActivity range = purchase(bid("XW1002"));
        assertEquals("9.00|%+1.00%|", rate(range));
        assertEquals("暂无可用优惠券", text(range, R.id.tv_xwpurchase_coupons));
        amount(range, "1000");
        // The two ends scale with the 90 and 120 day term: 25.00 × 120 / 90 = 33.33…, shown as
        // 33.34.
        assertEquals("25.00~33.34元", text(range, R.id.tv_xwpurchase_prospective_earningsearnings));
        // a bonus coupon counts only from its threshold on
        XWPurchaseActivity p = purchase(bid("XW1001"));
        assertEquals("8.00|%|", rate(p));
        pickCoupon(p, "投资满2000元可用");
        assertEquals("20.00福利金(满2000.00可用)", text(p, R.id.tv_xwpurchase_coupons));
        amount(p, "1000");
        // At 1000 the 2000 threshold is not met, so the estimate equals the no-coupon 6.67; at
        // 2000 it is 13.46, 0.13 above the plain 13.33 checked further down.
        assertEquals("6.67元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        amount(p, "2000");
        assertEquals("13.46元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        assertEquals("(包含活动收益0.13元)", text(p, R.id.tv_xwpurchase_prospective_activityearn));
        // An empty amount gives 0.00 and hides the activity line.
        amount(p, "");
        assertEquals("0.00元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        assertEquals(View.GONE, p.findViewById(R.id.tv_xwpurchase_prospective_activityearn).getVisibility());
        // the picker left through its head: no coupon
        tap(p, R.id.reout_xwpurchase_more);
        Activity picker = Host.next();
        // Row 1 is the picker's head; tapping it returns with no coupon chosen, so the count text
        // comes back.
        row((RecyclerView) picker.findViewById(R.id.xrcy_my_bid_discount), 1).performClick();
        back(picker, p);
        assertEquals("3张可用优惠券", text(p, R.id.tv_xwpurchase_coupons));
        amount(p, "2000");
        // Without a coupon, 2000 estimates 13.33, the 6.67 of 1000 doubled before rounding.
        assertEquals("13.33元", text(p, R.id.tv_xwpurchase_prospective_earningsearnings));
        assertEquals(View.GONE, p.findViewById(R.id.tv_xwpurchase_prospective_activityearn).getVisibility());
    }

    @Test
    public void withdrawChecksAndFee() {
        logIn(ME);
        synchronized (StubServer.state()) {
            // Three trades of type 01 are added and the balance is set to 80000; with these, the
            // fee shown is 2.00 per withdrawal.
            for (int i = 0; i < 3; i++) {
                StubServer.state().trade(me(), "01", money("100"), money("0"), "1", "工商银行");
            }
            me().balance = money("80000");
        }
        Activity c = withdraw();
        assertEquals("每笔手续费2.00元", text(c, R.id.tv_xwcash_poundage));
        // The checks run in order: zero, then over the balance of 80000, then over the single
        // limit of 5万; 60000 passes the balance check but fails the per-withdrawal one.
        type(c, R.id.edt_xwcash_money, "0");
        tap(c, R.id.tv_xwcash_cash);
        assertEquals("您的取现金额不能为0", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_xwcash_money, "90000");
        tap(c, R.id.tv_xwcash_cash);
        assertEquals("取现金额不能大于80000.00元", ShadowToast.getTextOfLatestToast());
        type(c, R.id.edt_xwcash_money, "60000");
        tap(c, R.id.tv_xwcash_cash);
        assertEquals("单笔提现金额不能大于5万元", ShadowToast.getTextOfLatestToast());
    }
}
