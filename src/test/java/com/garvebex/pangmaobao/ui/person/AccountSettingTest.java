/*
 * Checks the account-settings screen for several seeded users, each logged in through Steps and
 * opened only once its data has loaded. open builds the activity through setup and waits for the
 * account text. tap clicks a row and expects a started-for-result intent with request code 300 and
 * fromActivity. It returns that intent so a result can be fed back. The tests cover the masked
 * account data, the trade-password and logout rows, where the name and card rows lead in each
 * depository state, and the reload after a card is bound.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWModifyTradePasswordActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Account settings (opened from the drawer's head or row, no extras). */
public class AccountSettingTest extends Steps {

    /** Logs the user in and opens the screen once its data has come. */
    private static AccountSettingActivity open(String mobile) {
        // The login comes first because the screen asks the server for the logged-in user's data
        // when setup creates it.
        login(mobile);
        final AccountSettingActivity a = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The account text starts empty and is filled when the server answers, so a non-empty text
        // means the data has arrived.
        Host.await(() -> !Host.text(a, R.id.tv_account_setting_account).isEmpty());
        return a;
    }

    /** Taps the row and gives the screen it asks for with a result. */
    private static ShadowActivity.IntentForResult tap(final Activity a, int row, Class<? extends Activity> screen) {
        click(a, row);
        // peek waits without taking the intent; get then takes it, so the next tap sees only its
        // own start.
        Host.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        // 300 is also the request code this screen is handed back through receiveResult below.
        assertEquals(300, asked.requestCode);
        assertEquals("AccountSettingActivity", asked.intent.getStringExtra("fromActivity"));
        return asked;
    }

    @Test
    public void showsTheAccountOpensTheTradePasswordChangeAndLogsOut() {
        AccountSettingActivity a = open("13800000001");
        // The masks keep the first three and last four digits, so 13800000001 becomes 138****0001;
        // the ID keeps four at each end with ten stars between.
        assertEquals("138****0001", Host.text(a, R.id.tv_account_setting_account));
        assertEquals("138****0001", Host.text(a, R.id.tv_account_setting_phone));
        assertEquals("1101**********1234", Host.text(a, R.id.tv_account_setting_idauthentication));
        assertEquals("*三", Host.text(a, R.id.tv_account_setting_name));
        // With a real name and a bound card, both rows are disabled and the bound-card row is
        // shown.
        assertFalse(a.findViewById(R.id.rl_account_setting_name).isEnabled());
        assertEquals("工商银行(1234)", Host.text(a, R.id.tv_account_setting_bankcard));
        assertFalse(a.findViewById(R.id.reout_account_setting_bankcard).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_account_setting_isbindbankCard).getVisibility());

        click(a, R.id.rl_account_setting_modifytradepassword);
        Host.started(XWModifyTradePasswordActivity.class);

        // Logout finishes the screen, starts login and clears the server token.
        click(a, R.id.tv_account_setting_quit);
        Host.started(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertNull(user("13800000001").token);
        // readBoolean with a true default returns false, so both flags were stored as false rather
        // than left unset.
        assertFalse(PreferenceUtil.readBoolean("isLoginSuccess", true));
        assertFalse(PreferenceUtil.readBoolean("isUserActivate", true));
    }

    @Test
    public void realNameAndCardRowsGoWhereTheDepositoryStateSaysAndABoundCardReloads() {
        // This user has no real name, so both rows are enabled and show their prompts, and the
        // name row opens register-and-bind.
        AccountSettingActivity a = open("13800000003");
        assertEquals("去认证", Host.text(a, R.id.tv_account_setting_name));
        assertTrue(a.findViewById(R.id.rl_account_setting_name).isEnabled());
        assertEquals("去绑卡", Host.text(a, R.id.tv_account_setting_bankcard));
        assertTrue(a.findViewById(R.id.reout_account_setting_bankcard).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.rl_account_setting_isbindbankCard).getVisibility());
        tap(a, R.id.rl_account_setting_name, XWBindBankCardAndRegisterActivity.class);

        // For a user who needs activation, the card row opens the activation screen instead.
        tap(open("13800000002"), R.id.reout_account_setting_bankcard, XWUserActivateActivity.class);

        // For a user with a depository account but no card, the card row opens plain card binding.
        a = open("13800000004");
        ShadowActivity.IntentForResult asked = tap(a, R.id.reout_account_setting_bankcard, XWBindBankCardActivity.class);
        // the card bound on the gateway comes back with isBindCard and the screen reloads
        State state = StubServer.state();
        // The server record is changed under its lock before the result arrives, so the reload
        // isBindCard causes sees the card ending 5678.
        synchronized (state) {
            user("13800000004").bankCardNo = "6222020000005678";
        }
        // receiveResult hands the result to onActivityResult with code 300, and isBindCard true
        // makes the screen ask the server again.
        shadowOf(a).receiveResult(asked.intent, 300, new Intent().putExtra("isBindCard", true));
        final AccountSettingActivity reloaded = a;
        Host.await(() -> Host.text(reloaded, R.id.tv_account_setting_bankcard).endsWith("(5678)"));
    }
}
