/*
 * Ends the card-binding web flow as soon as the page tries to navigate anywhere: any URL is
 * treated as success. The client may set a result, then shows a success toast and closes the
 * activity. A progress dialog covers each page load, and when a page finishes its full HTML is
 * handed to a page-level window.app.getSourceCode call.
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

public class BindCardWebViewClient extends WebViewClient {
    private Activity activity;

    public BindCardWebViewClient(Activity activity) {this.activity = activity;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a launch from AccountSettingActivity gets result code 300 with isBindCard set to
        // true; other callers have no result set before finish.
        if ("AccountSettingActivity".equals(activity.getIntent()
                                                    .getStringExtra("fromActivity"))) {
            Intent intent = new Intent();
            intent.putExtra("isBindCard", true);
            activity.setResult(300, intent);
        }
        ToastUtil.showMessage("绑卡成功");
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
