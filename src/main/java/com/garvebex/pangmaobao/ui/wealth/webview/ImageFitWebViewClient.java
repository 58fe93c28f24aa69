/*
 * Keeps link navigation inside the WebView. When a page finishes loading, it runs a script that
 * stretches every img element to full width. Each followed link first reapplies the same settings
 * (JavaScript on, wide viewport, overview mode, zoom), so the script can run and pages fit the
 * screen.
 */
package com.garvebex.pangmaobao.ui.wealth.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 重写的WebViewClient，为了解决webview显示界面大小适配问题
 */

public class ImageFitWebViewClient extends WebViewClient {
    private Context context;
    public ImageFitWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Settings are applied only when a link is followed here, so the first page loaded from
        // outside this client keeps whatever settings the caller gave the WebView.
        applyWebSettings(view);
        view.loadUrl(url);
        // Returning true tells the WebView this client handled the URL, and the load above runs in
        // the same view instead of an external app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after the superclass hook, once the page has loaded, so the script finds every img
        // tag of the finished page.
        injectImageScaling(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops any page with a certificate error from loading instead of letting it
        // proceed.
        handler.cancel();
    }

    /**
     *
     * 设置一些WebSettings属性
     */
    private void applyWebSettings(WebView wv) {
        WebSettings webSettings = wv.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
    /**
     *
     * 处理webview适配问题
     */
    private void injectImageScaling(WebView webView) {
        // The script takes effect only with JavaScript enabled, which applyWebSettings turns on. A
        // height of auto keeps each image's aspect ratio at full width, e.g. a 400x300 image in a
        // 1080px-wide container becomes 1080x810.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }
}
