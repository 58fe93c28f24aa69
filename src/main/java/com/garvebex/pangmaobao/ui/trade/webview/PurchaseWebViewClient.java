/*
 * Turns the purchase web flow into a native success screen once the payment page calls back. Only
 * URLs containing mobile/callback swap the fl_xwpurchase container for an
 * XWPurchaseSuccessFragment. Its arguments are the constructor's bundle plus requestNo. A progress
 * dialog on the host activity covers each page load, and each finished page's HTML is passed to
 * window.app.getSourceCode.
 */
package com.garvebex.pangmaobao.ui.trade.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.trade.fragment.XWPurchaseSuccessFragment;
import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

import org.mym.plog.PLog;

/**
 * 购买成功
 */

public class PurchaseWebViewClient extends WebViewClient {

    private String     requestNo;
    private Fragment fragment;
    private Bundle bundle;

    public PurchaseWebViewClient(Fragment fragment, String requestNo,Bundle bundle) {
        this.fragment = fragment;
        this.requestNo = requestNo;
        this.bundle=bundle;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PLog.e("url",url);
        // For example, .../mobile/callback?status=1 shows the success screen, while any other URL
        // is neither loaded nor acted on, because true is returned in both cases.
        if (url.contains("mobile/callback")) {
            FragmentTransaction transaction = fragment.getFragmentManager()
                                                      .beginTransaction();
            XWPurchaseSuccessFragment xWPurchaseSuccessFragment = new XWPurchaseSuccessFragment();
            // This writes into the caller's bundle itself, so requestNo is added to that object,
            // and the bundle must not be null.
            bundle.putString("requestNo", requestNo);
            xWPurchaseSuccessFragment.setArguments(bundle);
            transaction.replace(R.id.fl_xwpurchase,
                                xWPurchaseSuccessFragment,
                                "xWPurchaseSuccessFragment");
            transaction.commit();
        }

        return true;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogs.showProgressDialog(fragment.getActivity());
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
