/*
 * Starts the disclosure and about screens with a url extra pointing at StubServer pages, as their
 * callers do. The shows helper asserts that the screen's WebView loaded exactly that URL. It then
 * returns the page body from Screens.page so each test can check the content.
 */
package com.garvebex.pangmaobao.ui.menu;

import android.app.Activity;
import android.webkit.WebView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.menu.activity.InformationDisclosureActivity;
import com.garvebex.pangmaobao.ui.menu.activity.KnowAboutPangmaobaoActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The information disclosure page and the about page show the page they are given. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The body is fetched only after the loaded URL matches, so a content check can't pass on a
     * different page.
     */
    private static String shows(Activity a, int web, String url) throws Exception {
        assertEquals(url, shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl());
        return Screens.page(url);
    }

    @Test
    public void disclosurePage() throws Exception {
        // as the drawer starts it
        String url = StubServer.start().base + "direct/common/protocol/15";
        Activity a = Screens.start(InformationDisclosureActivity.class, "url", url);
        assertTrue(shows(a, R.id.wv_information_disclosure, url).contains("平台运营数据"));
    }

    @Test
    public void aboutPage() throws Exception {
        // nothing in the app starts it; an intent with "url" does
        String url = StubServer.start().base + "direct/common/protocol/10";
        Activity a = Screens.start(KnowAboutPangmaobaoActivity.class, "url", url);
        // The about screen's own title is found among the texts of its content view, apart from
        // the web page.
        assertTrue(Screens.texts(a.findViewById(android.R.id.content)).contains("关于我们|"));
        assertTrue(shows(a, R.id.wv_know_about_pangmaobao, url).contains("平台介绍"));
    }
}
