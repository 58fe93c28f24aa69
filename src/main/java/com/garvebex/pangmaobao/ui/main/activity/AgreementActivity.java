/*
 * Shows a web page on a screen whose address and title come from the launching intent's "url" and
 * "title" extras. process attaches a SourceWebClient and turns on JavaScript, storage, caching and
 * zoom in the WebView settings. It then loads the address and sets the title bar. The back key
 * steps back through the page history before it leaves the screen.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.web.SourceWebClient;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class AgreementActivity extends BasePangActivity {

    @Bind(R.id.wv_agreement_detail)
    WebView wvAgreementDetail;
    @Bind(R.id.tb_agreement_center)
    TitleBar tbAgreementCenter;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_agreement;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //加载web界面时调用
        SourceWebClient sourceWebClient = new SourceWebClient(activity);
        wvAgreementDetail.setWebViewClient(sourceWebClient);
        //为webView设置属性
        WebSettings webSettings = wvAgreementDetail.getSettings();
        webSettings.setSupportZoom(true); //支持缩放(适配到当前屏幕)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setDomStorageEnabled(true);  //支持本地
        webSettings.setDatabaseEnabled(true);   //开启database支持
        webSettings.setDefaultTextEncodingName("utf-8");  //设置文本编码
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setLightTouchEnabled(true);  //页面支持被接触
        webSettings.setUseWideViewPort(true);  //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);  //开启 Application Caches 功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存模式
        // The url extra is read twice, once to log it and once to load it; both reads give the
        // same intent value.
        PLog.e("url", getIntent().getStringExtra("url"));
        wvAgreementDetail.loadUrl(getIntent().getStringExtra("url"));
        // The title bar text comes from the title extra, not from the loaded page's own title.
        tbAgreementCenter.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvAgreementDetail.canGoBack()) {
            wvAgreementDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
