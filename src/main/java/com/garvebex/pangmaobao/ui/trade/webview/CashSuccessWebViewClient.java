/*
 * Replaces the withdrawal web page with a native success screen once the page navigates. Any
 * navigation swaps the fl_xwcash container for a new XWCashSuccessFragment that carries the
 * constructor's requestNo, and returning true keeps the WebView from loading that URL. A progress
 * dialog on the host activity covers each page load. It is dismissed when the page finishes, after
 * the page HTML is passed to window.app.getSourceCode.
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
import com.garvebex.pangmaobao.ui.trade.fragment.XWCashSuccessFragment;
import com.garvebex.pangmaobao.util.progress.ProgressDialogs;

public class CashSuccessWebViewClient extends WebViewClient {
    private String     requestNo;
    private Fragment fragment;

    public CashSuccessWebViewClient(Fragment fragment, String requestNo) {
        this.requestNo = requestNo;
        this.fragment = fragment;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        FragmentTransaction transaction   = fragment.getFragmentManager()
                                                               .beginTransaction();
        XWCashSuccessFragment xwCashSuccessFragment = new XWCashSuccessFragment();

        Bundle bundle = new Bundle();
        bundle.putString("requestNo", requestNo);
        xwCashSuccessFragment.setArguments(bundle);
        transaction.replace(R.id.fl_xwcash, xwCashSuccessFragment, "xWCashSuccessFragment");
        // commit() throws if the host's state has already been saved, so this relies on the
        // navigation arriving while the fragment is active.
        transaction.commit();
        return true;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogs.showProgressDialog(fragment.getActivity());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after the load so the whole document is available to serialize.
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
