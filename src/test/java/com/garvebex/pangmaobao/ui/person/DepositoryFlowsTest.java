/*
 * Runs each depository screen through a full exchange with StubServer, with PostingWebView
 * shadowing WebView to record what is posted. Each test logs a user in through Steps and reaches a
 * screen by starting it directly or by tapping an account-settings row. browse then carries the
 * named fields through the page. The test checks the toast, how the screen ended, any result it
 * set and what the server stored. Screens that return a result are fed back to settings by
 * backToSettings, which waits until the card row shows the expected text.
 */
package com.garvebex.pangmaobao.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.PostingWebView;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWModifyTradePasswordActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWWebUnbindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWWebUpdateMobileActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garvebex.pangmaobao.PostingWebView.browse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The depository flows: each screen is started as its caller starts it, the form that
 * WebPostHelper posts into the WebView goes to the gateway stand-in with what a person would type,
 * and the callback URL the page ends on is handed to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class DepositoryFlowsTest {

    @Before
    public void seed() {
        // Each test gets a new server state, so changes to users made by one test never reach
        // another.
        StubServer.stop();
        StubServer.start();
    }

    static String title(Activity a, int id) {
        return ((TitleBar) a.findViewById(id)).getTitle().toString();
    }

    /** Account settings of the logged-in user, its data shown. */
    static AccountSettingActivity settings() {
        // setup runs the whole lifecycle; the wait holds until the server's data has filled the
        // card row.
        AccountSettingActivity s = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        Host.await(() -> Host.text(s, R.id.tv_account_setting_bankcard).length() > 0);
        return s;
    }

    /** Starts the screen as a caller does, with extra fromActivity (none when null). */
    static Activity start(Class<? extends Activity> type, String from) {
        // A null from starts the screen with no extra at all, as the bare callers do, not with an
        // empty fromActivity.
        return from == null ? Screens.start(type) : Screens.start(type, "fromActivity", from);
    }

    /** Taps a row of account settings and returns the screen it opens. */
    static Activity tap(Activity from, int id) {
        // performClick runs the row's listener directly; Host.next then returns the screen it
        // started.
        from.findViewById(id).performClick();
        return Host.next();
    }

    /** The screen ended with result 300 isBindCard; handed back, the settings show the new card row. */
    static void backToSettings(AccountSettingActivity s, Activity a, String card) {
        // All three checks come before the hand-back, and receiveResult passes the screen's own
        // intent as the request it answers.
        assertTrue(a.isFinishing());
        assertEquals(300, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isBindCard", false));
        shadowOf(s).receiveResult(a.getIntent(), 300, shadowOf(a).getResultIntent());
        // Waits for the exact card text, e.g. the bank and last four digits after binding, or the
        // bind prompt after unbinding.
        Host.await(() -> Host.text(s, R.id.tv_account_setting_bankcard).equals(card));
    }

    @Test
    public void activateUserAfterLogin() {
        Steps.login("13800000002");
        // as LoginFragment opens it when the check after login answers 010204
        Activity a = start(XWUserActivateActivity.class, "login");
        assertEquals("账户升级", title(a, R.id.tb_xwuser_activite));
        // The upgrade tap switches the title to member activation; the wait lets that change, and
        // the form it loads, happen.
        a.findViewById(R.id.tv_xwuser_activate_upgrade).performClick();
        Host.settle(0);
        assertEquals("会员激活", title(a, R.id.tb_xwuser_activite));
        // Activation posts a bank card, the mobile reserved with it, and a trade password with its
        // confirmation.
        browse((WebView) a.findViewById(R.id.wb_xwuser_activite),
                "bankcardNo", "6222020000005678", "mobile", "13900000002", "password", "654321", "confirmPassword", "654321");

        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(PreferenceUtil.readBoolean("isUserActivate", false));
        // Started from login, success finishes the screen and starts MainActivity on page 0 with
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent main = Host.started(MainActivity.class);
        assertEquals(0, main.getIntExtra("currentPage", -1));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        State.User u = Steps.user("13800000002");
        assertEquals("active", u.depository);
        assertEquals("6222020000005678", u.bankCardNo);
        // The server keeps the trade password as StubServer.md5 of the plain text, so the check
        // hashes the typed value.
        assertEquals(StubServer.md5("654321"), u.tradePassword);
    }

    @Test
    public void openAccountAndBindCardFromSettings() {
        Steps.login("13800000003");
        AccountSettingActivity s = settings();
        assertEquals("去认证", Host.text(s, R.id.tv_account_setting_name));
        // For a user without a real name, the card row opens register-and-bind rather than plain
        // binding.
        Activity a = tap(s, R.id.reout_account_setting_bankcard);
        assertTrue(a instanceof XWBindBankCardAndRegisterActivity);
        assertEquals("账户升级", title(a, R.id.tb_xwbind_bankcard));
        a.findViewById(R.id.tv_xwbindcard_andregister).performClick();
        Host.settle(0);
        assertEquals("未实名用户注册", title(a, R.id.tb_xwbind_bankcard));
        browse((WebView) a.findViewById(R.id.wb_xwuser_activite), "realName", "赵六", "idCardNo", "11010119950505123X",
                "bankcardNo", "6228480000004321", "mobile", "13800000003", "password", "135790", "confirmPassword", "135790");

        assertEquals("绑卡注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtil.readBoolean("isUserActivate", false));
        backToSettings(s, a, "农业银行(4321)");
        // Once a real name exists, the name row no longer shows its prompt.
        assertFalse(Host.text(s, R.id.tv_account_setting_name).equals("去认证"));
        State.User u = Steps.user("13800000003");
        assertEquals("赵六", u.realName);
        assertEquals("active", u.depository);
        assertEquals(StubServer.md5("135790"), u.tradePassword);
    }

    @Test
    public void bindCardFromSettings() {
        Steps.login("13800000004");
        AccountSettingActivity s = settings();
        assertEquals("去绑卡", Host.text(s, R.id.tv_account_setting_bankcard));
        Activity a = tap(s, R.id.reout_account_setting_bankcard);
        assertTrue(a instanceof XWBindBankCardActivity);
        assertEquals("绑定银行卡", title(a, R.id.tb_xwbind_bankcard));
        browse((WebView) a.findViewById(R.id.wv_xwbind_bankcard), "bankcardNo", "6225880000008888", "mobile", "13700000004", "password", "123456");

        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        backToSettings(s, a, "招商银行(8888)");
        // The mobile typed at the gateway is stored as the reserved mobile, apart from the login
        // mobile.
        assertEquals("13700000004", Steps.user("13800000004").reservedMobile);
    }

    @Test
    public void modifyTradePasswordFromSettings() {
        Steps.login("13800000001");
        Activity a = tap(settings(), R.id.rl_account_setting_modifytradepassword);
        assertTrue(a instanceof XWModifyTradePasswordActivity);
        assertEquals("修改交易密码", title(a, R.id.tb_xwmodify_trade_password));
        browse((WebView) a.findViewById(R.id.wv_xwmodify_trade_password), "oldPassword", "123456", "password", "246810", "confirmPassword", "246810");

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(StubServer.md5("246810"), Steps.user("13800000001").tradePassword);
    }

    @Test
    public void unbindCardFromSettings() {
        Steps.login("13800000001");
        AccountSettingActivity s = settings();
        assertEquals("工商银行(1234)", Host.text(s, R.id.tv_account_setting_bankcard));
        // Unbinding starts from the apply link on the card row, not from the row itself.
        Activity a = tap(s, R.id.tv_account_setting_appley_solutionto);
        assertTrue(a instanceof XWWebUnbindBankCardActivity);
        assertEquals("申请解绑", title(a, R.id.tb_xwweb_unbind_bankcard));
        browse((WebView) a.findViewById(R.id.wb_xwweb_unbind_bankcard), "password", "123456");

        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, the card row falls back to the bind prompt and the server holds no card
        // number.
        backToSettings(s, a, "去绑卡");
        assertNull(Steps.user("13800000001").bankCardNo);
    }

    @Test
    public void updateReservedMobileFromSettings() {
        Steps.login("13800000001");
        Activity a = tap(settings(), R.id.tv_account_setting_change_phone);
        assertTrue(a instanceof XWWebUpdateMobileActivity);
        assertEquals("更新预留手机号码", title(a, R.id.tb_xwweb_appley_solutionto));
        browse((WebView) a.findViewById(R.id.wb_xwweb_appley_solutionto), "mobile", "13911112222", "password", "123456");

        assertEquals("预留手机号码更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("13911112222", Steps.user("13800000001").reservedMobile);
    }

    @Test
    public void upgradeAndCardScreensEndByTheirCaller() {
        Steps.login("13800000003");
        // Started from register, the title bar's left button closes the screen and opens
        // MainActivity on page 0; started from login, the system back button does the same.
        Activity a = start(XWUserActivateActivity.class, "register");
        a.findViewById(R.id.leftBtn_linear).performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, Host.started(MainActivity.class).getIntExtra("currentPage", -1));
        a = start(XWBindBankCardAndRegisterActivity.class, "login");
        a.onBackPressed();
        assertTrue(a.isFinishing());
        Host.started(MainActivity.class);
        // opened without extras (home, wealth tab, product, purchase): back only closes it
        a = start(XWBindBankCardAndRegisterActivity.class, null);
        a.findViewById(R.id.leftBtn_linear).performClick();
        assertTrue(a.isFinishing());
        assertTrue(Host.nothingStarted());

        Steps.login("13800000004");
        // Started with no extras, a successful binding finishes the screen without setting a
        // result and starts nothing else.
        a = start(XWBindBankCardActivity.class, null);
        browse((WebView) a.findViewById(R.id.wv_xwbind_bankcard), "bankcardNo", "6217000000001111", "mobile", "13800000004", "password", "123456");
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
        assertTrue(Host.nothingStarted());
    }

    @Test
    public void aRefusedStartShowsTheServerMessageAndPostsNothing() {
        Steps.login("13800000001");
        // This user already has a card, so the server refuses the start and its message is
        // toasted; no form is posted, so lastPostUrl stays null.
        Activity a = start(XWBindBankCardActivity.class, null);
        Host.awaitToast("您已绑定银行卡");
        assertNull(PostingWebView.of(a.findViewById(R.id.wv_xwbind_bankcard)).lastPostUrl);
        a = start(XWUserActivateActivity.class, null);
        a.findViewById(R.id.tv_xwuser_activate_upgrade).performClick();
        Host.awaitToast("您的账户无需激活");
        assertNull(PostingWebView.of(a.findViewById(R.id.wb_xwuser_activite)).lastPostUrl);
        // A user without a depository account is refused at the trade-password screen.
        Steps.login("13800000003");
        start(XWModifyTradePasswordActivity.class, null);
        Host.awaitToast("您还未开通存管账户,请先绑卡开户");
    }

    @Test
    public void cancelOnTheFirstTradePasswordPageIsNoSuccess() {
        Steps.login("13800000001");
        Activity a = start(XWModifyTradePasswordActivity.class, null);
        WebView web = (WebView) a.findViewById(R.id.wv_xwmodify_trade_password);
        PostingWebView w = PostingWebView.of(web);
        // Waits until the screen has posted its form, then posts the same URL and body to the
        // server to get the page the gateway would show.
        Host.await(() -> w.lastPostUrl != null);
        String page = StubServer.post(w.lastPostUrl, new String(w.lastPostData, StandardCharsets.UTF_8));
        // Recording the posted URL as a history entry makes the WebView's history match a real
        // page load.
        w.pushEntryToHistory(w.lastPostUrl);
        // The cancel link is found by its class=c anchor, and &amp; is turned back into & to give
        // the URL the page would load.
        Matcher cancel = Pattern.compile("class=c href=\"([^\"]+)\"").matcher(page);
        assertTrue(cancel.find());
        String url = cancel.group(1).replace("&amp;", "&");

        // the only page so far: the link loads in place and the screen stays
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertFalse(a.isFinishing());
        assertEquals(url, w.getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        w.pushEntryToHistory(url);
        // back steps to the gateway page before it closes the screen
        a.onBackPressed();
        assertEquals(1, w.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The stored trade password is still the hash of the first one, so cancelling changed
        // nothing.
        assertEquals(StubServer.md5("123456"), Steps.user("13800000001").tradePassword);
    }
}
