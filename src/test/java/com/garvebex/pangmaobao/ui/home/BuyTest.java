package com.garvebex.pangmaobao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.fragment.HomeExclusiveFragment;
import com.garvebex.pangmaobao.ui.home.widget.dialog.ImmediateEvaluationDialog;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity;
import com.garvebex.pangmaobao.ui.trade.entity.AppInvestViewEntity;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.ReRiskDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying from the bid list (app/invest/view, the depository and risk checks, the purchase screen). */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * The exclusive list of the main screen opened by openList; buy reads its RecyclerView.
     */
    private HomeExclusiveFragment list;

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    private void openList(String mobile) {
        Steps.login(mobile);
        list = Steps.fragment(Steps.main(), HomeExclusiveFragment.class);
        // Waiting for five rows means buy has bound rows to tap.
        Host.await(() -> Steps.rows(list).size() == 5);
    }

    /** Taps the buy button of the row (0 = first bid). */
    private void buy(int row) {
        RecyclerView view = (RecyclerView) list.getView().findViewById(R.id.xrcy_home_exclusive);
        // Row positions are shifted by two items before the first bid, so row 0 is at 2; the
        // scroll and the looper run get its holder laid out.
        view.scrollToPosition(row + 2);
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewHolderForAdapterPosition(row + 2).itemView.findViewById(R.id.tv_item_home_buy).performClick();
    }

    private static Dialog awaitDialog(Class<? extends Dialog> type) {
        // Checks both type and showing, since the latest dialog may be an earlier one of another
        // type or one already closed.
        Host.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyPassesTheChecksAndOpensThePurchaseScreenWithTheBid() {
        openList("13800000001");
        buy(0);
        Intent intent = Host.started(XWPurchaseActivity.class);
        assertEquals("2", intent.getStringExtra("bidType"));
        AppInvestViewEntity entity = intent.getParcelableExtra("appInvestViewEntity");
        assertEquals("XW1001", entity.bidVo.depositBidNo);
        // Built from the very intent the app sent, so the screen's fields must come from its
        // extras alone.
        Activity purchase = Robolectric.buildActivity(XWPurchaseActivity.class, intent).setup().get();
        assertEquals("专享宝A001", Host.text(purchase, R.id.tv_xwpurchase_name));
        assertEquals("30天", Host.text(purchase, R.id.tv_xwpurchase_time_limit));
        assertEquals("您的可用余额为50,000.00元", Host.text(purchase, R.id.tv_xwpurchase_my_canuse));
    }

    @Test
    public void depositoryStateRiskAndSaleStatusDecideWhereBuyLeads() {
        // Indexed together with screens: buy by user i must open screens[i].
        String[] mobiles = {"13800000002", "13800000003", "13800000004"};
        Class<?>[] screens = {XWUserActivateActivity.class, XWBindBankCardAndRegisterActivity.class, XWBindBankCardActivity.class};
        openList("13800000001");
        for (int i = 0; i < 3; i++) {
            // The list stays open; only the stored login changes before each tap.
            Steps.login(mobiles[i]);
            buy(0);
            Host.started(screens[i].asSubclass(Activity.class));
        }
        // Back to the first user, whose State.User record the risk steps below change.
        State.User user = Steps.login("13800000001");
        // Row 3, the fourth bid, ends in a toast rather than a new screen.
        buy(3);
        assertEquals("即将开售,敬请期待", ShadowToast.getTextOfLatestToast());

        buy(2);   // R5 above the user's R4: warned, may go on
        Dialog risk = awaitDialog(RiskDialog.class);
        risk.findViewById(R.id.btn_dialog_risk_comfirm).performClick();
        Intent intent = Host.started(XWPurchaseActivity.class);
        assertEquals("XW1003", ((AppInvestViewEntity) intent.getParcelableExtra("appInvestViewEntity")).bidVo.depositBidNo);
        assertEquals("1", intent.getStringExtra("bidType"));

        synchronized (StubServer.state()) {
            // Moving the assessment 400 days back makes buy ask for a new assessment.
            user.riskTime -= 400 * State.DAY;
        }
        buy(0);
        awaitDialog(ReRiskDialog.class).findViewById(R.id.btn_dialog_rerisk_comfirm).performClick();
        Host.started(RiskAssessmentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (StubServer.state()) {
            // With no score at all, buy asks for a first evaluation instead.
            user.riskScore = null;
        }
        buy(0);
        awaitDialog(ImmediateEvaluationDialog.class).findViewById(R.id.btn_immediate_evaluation_comfirm).performClick();
        Host.started(RiskAssessmentActivity.class);
        // The confirm started only the risk screen; no other activity is left queued.
        assertTrue(Host.nothingStarted());
    }
}
