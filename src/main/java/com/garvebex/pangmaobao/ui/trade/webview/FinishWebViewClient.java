/*
 * Closes the hosting activity the moment the web page tries to navigate, whatever the URL, and
 * returns true so the WebView never loads it. A progress dialog covers each page load and is
 * dismissed when the page finishes, right after the page's full HTML is passed to a
 * window.app.getSourceCode call in the page.
 */
package com.garvebex.pangmaobao.ui.trade.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

/**
 * 通用关闭webview当前链接页跳转界面web页
 */

public class FinishWebViewClient extends WebViewClient {

    private Activity activity;

    public FinishWebViewClient(Activity activity) {this.activity = activity;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.finish();
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogs.showProgressDialog(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.app.getSourceCode(document.getElementsByTagName('html')[0].outerHTML);");
        ProgressDialogs.dismissProgressDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书有误时取消加载

    }
}
