/*
 * Shows a progress dialog while pages load in a WebView and keeps followed links inside that view.
 * onPageStarted opens the dialog for the given Activity and onPageFinished dismisses it, so the
 * two callbacks must pair up for the dialog to close.
 */
package com.garvebex.pangmaobao.ui.wealth.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

/**
 * 重写的WebViewClient，为了在webview加载过程中显示progressdialog
 */

public class ProgressWebViewClient extends WebViewClient {
    private Activity activity;

    public ProgressWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.getSettings();
        view.loadUrl(url);
        // True keeps navigation in this WebView, and each followed link starts a new show/dismiss
        // cycle of the dialog.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        ProgressDialogs.showProgressDialog(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProgressDialogs.dismissProgressDialog();

    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops pages with certificate errors from loading.
        handler.cancel();
    }
}
