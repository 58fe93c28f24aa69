/*
 * Shows a web page whose address comes from the launching intent's "url" extra. It uses the same
 * WebView setup as the disclosure page: SourceWebClient, then JavaScript, storage, caching and
 * zoom settings, then loadUrl. Because of that order, the first page load runs with the client and
 * settings already in place.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.web.SourceWebClient;

import org.mym.plog.PLog;

public class KnowAboutPangmaobaoActivity extends BasePangActivity {
    @Bind(R.id.wv_know_about_pangmaobao)
    WebView wvKnowAboutPangmaobao;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_know_about_pangmaobao;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        SourceWebClient wvClient = new SourceWebClient(activity);
        // The client is attached before any load, so the first page load goes through it too.
        wvKnowAboutPangmaobao.setWebViewClient(wvClient);
        // 获得设置属性
        WebSettings webSettings = wvKnowAboutPangmaobao.getSettings();
        // 缩放操作
        webSettings.setSupportZoom(true);//支持缩放，默认为true。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);   //开启数据库形式存储
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放。
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setLoadsImagesAutomatically(true);          //支持自动加载图片
        webSettings.setLightTouchEnabled(true);
        webSettings.setUseWideViewPort(true);     //  设置布局超出屏幕
        webSettings.setLoadWithOverviewMode(true);      //缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);      //是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);      //使用默认缓存模式

        //  加载需要显示的网页
        PLog.e("url", getIntent().getStringExtra("url"));
        // getStringExtra returns null when the intent has no "url" extra; the same value is read
        // for the log and for loadUrl.
        wvKnowAboutPangmaobao.loadUrl(getIntent().getStringExtra("url"));
    }
}
