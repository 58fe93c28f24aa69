/*
 * Checks that the banner and agreement screens load the URL they are started with into their
 * WebView. Robolectric's shadow WebView reports what was loaded, and Screens.page supplies that
 * page's content. The tests open both pages from the main screen's banner and drawer row, step the
 * agreement screen's back key through its history, and start the banner screen with addresses that
 * are not web addresses to see that nothing is loaded. The stub server is restarted before each
 * test, and its base address starts every expected URL.
 */
package com.garvebex.pangmaobao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.viewflow.ViewFlow;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.Steps;
import com.garvebex.pangmaobao.ui.home.activity.BannerActivity;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner page and the agreement page load the page they are given. */
@RunWith(RobolectricTestRunner.class)
public class BannerAgreementTest {

    /**
     * Restarts the stub server before each test; the tests below read its base address from what
     * StubServer.start() returns.
     */
    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    /** Builds the screen from the intent as Android would; gives the URL its WebView loaded and the page there. */
    private static String loads(Intent intent, int web, String title) throws Exception {
        // Resolves the activity class from the intent's component name, so this one helper builds
        // whichever screen the intent targets; asSubclass throws if that class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertEquals(title, Host.text(screen, R.id.titlebar));
        // The shadow keeps the last URL the WebView was told to load; null means it was never told
        // to load anything.
        String url = shadowOf((WebView) screen.findViewById(web)).getLastLoadedUrl();
        // Gives null when nothing was loaded, otherwise the URL and the page joined by a newline,
        // so a caller can check both with startsWith and contains on one string.
        return url == null ? null : url + "\n" + Screens.page(url);
    }

    @Test
    public void bannerTapAndAgreementRowOpenTheirPages() throws Exception {
        MainActivity main = Steps.main();
        final ViewFlow banners = (ViewFlow) main.findViewById(R.id.vf_home);
        // The banner flow fills in its views only after the home data arrives, so the selected
        // view is awaited before it is clicked.
        Host.await(() -> banners.getSelectedView() != null);
        banners.getSelectedView().performClick();
        String page = loads(Host.started(BannerActivity.class), R.id.wv_banner_detail, "新手专享福利");
        // The expected URL for the first banner, index 0, is built from the base of the server
        // object StubServer.start() returns, the same call seed makes.
        assertTrue(page, page.startsWith(StubServer.start().base + "open/banner/0\n") && page.contains("注册即送新手福利券"));

        main.findViewById(R.id.reout_menu_understand_pangmaobao).performClick();
        page = loads(Host.started(AgreementActivity.class), R.id.wv_agreement_detail, "了解胖猫宝");
        assertTrue(page, page.startsWith(StubServer.start().base + "direct/common/protocol/10\n") && page.contains("平台介绍"));
    }

    /**
     * Sends both halves of a press, down and then up, because the screen may act on either event.
     */
    private static void press(Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void agreementBackStepsThroughThePagesFirstAndOtherKeysStay() {
        String base = StubServer.start().base;
        // Starts the agreement screen directly with the url and title extras that the drawer row
        // puts in its intent.
        Intent intent = new Intent().setClassName("com.garvebex.pangmaobao", AgreementActivity.class.getName())
                .putExtra("url", base + "direct/common/protocol/10").putExtra("title", "了解胖猫宝");
        Activity a = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.wv_agreement_detail);
        // the page and a link followed on it
        shadowOf(web).pushEntryToHistory(base + "direct/common/protocol/10");
        shadowOf(web).pushEntryToHistory(base + "direct/common/protocol/11");
        // Volume up is a key the screen does not act on, so the activity keeps running.
        press(a, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(a.isFinishing());
        // With two history entries, the first back steps the WebView back one page instead of
        // finishing, and the shadow counts that single goBack call.
        press(a, KeyEvent.KEYCODE_BACK);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // After one step back the WebView is on its first entry, so a second back has no page to
        // return to and closes the screen.
        press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerPageLoadsOnlyWebAddresses() throws Exception {
        Intent intent = new Intent().setClassName("com.garvebex.pangmaobao", BannerActivity.class.getName())
                .putExtra("title", "活动");
        // A javascript: URL, a file: URL and a missing url extra must each leave the WebView with
        // nothing loaded. The same intent is reused, and only its url extra is replaced on each
        // pass.
        for (String url : new String[] {"javascript:alert(1)", "file:///sdcard/a.html", null}) {
            assertNull(loads(intent.putExtra("url", url), R.id.wv_banner_detail, "活动"));
        }
    }
}
