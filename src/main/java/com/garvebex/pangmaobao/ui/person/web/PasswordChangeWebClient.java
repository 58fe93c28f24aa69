/*
 * Hosts a web password-change page. Each link navigation is intercepted: if the WebView already
 * has back history, the change is treated as done, a toast is shown and the activity finishes;
 * otherwise the URL is loaded in the same view. Page loads show a progress dialog, and each
 * finished page hands its HTML to window.app.getSourceCode.
 */
package com.garvebex.pangmaobao.ui.person.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

public class PasswordChangeWebClient extends WebViewClient {

    private Activity activity;

    public PasswordChangeWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.getSettings();

        // With no back history, the first navigation loads in place. Once that page is in the
        // history, any later navigation ends the flow.
        if (view.canGoBack()){
            ToastUtil.showMessage("密码修改成功");
            activity.finish();
        } else{
            view.loadUrl(url);
        }

        return true;
    }

    // 网页开始加载
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogs.showProgressDialog(activity);
    }

    // 网页加载完成
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Depends on the host having added a JavaScript interface named app.
        view.loadUrl("javascript:window.app.getSourceCode(document.getElementsByTagName('html')[0].outerHTML);");
        ProgressDialogs.dismissProgressDialog();
    }

    // ssl 验证
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书错误时取消加载
    }

    // 网页加载加载错误
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

}
