/*
 * Checks the two-step trade password screen. Six digits on the first step enable next. The second
 * step asks for them again and enables confirm only when the same digits are typed, and the server
 * then stores an MD5 of them for the user. The screen is built directly, after Steps.login logs in
 * a seeded user.
 */
package com.garvebex.pangmaobao.ui.person;

import android.app.Activity;
import android.view.View;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.person.activity.SetTradePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trade password set natively in two steps (nothing in the app starts the screen). */
@RunWith(RobolectricTestRunner.class)
public class SetTradePasswordTest {

    @Before
    public void seed() {
        // Stopping and then starting gives each test fresh seeded server data, as Steps.seed does
        // for its subclasses; this class does not extend Steps.
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void setsTheTradePasswordAfterTheSameSixDigitsTwice() {
        Steps.login("13800000004");
        Activity a = Robolectric.buildActivity(SetTradePasswordActivity.class).setup().get();
        View next = a.findViewById(R.id.tv_set_trade_password_next);
        // Five digits are one short, so next stays disabled.
        Host.type(a, R.id.psedt_set_trade_password, "13579");
        assertFalse(next.isEnabled());
        Host.type(a, R.id.psedt_set_trade_password, "135790");
        assertTrue(next.isEnabled());
        next.performClick();
        // Settling lets the switch to the confirm step run before the toolbar title is read.
        Host.settle(0);

        assertEquals("确认交易密码", DepositoryFlowsTest.title(a, R.id.tb_set_trade_password));
        View confirm = a.findViewById(R.id.tv_set_trade_password_comfirm);
        // A different sixth digit keeps confirm disabled.
        Host.type(a, R.id.psedt_set_trade_password, "135791");
        assertFalse(confirm.isEnabled());
        Host.type(a, R.id.psedt_set_trade_password, "135790");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Host.awaitToast("密码设置成功");
        assertTrue(a.isFinishing());
        assertEquals(StubServer.md5("135790"), Steps.user("13800000004").tradePassword);
    }
}
