package com.garvebex.pangmaobao.ui.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.trade.activity.RegularProductDetailsActivity;
import com.garvebex.pangmaobao.ui.trade.activity.TradeRecordActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWCashActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWDepositActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity;
import com.garvebex.pangmaobao.ui.trade.entity.AppWithDrawViewEntity;
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordAllFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordIncomeFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordSpendingFragment;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the trade tests do as a person: open a screen as its caller does, tap, pick a coupon, read a list. */
final class Steps {

    static final String ME = "13800000001";

    private Steps() {
    }

    static State.User me() {
        return StubServer.state().byMobile(ME);
    }

    static State.Bid bid(String no) {
        return StubServer.state().bid(no);
    }

    /** Taps a view, then lets the app run (ButterKnife takes the next tap only after an idle). */
    static void tap(Object in, int id) {
        Host.click(in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id));
    }

    /** Puts the timers (Observable.interval) on a clock that the test moves; reset after each test. */
    static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        return clock;
    }

    /** Moves the clock on in steps, letting the main thread take each tick. */
    static void tick(TestScheduler clock, long ms, int steps) {
        for (int i = 0; i < steps; i++) {
            clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
            Host.settle(0);
        }
    }

    /** The dialog on screen that holds the view (the loading dialog comes and goes between). */
    static Dialog dialog(int id) {
        Dialog[] found = new Dialog[1];
        Host.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the bid's details as the home lists do and waits for them. */
    static RegularProductDetailsActivity details(State.Bid b) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegularProductDetailsActivity.class);
        i.putExtra("bidId", String.valueOf(b.id));
        i.putExtra("name", b.name);
        i.putExtra("bidType", b.bidType);
        RegularProductDetailsActivity a = Robolectric.buildActivity(RegularProductDetailsActivity.class, i).setup().get();
        Host.await(() -> Host.text(a, R.id.tv_regular_product_total).length() > 0);
        return a;
    }

    /** From the details, the buy bar: the purchase screen the checks open. */
    static XWPurchaseActivity purchase(State.Bid b) {
        RegularProductDetailsActivity d = details(b);
        tap(d, R.id.linout_realname_authentication_buynow);
        XWPurchaseActivity p = (XWPurchaseActivity) Host.next();
        Host.settle(0);
        return p;
    }

    /** Types the amount and ticks the agreement box. */
    static void amount(Activity p, String money) {
        Host.type(p, R.id.edt_xwpurchase_money, money);
        if (!((CheckBox) p.findViewById(R.id.cbx_xwpurchase_prospective_earning)).isChecked()) {
            tap(p, R.id.cbx_xwpurchase_prospective_earning);
        }
    }

    /**
     * The coupon row opens the picker for a result; the coupon with that condition ("投资满N元可用")
     * is tapped and the result handed back to the purchase screen.
     */
    static void pickCoupon(Activity p, String limit) {
        tap(p, R.id.reout_xwpurchase_more);
        Activity picker = Host.next();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.xrcy_my_bid_discount);
        Host.await(() -> list.getAdapter().getItemCount() > 3);
        for (int pos = 2; ; pos++) {
            View row = row(list, pos);
            if (Host.text(row, R.id.tv_my_discount_useDownLimit).equals(limit)) {
                row.performClick();
                break;
            }
        }
        back(picker, p);
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    static void back(Activity done, Activity to) {
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.settle(0);
    }

    static String token() {
        return PreferenceUtil.readString("userToken", "");
    }

    /** The recharge screen as the wealth tab opens it: with the rechargeView reply. */
    static XWDepositActivity recharge() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XWDepositActivity.class);
        i.putExtra("appRechargeRechargeView", StubServer.call("app/recharge/rechargeView", null, token()));
        return Robolectric.buildActivity(XWDepositActivity.class, i).setup().get();
    }

    /** The withdraw screen as the wealth tab opens it: the withdraw view and the bank's limits. */
    static XWCashActivity withdraw() {
        String reply = StubServer.call("app/withdraw/view", null, token());
        JSONObject bank = JSON.parseObject(reply).getJSONObject("bankVO");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XWCashActivity.class);
        i.putExtra("appWithDrawViewEntity", JsonUtil.getObject(reply, AppWithDrawViewEntity.class));
        i.putExtra("withdrawPerLimitFmt", bank.getString("withdrawPerLimitFmt"));
        i.putExtra("withdrawDayLimitFmt", bank.getString("withdrawDayLimitFmt"));
        return Robolectric.buildActivity(XWCashActivity.class, i).setup().get();
    }

    static TradeRecordActivity records() {
        return Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
    }

    /** The list of the records tab (0 all, 1 income, 2 spending). */
    static RecyclerView list(Activity a, int tab) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == (tab == 0 ? TradeRecordAllFragment.class : tab == 1 ? TradeRecordIncomeFragment.class : TradeRecordSpendingFragment.class)) {
                return (RecyclerView) f.getView().findViewById(R.id.xrcy_trade_record);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The view at adapter position n of a list. */
    static View row(RecyclerView list, int n) {
        list.scrollToPosition(n);
        Host.settle(0);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s);
    }
}
