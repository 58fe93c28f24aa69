/*
 * Drives the wealth tab of the main screen against a restarted StubServer. Each test logs a seeded
 * user in, opens the main screen, switches to the wealth tab and waits until a WealthFragment with
 * a view is found. One test checks the figures the tab renders from the server's reply, and that
 * the recharge and withdraw buttons start the deposit and cash screens, whose limit texts are then
 * read. The other changes the user's depository state on the server between clicks and checks
 * which account screen each button starts for each state.
 */
package com.garvebex.pangmaobao.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.fragment.WealthFragment;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWCashActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWDepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my-wealth tab (app/myWealth/index) and its recharge and withdraw buttons. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    /**
     * Stops and then starts the stub server before every test, so each test's requests go to a
     * server started for that test.
     */
    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Logs in, starts the main screen, taps the wealth radio button and blocks until
     * Steps.fragment finds a WealthFragment with a view. Only the activity is returned, since the
     * tests read every view through it.
     */
    private static MainActivity wealthTab(String mobile) {
        Steps.login(mobile);
        MainActivity main = Steps.main();
        main.findViewById(R.id.rbtn_main_wealth).performClick();
        Steps.fragment(main, WealthFragment.class);
        return main;
    }

    @Test
    public void figuresComeFromTheServerAndTheButtonsOpenRechargeAndWithdraw() {
        MainActivity main = wealthTab("13800000001");
        // The balance is set from the server's reply, so the test waits for its formatted value
        // before reading the other figures.
        Host.await(() -> Host.text(main, R.id.tv_wealth_account_balance).equals("50,000.00"));
        int[] ids = {R.id.tv_wealth_total_assets, R.id.tv_wealth_my_regularnum, R.id.tv_wealth_yesterday_income,
                R.id.tv_wealth_total_income, R.id.tv_wealth_my_invatationnum, R.id.tv_wealth_my_discountnum,
                R.id.tv_wealth_my_currentnum, R.id.tv_main_menu_account};
        // Each figure gets a trailing bar, so one assertion compares all eight texts in order;
        // that is why the expected string ends with a bar.
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(Host.text(main, id)).append('|');
        }
        assertEquals("80,000.00|¥30,000.00|8.11|累计收益  33.33元|2人|3张|4笔|3 张|", shown.toString());

        main.findViewById(R.id.tv_wealth_deposit).performClick();
        // Host.started gives the intent the click started, and the deposit screen is built from
        // that same intent so it reads whatever extras the wealth tab put there.
        Intent deposit = Host.started(XWDepositActivity.class);
        Activity screen = Robolectric.buildActivity(XWDepositActivity.class, deposit).setup().get();
        assertEquals("单笔5万元,单日20万元", Host.text(screen, R.id.tv_xwdeposit_limit));
        main.findViewById(R.id.tv_wealth_cash).performClick();
        Intent cash = Host.started(XWCashActivity.class);
        screen = Robolectric.buildActivity(XWCashActivity.class, cash).setup().get();
        assertEquals("单笔提现金额5万元,单日提现金额20万元", Host.text(screen, R.id.tv_xwcash_limit));
    }

    @Test
    public void rechargeAndWithdrawOpenTheDepositoryScreensTheAccountStillNeeds() {
        MainActivity main = wealthTab("13800000001");
        State.User user = StubServer.state().byMobile("13800000001");
        String[] states = {"inactive", "none", "active"};
        Class<?>[] screens = {XWUserActivateActivity.class, XWBindBankCardAndRegisterActivity.class, XWBindBankCardActivity.class};
        // Each pass sets one depository state and clears the bank card, then expects both buttons
        // to start the same screen: inactive gives XWUserActivateActivity, none gives
        // XWBindBankCardAndRegisterActivity, active gives XWBindBankCardActivity.
        for (int i = 0; i < 3; i++) {
            // The server's user record is changed while holding the lock on StubServer.state(),
            // the same object the other tests lock when they edit server data.
            synchronized (StubServer.state()) {
                user.depository = states[i];
                user.bankCardNo = null;
            }
            for (int button : new int[] {R.id.tv_wealth_deposit, R.id.tv_wealth_cash}) {
                // Lets queued work run for 50 ms before each click, so a click is not sent while
                // the previous one is still being handled on the same main screen.
                Host.settle(50);
                main.findViewById(button).performClick();
                Host.started(screens[i].asSubclass(Activity.class));
            }
        }
    }
}
