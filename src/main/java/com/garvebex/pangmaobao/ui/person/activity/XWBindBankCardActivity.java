/*
 * Loads a server-supplied bank-card binding form into a WebView. process titles the page,
 * configures the WebView with a BindCardWebViewClient, then posts the user's token and a signature
 * to xinWang/bindBankCard. When the response carries formData, WebPostHelper.getXingwangPost loads
 * it into the WebView; otherwise the server's resMsg is shown as a toast.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.trade.webview.BindCardWebViewClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**********************
 * 类        名 :
 * XWBindBankCardActivity
 * 功        能 :
 * 兴旺绑定银行卡页面
 **********************/
public class XWBindBankCardActivity extends BasePangActivity {

    /**
     * Package-private so XWBindBankCardActivity$$ViewBinder can assign it.
     */
    @Bind(R.id.tb_xwbind_bankcard)
    TitleBar tbXwbindBankcard;
    @Bind(R.id.wv_xwbind_bankcard)
    WebView wvXwbindBankcard;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwbind_bankcard;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        tbXwbindBankcard.setTitle("绑定银行卡");

        // The client and settings must be in place before the request below, whose response may
        // load a page into this WebView. A page loaded earlier would not go through
        // BindCardWebViewClient.
        configureWebView();

        getXingwangBindbankcard();

    }

    /**
     * Sets the page-loading client and the settings. JavaScript, DOM storage and the database are
     * turned on, and wide viewport with overview mode fits wide pages to the screen.
     */
    private void configureWebView() {

        BindCardWebViewClient bindCardWebViewClient = new BindCardWebViewClient(activity);
        wvXwbindBankcard.setWebViewClient(bindCardWebViewClient);
        WebSettings webSettings = wvXwbindBankcard.getSettings();
        webSettings.setSupportZoom(true);                             //支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);                         //设置可以访问文件
        webSettings.setDomStorageEnabled(true);                       //设置是否开启DOM存储
        webSettings.setJavaScriptEnabled(true);                       //设置是否支持JavaScript
        webSettings.setDatabaseEnabled(true);                         //设置是否开启数据库
        webSettings.setDefaultTextEncodingName("utf-8");              //设置文本编码
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);                    //缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);                         //设置开启应用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);           //设置默认缓存模式
    }

    /**
     * Builds a UrlRequestParams from the stored userToken and SignUtils.getSign(true), serializes
     * it with fastjson and posts it as an application/json body. The callback runs through a
     * ProgressLoginSubscriber bound to this activity.
     */
    private void getXingwangBindbankcard() {
        UrlRequestParams requestParams = new UrlRequestParams();
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setSign(SignUtils.getSign(true));

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("xinWang/bindBankCard", body,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object pValue) {

                        // onNext expects the raw response as a String; ResponseParser.helper turns
                        // it into a ResponseData.
                        ResponseData responseData = ResponseParser.helper((String) pValue);

                        // TextUtils.isEmpty treats both a missing and an empty formData as no
                        // form, so the WebView is handed the response only when formData has
                        // content.
                        if (TextUtils.isEmpty(responseData.getContentByKey("formData"))) {
                            ToastUtil.showMessage(responseData.getResMsg());
                        } else {
                            WebPostHelper.getXingwangPost(activity, wvXwbindBankcard, responseData);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                }, activity));
    }

}
