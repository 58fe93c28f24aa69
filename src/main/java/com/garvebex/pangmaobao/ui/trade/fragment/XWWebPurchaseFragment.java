/*
 * Shows a purchase page in a WebView by posting form data that arrives in the fragment's arguments
 * under "response". The whole flow runs once, from process. The response string is parsed, WebView
 * settings are applied, and a request number is pulled from the nested form data. A
 * PurchaseWebViewClient is built from that number, the fragment and its arguments, and installed.
 * Only then is the form posted through WebPostHelper.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.webview.PurchaseWebViewClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.WebPostHelper;

import org.mym.plog.PLog;

public class XWWebPurchaseFragment extends BasePangFragment{

    @Bind(R.id.wb_xwweb_purchase)
    WebView wbXwwebPurchase;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwweb_purchase;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // All setup and the post happen in configureWebView, unlike the deposit fragment, which
        // splits them into two methods.
        configureWebView();
    }

    private void configureWebView() {
        // getArguments() must hold a "response" string, because the form post and the requestNo
        // lookup both read from this parsed data.
        ResponseData data = ResponseParser.helper(getArguments().getString("response"));
        //WebSettings是管理WebView对象的配置函数类
        WebSettings wbs = wbXwwebPurchase.getSettings();
        wbs.setSupportZoom(true); // 支持缩放
        wbs.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        wbs.setAllowFileAccess(true);// 设置允许访问文件数据
        wbs.setDomStorageEnabled(true);// 缓存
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
        // requestNo sits three levels deep, so each level is parsed again: the "formData" value
        // from the response, then its "reqData" value, then the "requestNo" entry inside that.
        String requestNo = ResponseParser.helper(ResponseParser.helper(data.getContentByKey("formData")).getContentByKey("reqData")).getContentByKey("requestNo");
        PLog.e("requestNo", requestNo);
        // The client gets the fragment, the request number and the full arguments Bundle.
        PurchaseWebViewClient client = new PurchaseWebViewClient(this, requestNo, getArguments());
        // The client is installed before the post below, so the page load that the post starts
        // already goes through it.
        wbXwwebPurchase.setWebViewClient(client);

        WebPostHelper.getXingwangPost(activity, wbXwwebPurchase, data);
    }

}
