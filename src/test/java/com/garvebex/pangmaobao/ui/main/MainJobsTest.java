/*
 * Runs the app's start, guide and main screen flows against the stub server. Covered are routing
 * by the first-run and gesture flags, the main screen's tabs, drawer rows and double back, the
 * gate for logged-out and unactivated users, and fragment counts after recreation. version() sets
 * the record the server sends, and the main screen's check of it leads to the maintenance page, a
 * mandatory or optional update dialog, or nothing. The download test pauses and resumes the
 * package and checks the installer intent, and the last test sends push broadcasts to see which
 * open the message center. Shared helpers wait for dialogs, draw frames so the drawer animates,
 * and read zip entries.
 */
package com.garvebex.pangmaobao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.jpush.android.api.JPushInterface;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.fragment.WealthFragment;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.main.activity.LoadingActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.main.activity.MaintenancePageActivity;
import com.garvebex.pangmaobao.ui.main.activity.NavigationPageActivity;
import com.garvebex.pangmaobao.ui.main.broadcast.BroadcastActions;
import com.garvebex.pangmaobao.ui.main.widget.dialog.DownloadDialog;
import com.garvebex.pangmaobao.ui.main.widget.dialog.MandatoryUpdateDialog;
import com.garvebex.pangmaobao.ui.main.widget.dialog.UpdateNowDialog;
import com.garvebex.pangmaobao.ui.menu.activity.HelperAndFeedbackActivity;
import com.garvebex.pangmaobao.ui.menu.activity.InformationDisclosureActivity;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterActivity;
import com.garvebex.pangmaobao.ui.person.activity.UnlockGesturePasswordActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.TradeRecordActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyDiscountActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationQrcodeActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitedRecordActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.time.Duration;
import java.util.zip.ZipFile;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, guide, main screen, version check, download and install, and push, through the
 * app's own screens against the server stand-in, and the rules they branch on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainJobsTest {

    /**
     * The Robolectric application, used for started-activity records, broadcasts, string resources
     * and permission grants.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // ButterKnife takes one click until the main looper runs its re-enabling post; a post
        // that an earlier test left unrun would swallow this test's clicks
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the object whose field is set.
        enabled.set(null, true);
    }

    @Test
    public void startOpensGuideOnFirstRunThenMainOrGestureUnlock() {
        // On a first run the loading screen starts the guide; Host.next gives that started screen
        // as an activity.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(Host.next() instanceof NavigationPageActivity);
        // the guide has cleared the first-run flag
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Now that the first run is over, the loading screen starts the main screen and finishes
        // itself.
        Host.started(MainActivity.class);
        assertTrue(loading.isFinishing());
        // With the gesture flag on, the next start goes to the gesture unlock screen instead of
        // the main screen.
        PreferenceUtil.writeBoolean("isOpenGesture", true);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Host.started(UnlockGesturePasswordActivity.class);
    }

    @Test
    public void guideLastButtonOpensMainAndClearsFirstRun() {
        Activity guide = Robolectric.buildActivity(NavigationPageActivity.class).setup().get();
        // Building the guide alone already clears the first-run flag. readBoolean is given true as
        // the default, so false means the value was written.
        assertFalse(PreferenceUtil.readBoolean("isFirstLoading", true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vpg_navigation_page);
        // Jumps without animation to page index 3, the page with the start button, then settles so
        // the pager lays that page out before the click.
        pager.setCurrentItem(3, false);
        Host.settle(0);
        guide.findViewById(R.id.tv_second_page_start).performClick();
        assertTrue(Host.next() instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenTabsDrawerRowsBackAndFinishAction() throws Exception {
        // With a user logged in, the drawer shows the logged-in block and hides the logged-out
        // one.
        Host.logIn("13800000001");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.reout_main_menu_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linout_main_menu_unlogin).getVisibility());
        // the home tab's title bar opens the drawer
        main.findViewById(R.id.leftBtn_linear).performClick();
        // The drawer opens by animation, so frames are drawn before the test asserts that it is
        // open.
        frames(main);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl_main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // wealth tab: the server finds the depository ready
        main.findViewById(R.id.rbtn_main_wealth).performClick();
        Host.await(() -> wealthShown(main));
        // Going back to the home tab hides the wealth fragment, and the drawer's my-wealth row
        // shows it again.
        main.findViewById(R.id.rbtn_main_home).performClick();
        Host.await(() -> !wealthShown(main));
        main.findViewById(R.id.reout_menu_account_mywealth).performClick();
        Host.await(() -> wealthShown(main));
        // the risk level comes from the home tab's reply
        final TextView risk = (TextView) main.findViewById(R.id.tv_main_menu_risklevel);
        Host.await(() -> risk.getText().length() > 0);
        // rows and screens line up by index: a click on rows[i] must start screens[i], so both
        // arrays have to keep the same length and order.
        int[] rows = {R.id.btn_menu_login, R.id.btn_menu_register, R.id.cimg_menu_head, R.id.reout_menu_account_setting,
                R.id.reout_menu_information_disclosure, R.id.reout_menu_my_discount, R.id.reout_menu_risk_assessment,
                R.id.reout_menu_understand_pangmaobao, R.id.reout_menu_my_qrcode, R.id.reout_menu_my_feedback};
        Class<?>[] screens = {LoginActivity.class, LoginActivity.class, AccountSettingActivity.class,
                AccountSettingActivity.class, InformationDisclosureActivity.class, MyDiscountActivity.class,
                RiskAssessmentActivity.class, AgreementActivity.class, MyInvitationQrcodeActivity.class,
                HelperAndFeedbackActivity.class};
        Bundle[] extras = new Bundle[rows.length];
        // Clears the start records left by the earlier tab and drawer clicks, so each
        // getNextStartedActivity in the loop gives the start made by that row.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            // Settling before each click lets the previous row's work, such as closing the drawer,
            // run first.
            Host.settle(0);
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // A start without extras is stored as an empty bundle, so the lookups below never
            // dereference null.
            extras[i] = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        }
        String base = app.getString(R.string.api_base_url);
        // Index 1 is register, 4 information disclosure, 6 risk assessment and 7 the agreement
        // row. Their extras carry the origin, the disclosure page, the risk name shown in the
        // drawer, and the agreement page with its title.
        assertEquals("fromMainActivity", extras[1].getString("fromActivity"));
        assertEquals(base + "direct/common/protocol/15", extras[4].getString("url"));
        assertEquals(risk.getText().toString(), extras[6].getString("riskName"));
        assertEquals(base + "direct/common/protocol/10", extras[7].getString("url"));
        assertEquals("了解胖猫宝", extras[7].getString("title"));
        assertFalse(main.isFinishing());
        frames(main);
        assertFalse("each row closes the drawer", drawer.isDrawerOpen(Gravity.START));
        // back twice leaves
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(10);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // what the login screen sends closes the main screen
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling lets the finish broadcast reach its receiver on the main looper before the
        // check.
        app.sendBroadcast(new Intent(BroadcastActions.FINISH_ACTION));
        Host.settle(0);
        assertTrue(other.isFinishing());
    }

    @Test
    public void loggedOutGateAndUnactivatedAccountKeepTheHomeTab() {
        // Not logged in: tapping wealth sends the user to login and finishes the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbtn_main_wealth).performClick();
        assertTrue(main.isFinishing());
        Host.settle(1000);
        // one login screen and the gate's message, no request with an empty token behind them
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second start record would mean the gate opened more than one screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        // a gated drawer row
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the toast from the first check, so the next toast must come from the drawer row.
        ShadowToast.reset();
        main.findViewById(R.id.reout_menu_my_discount).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // logged in, depository account not activated: the activation screen, home tab kept
        Host.logIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbtn_main_wealth).performClick();
        Host.started(XWUserActivateActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rbtn_main_home)).isChecked());
        assertFalse(wealthShown(main));
        // the drawer's wealth entry takes the same gate: the wealth tab is never built
        main.findViewById(R.id.reout_menu_account_mywealth).performClick();
        Host.started(XWUserActivateActivity.class);
        // No WealthFragment anywhere in the manager shows that the tab was never created, not just
        // that it is hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof WealthFragment);
        }
    }

    /** A screen recreated from saved state, as on a rotation, keeps one set of its fragments. */
    @Test
    @SuppressWarnings("unchecked")
    public void recreatedScreensKeepOneSetOfFragments() {
        Host.logIn("13800000001");
        // screens and containers line up by index, each entry being the container id that screen
        // puts its fragment in.
        Class<?>[] screens = {MainActivity.class, LoginActivity.class, MessageCenterActivity.class, MyDiscountActivity.class,
                MyInvitedRecordActivity.class, RiskAssessmentActivity.class, TradeRecordActivity.class,
                XWUserActivateActivity.class, XWBindBankCardAndRegisterActivity.class};
        int[] containers = {R.id.fl_main, R.id.fl_login, R.id.fl_message_center, R.id.fl_my_discount,
                R.id.fl_invited_record, R.id.fl_risk_assessment, R.id.fl_trade_record, R.id.fl_xwuser_activite,
                R.id.fl_xwbind_bankcard};
        for (int i = 0; i < screens.length; i++) {
            // setup followed by recreate saves the activity state and restores it into a new
            // instance, as a configuration change does; the unchecked cast lets buildActivity
            // return a FragmentActivity.
            FragmentActivity a = Robolectric.buildActivity((Class<FragmentActivity>) screens[i]).setup().recreate().get();
            Host.settle(0);
            int n = 0;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Counts only fragments in the screen's own container; a screen that added its
                // fragment again on restore would count two.
                n += f.getId() == containers[i] ? 1 : 0;
            }
            assertEquals(screens[i].getSimpleName(), 1, n);
        }
    }

    @Test
    public void maintenanceWindowOpensMaintenancePageWithTimes() {
        // The window runs from an hour ago to an hour from now, so the current time lies inside
        // it.
        String begin = minutes(-60);
        String end = minutes(60);
        version("16", "4.0", begin, end);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's version check opens the maintenance page, which shows begin and end
        // joined by a tilde. It also finishes the main screen and shows no update dialog.
        Activity page = Host.next();
        assertTrue(page instanceof MaintenancePageActivity);
        assertEquals(begin + "~" + end, text(page.findViewById(R.id.tv_maintenance_repair_time)));
        assertTrue(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateOfferFollowsVersionPartsAndWindowEndIsExclusive() {
        // first part differs: mandatory; a window ending this minute is over
        version("16", "4.0", minutes(-60), minutes(0));
        // The last cases treat this build as code 15 and version 3.2. Against 4.0 the first parts,
        // 4 and 3, differ, so the dialog is mandatory and cannot be cancelled.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Passing null accepts any dialog that is showing.
        Dialog dialog = awaitDialog(null);
        assertTrue(dialog instanceof MandatoryUpdateDialog);
        assertEquals("V16版本更新内容", text(dialog.findViewById(R.id.tv_update_now_version)));
        assertEquals("修复已知问题\n优化出借流程", text(dialog.findViewById(R.id.tv_update_now_updateContext)));
        assertFalse(shadowOf(dialog).isCancelable());
        // second part differs: optional, offered once
        version("16", "3.3", minutes(-60), minutes(-30));
        // 3.3 against 3.2 differs only in the second part, so the optional dialog shows, and
        // showing it sets isDownloadUpdate, which keeps the next start from offering it again.
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = awaitDialog(dialog);
        assertTrue(dialog instanceof UpdateNowDialog);
        assertTrue(PreferenceUtil.readBoolean("isDownloadUpdate", false));
        assertNoOffer(dialog);
        // the server's newest is this build; same parts as this build
        PreferenceUtil.writeBoolean("isDownloadUpdate", false);
        // With the offer-once flag cleared, newest 15 matches this build's code, so nothing is
        // offered even though 4.0 differs.
        version("15", "4.0", minutes(-60), minutes(-30));
        assertNoOffer(dialog);
        // Newest 17 is higher, but update 3.2 has the same parts as this build, so nothing is
        // offered either.
        version("17", "3.2", minutes(-60), minutes(-30));
        assertNoOffer(dialog);
    }

    @Test
    public void downloadPausesResumesAndHandsTheFileToTheInstaller() throws Exception {
        // Grants storage write permission so the download can save the package file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the public folders lie in external storage, as on a device (the installer's file root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // An optional update, so the offer dialog has a button that starts the download.
        version("16", "3.3", minutes(-60), minutes(-30));
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = awaitDialog(null);
        Dialog download;
        TextView status;
        TextView action;
        State state = StubServer.state();
        synchronized (state) {
            // the server holds the file back (a slow line) until the user has paused
            offer.findViewById(R.id.btn_update_now_update).performClick();
            download = ShadowDialog.getLatestDialog();
            assertTrue(download instanceof DownloadDialog);
            status = (TextView) download.findViewById(R.id.tv_download_status);
            action = (TextView) download.findViewById(R.id.btn_download_action);
            assertEquals("正在下载", text(status));
            Host.settle(0);
            // Settling lets the download begin before the pause click; the status and the button
            // text then show the paused state.
            action.performClick();
            assertEquals("下载中断", text(status));
            assertEquals("继续下载", text(action));
        }
        // Half a second after the lock is released the download is still paused: the button still
        // reads resume, and no installer has been started.
        Host.settle(500);
        assertEquals("继续下载", text(action));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Resuming runs the download to the end. It then starts the installer with a FileProvider
        // uri for the package in the public Downloads folder, with read permission granted.
        action.performClick();
        Intent install = Host.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "pangmaobao.apk");
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the server's package of the offered version, its progress shown to the end
        ZipFile zip = new ZipFile(apk);
        // The entry inside the downloaded package names version code 16, the version that was
        // offered.
        assertEquals("versionCode=16\n", new String(readAll(zip, "META-INF/version.txt"), "UTF-8"));
        zip.close();
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.pg_download);
        // The bar's maximum is the file's byte length, so a full bar means every byte was counted,
        // and the percent text shows two decimals.
        assertEquals(apk.length(), bar.getMax());
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("100.00%", text(download.findViewById(R.id.tv_download_percent)));
        assertFalse(download.isShowing());
        // The finished download clears isDownloadUpdate; the default given is true, so false means
        // the value was written.
        assertFalse(PreferenceUtil.readBoolean("isDownloadUpdate", true));
        // the downloaded version is not offered again
        assertNoOffer(download);
    }

    @Test
    public void openedPushOpensMessageCenter() {
        // The notification-opened intent carries the app's package as its category, an alert text
        // and a JSON extra.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"myKey\":\"notice\"}");
        app.sendBroadcast(push);
        // The message center is started from a receiver, not an activity, so it needs NEW_TASK;
        // the extra is passed on exactly as sent.
        Intent opened = Host.started();
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"myKey\":\"notice\"}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // extras that are not JSON, and a notification only received, open nothing
        app.sendBroadcast(push.putExtra(JPushInterface.EXTRA_EXTRA, "notice"));
        app.sendBroadcast(new Intent(push).setAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        // Settling lets both broadcasts be handled; no start record afterwards means neither
        // opened a screen.
        Host.settle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The client/version record the server sends. */
    private static void version(String newest, String update, String begin, String end) {
        // Writes the four fields under the lock on the state object, the same lock the download
        // test holds to keep the server from answering.
        State state = StubServer.state();
        synchronized (state) {
            state.version.put("newestVersion", newest);
            state.version.put("updateVersion", update);
            state.version.put("beginTime", begin);
            state.version.put("endTime", end);
        }
    }

    private static String minutes(int fromNow) {
        // Seconds are dropped, so minutes(0) names the current minute, and a window ending then
        // already counts as over when the check runs.
        return DateTime.now().plusMinutes(fromNow).toString("yyyy-MM-dd HH:mm");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * True only for a WealthFragment that is attached and visible; one that is added but hidden
     * counts as not shown.
     */
    private static boolean wealthShown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WealthFragment && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Draws the window for a second of frames: the drawer slides on each drawn frame. */
    private static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            // Advances the main looper clock by 100 ms so that animation steps scheduled in that
            // time run before the frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static Dialog awaitDialog(final Dialog before) {
        // Waits for a showing dialog other than before; passing the previous dialog keeps an old
        // one from ending the wait.
        Host.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the main screen again and lets its version check come back: no dialog follows. */
    private static void assertNoOffer(Dialog last) {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the version reply 1.5 seconds; if the latest dialog is still last, no new dialog
        // was created.
        Host.settle(1500);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    private static byte[] readAll(ZipFile zip, String name) throws Exception {
        InputStream in = zip.getInputStream(zip.getEntry(name));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the entry one byte at a time until read returns -1 at its end.
        for (int b = in.read(); b != -1; b = in.read()) {
            out.write(b);
        }
        return out.toByteArray();
    }
}
