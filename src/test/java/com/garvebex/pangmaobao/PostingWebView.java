package com.garvebex.pangmaobao;

import android.webkit.WebView;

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
}
