/*
 * Screen for updating the reserved mobile number, shown in a WebView. process sets the title,
 * configures the WebView with a PhoneUpdateWebClient and its settings, and then posts a form built
 * from the intent's "response" extra through WebPostHelper.getXingwangPost. The order in process
 * matters: the client and settings are set before the post starts the load.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.web.PhoneUpdateWebClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 更新预留手机号码
 */
public class XWWebUpdateMobileActivity extends BasePangActivity {

    @Bind(R.id.tb_xwweb_appley_solutionto)
    TitleBar tbXwwebUpdateMobile;
    @Bind(R.id.wb_xwweb_appley_solutionto)
    WebView wbXwwebUpdateMobile;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwweb_appley_solutionto;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        tbXwwebUpdateMobile.setTitle("更新预留手机号码");
        configureWebView();
        postUpdateMobileForm();
    }

    /**
     * WebView 初始化
     */
    private void configureWebView() {
        PhoneUpdateWebClient client = new PhoneUpdateWebClient(activity);
        // The client, given the activity, receives the page's navigation callbacks from here on.
        wbXwwebUpdateMobile.setWebViewClient(client);

        WebSettings webSettings = wbXwwebUpdateMobile.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // The posted page runs scripts, and setJavaScriptCanOpenWindowsAutomatically above lets them
        // open windows on their own.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);

        // Wide viewport and overview mode together fit pages with a wide layout to the screen
        // width; the built-in zoom controls let the user enlarge them again.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Cached content is used while it is valid, otherwise it is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 加载网页参数
     */
    private void postUpdateMobileForm() {
        // Read from the intent that started this activity; without the extra, null goes to
        // ResponseParser.helper.
        String RESPONSE = getIntent().getStringExtra("response");
        ResponseData responseData = ResponseParser.helper(RESPONSE);
        WebPostHelper.getXingwangPost(activity, wbXwwebUpdateMobile, responseData);
    }

}
