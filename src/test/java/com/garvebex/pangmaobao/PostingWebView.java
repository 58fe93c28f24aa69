package com.garvebex.pangmaobao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.garvebex.pangmaobao.stub.server.StubServer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView records loadUrl but not postUrl; this shadow also records the last form
 * post, so that a test can play the browser: post the form to the gateway stand-in, then hand the
 * callback URL to the WebViewClient. Use with @Config(shadows = PostingWebView.class).
 */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {

    public String lastPostUrl;
    public byte[] lastPostData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostUrl = url;
        lastPostData = postData;
    }

    public static PostingWebView of(WebView webView) {
        return (PostingWebView) Shadow.extract(webView);
    }

    /**
     * Plays the browser: posts the form the WebView got to the gateway, types the inputs (name,
     * value, ...) and confirms, then hands the callback URL the page goes to to the WebViewClient.
     */
    public static void browse(WebView web, String... inputs) {
        PostingWebView w = of(web);
        Host.await(() -> w.lastPostUrl != null);
        Map<String, String> typed = new HashMap<>();
        for (int i = 0; i < inputs.length; i += 2) {
            typed.put(inputs[i], inputs[i + 1]);
        }
        String callback = StubServer.browse(w.lastPostUrl, new String(w.lastPostData, StandardCharsets.UTF_8), typed);
        assertNotNull(StubServer.lastPage, callback);
        // the gateway page and the confirmed page are now in the WebView's history
        w.pushEntryToHistory(w.lastPostUrl);
        w.pushEntryToHistory(w.lastPostUrl + "/confirm");
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(web, callback));
        Host.settle(0);
    }
}
