/*
 * Shows a product's project introduction page inside a WebView. process reads the page address
 * from the bidProjectDetailUrl key of the "response" argument. It then configures the WebView's
 * settings, installs ProjectWebViewClient, and loads the address. The client opens every followed
 * link inside the same WebView and cancels loading when an SSL error occurs.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;

import org.mym.plog.PLog;

/**
 * 描述：定期投资产品详情－项目简介
 */
public class RegularProjectDetailsFragment extends BasePangFragment {

    @Bind(R.id.wv_regular_project_introduction)
    WebView wvRegularProjectIntroduction;


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_regular_project_details;
    }

    /**
     * Marked as needing Lollipop (API 21) or later. The settings are applied and the client is
     * installed before loadUrl, so the first page already loads with them.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void process(Bundle savedInstanceState) {
        String response = getArguments().getString("response");
        ResponseData responseData = ResponseParser.helper(response);
        
        WebSettings webSettings = wvRegularProjectIntroduction.getSettings();

        webSettings.setSupportZoom(true);      //支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(true);       //设置原生的缩放控件
        webSettings.setJavaScriptEnabled(true);//使用js
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLightTouchEnabled(true);
        // A wide viewport together with overview mode makes a page laid out for a desktop width
        // load zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        PLog.e("bidProjectDetailUrl", responseData.getContentByKey("bidProjectDetailUrl"));
        wvRegularProjectIntroduction.setWebViewClient(new ProjectWebViewClient());
        wvRegularProjectIntroduction.loadUrl(responseData.getContentByKey("bidProjectDetailUrl"));
    }

    /**
     * Handles navigation for the introduction WebView. The empty page-start, page-finish and error
     * callbacks take no action for those events.
     */
    class ProjectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebSettings ws = view.getSettings();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        /**
         * Cancelling the handler stops the load on any certificate error, so a page with a bad
         * certificate is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }
}
