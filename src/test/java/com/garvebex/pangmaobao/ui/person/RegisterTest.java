/*
 * Drives the register tab of LoginActivity against the stub server, which Steps reseeds before
 * each test. The first test registers a new mobile end to end: it requests the SMS code, watches
 * the countdown, fills the form and ticks the agreement, then checks the next screen, the stored
 * password hash and the saved login preferences. The second clicks each agreement link and matches
 * the AgreementActivity URL and page title. The last walks the screen's own checks in order, then
 * two refusals from the server.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Register on the register tab, opened as the drawer's 注册 opens it. */
public class RegisterTest extends Steps {

    /**
     * A mobile with no user in the seeded data: the refusal test asserts user(MOBILE) is still
     * null after a wrong code.
     */
    private static final String MOBILE = "13900000009";
    /**
     * The order matches the first three columns of each validation case, since fill types texts[i]
     * into ids[i]; the fourth column, the expected toast, is left over.
     */
    private static final int[] FIELDS = {R.id.edt_register_phone, R.id.edt_register_phonecode, R.id.edt_register_password};

    private static LoginActivity registerTab() {
        // The fromActivity extra reproduces how the drawer opens the screen, which is what puts it
        // on the register tab.
        Intent intent = new Intent().putExtra("fromActivity", "fromMainActivity");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void registersWithTheSmsCodeAndGoesOnToOpenTheDepositoryAccount() {
        LoginActivity a = registerTab();
        Host.type(a, R.id.edt_register_phone, MOBILE);
        // The code request goes to the server and the toast comes only when the reply is handled,
        // so it is awaited rather than read at once.
        click(a, R.id.tv_register_phonecode);
        Host.awaitToast("验证码已发送");
        // the countdown's first tick comes from a timer thread, beside the reply that toasts
        Host.await(() -> Host.text(a, R.id.tv_register_phonecode).startsWith("重新获取("));
        // The button stays disabled while it counts down, so a second request cannot be sent.
        assertFalse(a.findViewById(R.id.tv_register_phonecode).isEnabled());

        // The code is read back from the stub server's record of the last SMS to this mobile, so
        // the test never fixes its value.
        Host.type(a, R.id.edt_register_phonecode, StubServer.lastSmsCode(MOBILE));
        Host.type(a, R.id.edt_register_password, "Pass5678");
        ((CheckBox) a.findViewById(R.id.cbx_register_agreement)).setChecked(true);
        click(a, R.id.tv_register_register);

        // a new user has no depository account yet
        Intent next = Host.started(XWBindBankCardAndRegisterActivity.class);
        // The next screen is told it was opened from login.
        assertEquals("login", next.getStringExtra("fromActivity"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        State.User u = user(MOBILE);
        // The server keeps an MD5 of the password, so the stored value is compared with
        // StubServer.md5 of the same text.
        assertEquals(StubServer.md5("Pass5678"), u.password);
        // The token saved locally must be the one the server issued to the new user.
        assertEquals(u.token, PreferenceUtil.readString("userToken", null));
        assertEquals(MOBILE, PreferenceUtil.readString("userMobile", null));
        assertTrue(PreferenceUtil.readBoolean("isLoginSuccess", false));
    }

    @Test
    public void theThreeAgreementLinksOpenTheServersPages() throws Exception {
        LoginActivity a = registerTab();
        // Three parallel arrays: link i must open protocol ids[i], and that page must contain
        // titles[i].
        int[] links = {R.id.tv_register_useprotocol, R.id.tv_register_privacy, R.id.tv_register_registprotocol};
        String[] titles = {"用户使用协议", "隐私政策", "注册协议"};
        String[] ids = {"2", "12", "14"};
        for (int i = 0; i < links.length; i++) {
            click(a, links[i]);
            Intent page = Host.started(AgreementActivity.class);
            assertEquals("协议", page.getStringExtra("title"));
            String url = page.getStringExtra("url");
            // The URL is the stub server's base plus the protocol path and id.
            assertEquals(StubServer.start().base + "direct/common/protocol/" + ids[i], url);
            assertTrue(Screens.page(url).contains(titles[i]));
        }
    }

    @Test
    public void checksComeInOrderAndTheServerRefusesAWrongCodeOrAKnownMobile() {
        LoginActivity a = registerTab();
        CheckBox agreement = (CheckBox) a.findViewById(R.id.cbx_register_agreement);
        // Each row is phone, code, password and expected toast, in the order the screen checks
        // them. Each row breaks just one rule while the earlier rules pass, and the last row
        // passes all of them but leaves the agreement box unticked.
        String[][] cases = {
                {"", "1234", "Pass5678", "请输入手机号码"},
                {"1390000000", "1234", "Pass5678", "请输入正确的手机号码"},
                {MOBILE, "", "Pass5678", "请输入手机验证码"},
                {MOBILE, "123", "Pass5678", "验证码的长度为4位"},
                {MOBILE, "1234", "", "请输入登录密码"},
                {MOBILE, "1234", "Pass567", "密码长度不能小于8位"},
                {MOBILE, "1234", "56781234", "密码必须包含数字,大小写字母组合"},
                {MOBILE, "1234", "Pass5678", "请阅读协议并勾选"},
        };
        for (String[] c : cases) {
            fill(a, FIELDS, c);
            click(a, R.id.tv_register_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // With the box ticked, every local check passes, so the request reaches the server, which
        // refuses the last row's code; the null user shows nothing was created.
        agreement.setChecked(true);
        click(a, R.id.tv_register_register);
        Host.awaitToast("验证码错误");
        assertNull(user(MOBILE));

        // An already registered mobile: the server refuses before any code is sent.
        Host.type(a, R.id.edt_register_phone, "13800000001");
        click(a, R.id.tv_register_phonecode);
        Host.awaitToast("该手机号已注册");
        // Settling for 200 ms gives any countdown time to start, so the enabled check below shows
        // that none began.
        Host.settle(200);
        assertNull(StubServer.lastSmsCode("13800000001"));
        assertTrue(a.findViewById(R.id.tv_register_phonecode).isEnabled());
    }
}
