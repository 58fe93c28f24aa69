/*
 * Tests the login screen: a successful login and the preferences it writes, local input checks
 * that toast and stop before any request, a wrong password, and which screen follows for users in
 * different depository states. `logIn` builds a fresh `LoginActivity`, fills mobile and password
 * in `FIELDS` order, and taps login.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in from the login tab (opened as the drawer and the 010203 path open it). */
public class LoginTest extends Steps {

    /**
     * Order matches the values passed to `fill`: mobile first, then password.
     */
    private static final int[] FIELDS = {R.id.edt_login_phone, R.id.edt_login_password};

    private static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, FIELDS, mobile, password);
        click(login, R.id.tv_login_login);
        return login;
    }

    @Test
    public void logsInStoresTheTokenAndOpensTheMainScreen() {
        LoginActivity login = logIn("13800000001", PASSWORD);
        Intent main = Host.started(MainActivity.class);
        // A successful login opens the main screen on page 0.
        assertEquals(0, main.getIntExtra("currentPage", -1));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user("13800000001").token, PreferenceUtil.readString("userToken", null));
        assertEquals("13800000001", PreferenceUtil.readString("userMobile", null));
        assertTrue(PreferenceUtil.readBoolean("isLoginSuccess", false));
        assertTrue(PreferenceUtil.readBoolean("isUserActivate", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void inputChecksToastTheFirstFaultAndSendNothing() {
        // Each case breaks exactly one rule, checked in this order: empty mobile, a mobile not
        // starting 13, empty password, a 7-character password.
        String[][] cases = {
                {"", "Abcd1234", "请输入手机号码"},
                {"12800000001", "Abcd1234", "请输入正确的手机号码"},
                {"13800000001", "", "请输入登录密码"},
                {"13800000001", "Abcd123", "密码长度不能小于8位"},
        };
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String[] c : cases) {
            fill(login, FIELDS, c);
            click(login, R.id.tv_login_login);
            // The failure message names the inputs of the failing case.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        Host.settle(300);
        // After settling, user 1 still has no token, so no check let a request through.
        assertNull(user("13800000001").token);
        // the fields are cut to 11 and 16 characters, so "longer than 16" never reaches the check
        Host.type(login, R.id.edt_login_phone, "138000000019");
        Host.type(login, R.id.edt_login_password, "Abcd1234Abcd12345");
        // The 12-digit input was cut to its first 11 digits.
        assertEquals("13800000001", Host.text(login, R.id.edt_login_phone));
        assertEquals(16, Host.text(login, R.id.edt_login_password).length());
    }

    @Test
    public void wrongPasswordIsToldAndTheDepositoryStatePicksTheNextScreen() {
        // The wrong password toasts from the server reply and opens nothing.
        logIn("13800000001", "Abcd12345");
        Host.awaitToast("登录密码错误");
        assertTrue(Host.nothingStarted());

        // Users 2 and 3 log in correctly but land on activation and on bank-card binding, each
        // told it came from "login"; the token is stored even though the main screen is not
        // opened.
        logIn("13800000002", PASSWORD);
        assertEquals("login", Host.started(XWUserActivateActivity.class).getStringExtra("fromActivity"));
        logIn("13800000003", PASSWORD);
        assertEquals("login", Host.started(XWBindBankCardAndRegisterActivity.class).getStringExtra("fromActivity"));
        assertEquals(user("13800000003").token, PreferenceUtil.readString("userToken", null));
    }
}
