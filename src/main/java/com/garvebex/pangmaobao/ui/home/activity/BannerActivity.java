/*
 * Shows a banner's detail page in a web view. The url and title arrive as intent extras. The web
 * view gets a SourceWebClient and settings for zoom, JavaScript, DOM storage, caching and wide
 * viewports. Only an http or https url is loaded, and the title bar text is set either way.
 */
package com.garvebex.pangmaobao.ui.home.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.web.SourceWebClient;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 轮播图详情网页
 */

public class BannerActivity extends BasePangActivity {

    @Bind(R.id.wv_banner_detail)
    WebView wvBannerDetail;
    @Bind(R.id.tb_banner_center)
    TitleBar tbBannerCenter;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_banner;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // With a WebViewClient set, links the page follows load inside this web view rather than
        // being handed to another app.
        SourceWebClient webClient = new SourceWebClient(activity);
        wvBannerDetail.setWebViewClient(webClient);

        WebSettings webSettings = wvBannerDetail.getSettings();
        webSettings.setSupportZoom(true);
//去掉弹窗拦截、将这个属性设置为true即可。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

//使页面支持访问本地文件、这个属性设置为true即可
        webSettings.setAllowFileAccess(true);

//开启DOM存储，传true即可
        webSettings.setDomStorageEnabled(true);

//开启数据库
        webSettings.setDatabaseEnabled(true);

//设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

//启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptEnabled(true);

//用于加载网络图片，传true即可
        webSettings.setLoadsImagesAutomatically(true);

//让WebView支持触摸事件、传true即可
        webSettings.setLightTouchEnabled(true);

//支持viewport宽度
        webSettings.setUseWideViewPort(true);

//以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);

//APP使用缓存
        webSettings.setAppCacheEnabled(true);

        // LOAD_DEFAULT lets the HTTP cache headers decide when a cached copy is used.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String url = getIntent().getStringExtra("url");
        // Any other scheme, or a missing url extra, leaves the web view blank; the title below is
        // still applied.
        if (isWebUrl(url)) {
            wvBannerDetail.loadUrl(url);
        }
        tbBannerCenter.setTitle(getIntent().getStringExtra("title"));
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
