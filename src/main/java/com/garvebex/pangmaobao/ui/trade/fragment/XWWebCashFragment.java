/*
 * Displays a web page in a WebView from a server reply passed as the response argument. It digs
 * the requestNo out of the nested reply and installs a CashSuccessWebViewClient built with this
 * fragment and that requestNo. It then enables JavaScript, storage, caching and zoom, and hands
 * the reply to WebPostHelper to load the page.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.webview.CashSuccessWebViewClient;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;

import org.mym.plog.PLog;

public class XWWebCashFragment extends BasePangFragment {

    @Bind(R.id.wb_xwweb_cash)
    WebView wbXwwebCash;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwweb_cash;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        configureWebView();
    }


    private void configureWebView() {
        // The reply nests JSON strings three deep, response then formData then reqData, and each
        // level is parsed separately to reach requestNo.
        String response = getArguments().getString("response");
        ResponseData responseData = ResponseParser.helper(response);
        String formData = responseData.getContentByKey("formData");
        String reqData = ResponseParser.helper(formData).getContentByKey("reqData");
        String requestNo = ResponseParser.helper(reqData).getContentByKey("requestNo");
        CashSuccessWebViewClient cashSuccessWebViewClient = new CashSuccessWebViewClient(this, requestNo);
        // The client is installed before any load so the first navigation already passes through
        // it.
        wbXwwebCash.setWebViewClient(cashSuccessWebViewClient);
        WebSettings settings = wbXwwebCash.getSettings();
        settings.setSupportZoom(true);        //支持缩放
        //如果视图中存在iframe ，并且iframe src 部分支持了JavaScript,通过js在ifram里创建新的窗口，需要设置支持JS新窗口方式。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用或禁用WebView访问文件数据
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true); // 打开本地存储提供JS调用
        settings.setJavaScriptEnabled(true);    //website可运行javascript代码
        // 启用或禁用WebView数据库。默认值是false。这个设置在setdatabasepath被调用之前是被忽略的
        settings.setDatabaseEnabled(true);
        //WebView中字体的默认编码
        settings.setDefaultTextEncodingName("utf-8");   //设置默认字体编码
        //缩放操作
        settings.setBuiltInZoomControls(true); // 设置支持缩放
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setLightTouchEnabled(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);    // 缩放至屏幕的大小
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //是否使用缓存
        settings.setAppCacheEnabled(true);
        //设置网页布局类型：适应内容宽度
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Loading is started last, after the client and every setting above are applied, and it
        // uses the full parsed reply rather than just formData.
        WebPostHelper.getXingwangPost(activity, wbXwwebCash, responseData);

    }

}
