/*
 * Shows a web page whose address arrives in the launching intent's "url" extra. The page loads in
 * a WebView with JavaScript, DOM storage, caching and zoom turned on. process installs
 * SourceWebClient, then applies the settings, then loads the page, so the first load already runs
 * under them.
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

public class InformationDisclosureActivity extends BasePangActivity {
    @Bind(R.id.wv_information_disclosure)
    WebView wvInformationDisclosure;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_information_disclosure;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        SourceWebClient wvClient = new SourceWebClient(activity);
        // The client is set before loadUrl, so it already sees the first page load.
        wvInformationDisclosure.setWebViewClient(wvClient);
        // 获得设置属性
        WebSettings webSettings = wvInformationDisclosure.getSettings();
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
        // The extra is read twice, once for the log and once here; an intent without it yields
        // null in both places.
        wvInformationDisclosure.loadUrl(getIntent().getStringExtra("url"));
    }

}
