/*
 * Tests resetting a forgotten login password with an SMS code, and changing it from account
 * settings, against the stub server. Field arrays fix the order for `fill`. Checks run on three
 * levels: the button stays disabled for incomplete forms, a click toasts local rule failures, and
 * the server refuses a wrong code or old password. Stored passwords are compared as
 * `StubServer.md5` of the plain text.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.ForgetLoginPasswordActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.ModifyLoginPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The forgotten login password and the change of the login password. */
public class PasswordTest extends Steps {

    private static final String MOBILE = "13800000001";
    private static final String NEW = "Newpass99";

    /**
     * Order for `fill`: phone, SMS code, new password, confirmation.
     */
    private static final int[] RESET = {R.id.edt_forget_password_phone, R.id.edt_forget_password_code,
            R.id.edt_forget_password_loginpassword, R.id.edt_forget_password_confirm};
    /**
     * Order for `fill`: old password, new password, confirmation.
     */
    private static final int[] CHANGE = {R.id.edt_modify_login_password_oldpassword,
            R.id.edt_modify_login_password_newpassword, R.id.edt_modify_login_password_comfrimpassword};

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_password);
        ForgetLoginPasswordActivity a = (ForgetLoginPasswordActivity) Host.next();
        Host.type(a, R.id.edt_forget_password_phone, MOBILE);
        click(a, R.id.tv_forget_password_phonecode);
        Host.awaitToast("验证码已发送");
        // Once a code has been sent, the code button is disabled.
        assertFalse(a.findViewById(R.id.tv_forget_password_phonecode).isEnabled());

        // Uses the code the stub server last sent to this mobile, so the reset passes the server's
        // check.
        fill(a, RESET, MOBILE, StubServer.lastSmsCode(MOBILE), NEW, NEW);
        assertTrue(a.findViewById(R.id.tv_forget_password_next).isEnabled());
        click(a, R.id.tv_forget_password_next);
        Host.awaitToast("修改成功，请重新登录");
        Host.started(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(StubServer.md5(NEW), user(MOBILE).password);
    }

    @Test
    public void resetIsOfferedOnlyForAFullFormAndRefusedWithoutLettersOrTheRightCode() {
        ForgetLoginPasswordActivity a = Robolectric.buildActivity(ForgetLoginPasswordActivity.class).setup().get();
        View next = a.findViewById(R.id.tv_forget_password_next);
        // Each row leaves the form not ready: a 10-digit phone, a 3-digit code, a 7-character
        // password, a 17-character password, or a confirmation that does not match.
        String[][] incomplete = {
                {"1380000000", "1234", NEW, NEW},
                {MOBILE, "123", NEW, NEW},
                {MOBILE, "1234", "Pass567", "Pass567"},
                {MOBILE, "1234", "Newpass99Newpass9", "Newpass99Newpass9"},
                {MOBILE, "1234", NEW, "Newpass98"},
        };
        for (String[] c : incomplete) {
            fill(a, RESET, c);
            assertFalse(String.join("/", c), next.isEnabled());
        }
        // Eight digits pass the length and match checks that enable the button; only the click
        // rejects a password without letters.
        fill(a, RESET, MOBILE, "1234", "12345678", "12345678");
        assertTrue(next.isEnabled());
        click(a, R.id.tv_forget_password_next);
        assertEquals("密码必须包含数字和字母", ShadowToast.getTextOfLatestToast());

        // No code was sent, so the server refuses "1234" and the password stays unchanged.
        fill(a, RESET, MOBILE, "1234", NEW, NEW);
        click(a, R.id.tv_forget_password_next);
        Host.awaitToast("验证码错误");
        assertEquals(StubServer.md5(PASSWORD), user(MOBILE).password);

        // An empty phone is refused on the device; an unregistered number is refused by the
        // server, and no code is recorded for it.
        Host.type(a, R.id.edt_forget_password_phone, "");
        click(a, R.id.tv_forget_password_phonecode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        Host.type(a, R.id.edt_forget_password_phone, "13900000009");
        click(a, R.id.tv_forget_password_phonecode);
        Host.awaitToast("该手机号未注册");
        assertNull(StubServer.lastSmsCode("13900000009"));
    }

    @Test
    public void loginPasswordIsChangedFromAccountSettings() {
        login(MOBILE);
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(settings, R.id.rl_account_setting_modifyloginpassword);
        ModifyLoginPasswordActivity a = (ModifyLoginPasswordActivity) Host.next();
        fill(a, CHANGE, PASSWORD, NEW, NEW);
        assertTrue(a.findViewById(R.id.tv_forget_login_password_comfirm).isEnabled());
        click(a, R.id.tv_forget_login_password_comfirm);
        Host.awaitToast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals(StubServer.md5(NEW), user(MOBILE).password);
    }

    @Test
    public void changeNeedsFullLengthsLettersAMatchAndTheRightOldPassword() {
        login(MOBILE);
        ModifyLoginPasswordActivity a = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        View confirm = a.findViewById(R.id.tv_forget_login_password_comfirm);
        // Each of these keeps confirm disabled: a 7-character old password, a 7-character new
        // password, or an empty confirmation.
        fill(a, CHANGE, "Abcd123", NEW, NEW);
        assertFalse(confirm.isEnabled());
        fill(a, CHANGE, PASSWORD, "Newpas9", "Newpas9");
        assertFalse(confirm.isEnabled());
        fill(a, CHANGE, PASSWORD, NEW, "");
        assertFalse(confirm.isEnabled());

        // These forms enable the button but are refused on click with the toast in the fourth
        // column.
        String[][] refused = {
                {PASSWORD, "newpassword", "newpassword", "密码必须包含数字和字母"},
                {PASSWORD, NEW, "Newpass98", "两次密码输入不一致"},
        };
        for (String[] c : refused) {
            fill(a, CHANGE, c);
            assertTrue(confirm.isEnabled());
            click(a, R.id.tv_forget_login_password_comfirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password is refused by the server; the screen stays open and the stored
        // password is unchanged.
        fill(a, CHANGE, "Abcd12345", NEW, NEW);
        click(a, R.id.tv_forget_login_password_comfirm);
        Host.awaitToast("原登录密码错误");
        assertFalse(a.isFinishing());
        assertEquals(StubServer.md5(PASSWORD), user(MOBILE).password);
    }
}
