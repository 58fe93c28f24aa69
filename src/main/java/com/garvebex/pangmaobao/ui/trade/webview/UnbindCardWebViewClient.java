/*
 * Ends the card-unbinding web flow on the page's first navigation, whatever the URL. It may set a
 * result, then shows an unbind-success toast and closes the activity, returning true so the URL is
 * never loaded. A progress dialog covers each page load, and each finished page's HTML is passed
 * to window.app.getSourceCode.
 */
package com.garvebex.pangmaobao.ui.trade.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

public class UnbindCardWebViewClient extends WebViewClient {
    private Activity activity;

    public UnbindCardWebViewClient(Activity activity) {this.activity = activity;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a launch from AccountSettingActivity receives result code 300, with the extra
        // isBindCard set to true, the same key and value the bind flow returns.
        if ("AccountSettingActivity".equals(activity.getIntent()
                                                    .getStringExtra("fromActivity"))) {
            Intent intent = new Intent();
            intent.putExtra("isBindCard", true);
            activity.setResult(300, intent);
        }
        ToastUtil.showMessage("解绑成功");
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
