package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.webview.DepositWebViewClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.WebPostHelper;

import org.mym.plog.PLog;

/**
 * 星网银充值
 */

public class XWWebDepositFragment extends BasePangFragment{

    @Bind(R.id.wb_xwweb_deposit)
    WebView wvXwwebDeposit;

    @Override
    protected int loadContentLayout() {
        // PLog.empty() is called on every layout load, before the layout id is returned.
        PLog.empty();
        return R.layout.fragment_xwweb_deposit;
    }

    /**
     * The order matters: the WebView is configured first and then the recharge is posted, so the
     * post loads under these settings.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        //设置WebView
        configureWebView();
        //充值
        postDepositForm();
    }

    /**
     * The client is installed before the settings and before any post, so the first page load
     * already goes through DepositWebViewClient.
     */
    private void configureWebView() {
        DepositWebViewClient client = new DepositWebViewClient(activity);
        wvXwwebDeposit.setWebViewClient(client);
        //WebSettings是管理WebView对象的配置函数类
        WebSettings wbs = wvXwwebDeposit.getSettings();
        wbs.setSupportZoom(true); // 支持缩放
        wbs.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        wbs.setAllowFileAccess(true);// 设置允许访问文件数据
        wbs.setDomStorageEnabled(true);// 缓存
        // The deposit page is loaded by a form post into this WebView, so it needs JavaScript to
        // run.
        wbs.setJavaScriptEnabled(true); // 设置是否支持javascript
        wbs.setDatabaseEnabled(true);// 启用数据库
        wbs.setDefaultTextEncodingName("utf-8");
        wbs.setBuiltInZoomControls(true); // 设置是否启用内置的缩放装置
        wbs.setLoadsImagesAutomatically(true);//加载图片
        wbs.setLightTouchEnabled(true);
        wbs.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        wbs.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wbs.setAppCacheEnabled(true);// 应用缓存API是否可用
        wbs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wbs.setCacheMode(WebSettings.LOAD_DEFAULT);   // 设置默认加载模式
    }

    private void postDepositForm() {
        ResponseData data = ResponseParser.helper(getArguments().getString("response"));
        // The Bundle must carry a "response" string; ResponseParser turns it into the data that
        // WebPostHelper posts into the WebView.
        WebPostHelper.getXingwangPost(activity, wvXwwebDeposit, data);
    }
}
