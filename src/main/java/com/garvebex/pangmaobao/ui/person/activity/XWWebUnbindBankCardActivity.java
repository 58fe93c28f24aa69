/*
 * Bank-card unbinding request screen rendered in a WebView. process titles the bar, then
 * configureWebView attaches an UnbindCardWebViewClient and the page settings, and last
 * postUnbindBankCardForm parses the intent's "response" extra with ResponseParser.helper and gives
 * the resulting ResponseData and the WebView to WebPostHelper.getXingwangPost.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.trade.webview.UnbindCardWebViewClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 申请解绑银行卡
 */
public class XWWebUnbindBankCardActivity extends BasePangActivity {

    @Bind(R.id.tb_xwweb_unbind_bankcard)
    TitleBar tbXwwebUnbindBankcard;
    @Bind(R.id.wb_xwweb_unbind_bankcard)
    WebView wbXwwebUnbindBankcard;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwweb_unbind_bankcard;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        tbXwwebUnbindBankcard.setTitle("申请解绑");
        configureWebView();
        // Runs after configureWebView so the posted page loads with the client and settings
        // already applied.
        postUnbindBankCardForm();
    }

    /**
     * WebView 初始化
     */
    private void configureWebView() {
        // Page navigation inside the WebView is handled by this client, which is given the
        // activity.
        UnbindCardWebViewClient client = new UnbindCardWebViewClient(activity);
        wbXwwebUnbindBankcard.setWebViewClient(client);

        WebSettings webSettings = wbXwwebUnbindBankcard.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // The posted page is expected to run scripts, and setJavaScriptCanOpenWindowsAutomatically
        // above lets those scripts open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);

        // Together with overview mode, the page is laid out at its declared viewport width and
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        //适应内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // LOAD_DEFAULT uses cached responses while they are valid and goes to the network
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 加载网页参数
     */
    private void postUnbindBankCardForm() {
        // A missing extra gives null, which is passed to the parser unchanged.
        String RESPONSE = getIntent().getStringExtra("response");
        ResponseData responseData = ResponseParser.helper(RESPONSE);
        WebPostHelper.getXingwangPost(activity, wbXwwebUnbindBankcard, responseData);
    }

}
