/*
 * Loads a server-supplied trade-password change form into a WebView. process titles the bar, sets
 * the back handling, configures the WebView with a PasswordChangeWebClient, then posts the user's
 * token and a signature to xinWang/modifyDealPassword. A response with formData is handed to
 * WebPostHelper.getXingwangPost for the WebView; otherwise its resMsg is shown as a toast. Back
 * steps through the WebView's history before closing the screen.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.web.PasswordChangeWebClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**********************
 * 类        名 :
 * XWModifyTradePasswordActivity
 * 功        能 :
 * 兴旺修改交易密码
 **********************/
public class XWModifyTradePasswordActivity extends BasePangActivity {

    /**
     * Package-private so XWModifyTradePasswordActivity$$ViewBinder can assign it.
     */
    @Bind(R.id.tb_xwmodify_trade_password)
    TitleBar tbXwmodifyTradePassword;
    @Bind(R.id.wv_xwmodify_trade_password)
    WebView wvXwmodifyTradePassword;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwmodify_trade_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        tbXwmodifyTradePassword.setTitle("修改交易密码");

        tbXwmodifyTradePassword.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View v) {
                // While the WebView has history, back returns to the previous page inside the
                // form. Only at its first page does the screen close.
                if (wvXwmodifyTradePassword.canGoBack()) {
                    wvXwmodifyTradePassword.goBack();
                } else {
                    finish();
                }
            }
        });

        // Configure before requesting, so any page loaded from the response goes through
        // PasswordChangeWebClient with these settings.
        configureWebView();

        getXingwangModifyDealPassword();

    }

    /**
     * Enables JavaScript, JavaScript-opened windows, DOM storage, the database and the app cache.
     * Wide viewport plus overview mode fits wide pages, and zoom is allowed with built-in
     * controls.
     */
    private void configureWebView() {

        PasswordChangeWebClient passwordChangeWebClient = new PasswordChangeWebClient(activity);
        wvXwmodifyTradePassword.setWebViewClient(passwordChangeWebClient);
        WebSettings webSettings = wvXwmodifyTradePassword.getSettings();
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
     * Sends the stored userToken and SignUtils.getSign(true) as a fastjson-serialized JSON body. A
     * ProgressLoginSubscriber bound to this activity delivers the result to the callback below.
     */
    private void getXingwangModifyDealPassword() {
        UrlRequestParams requestParams = new UrlRequestParams();
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setSign(SignUtils.getSign(true));

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("xinWang/modifyDealPassword", body,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object pValue) {

                        // The cast expects postResult to deliver the raw body as a String; any
                        // other type throws ClassCastException here.
                        ResponseData responseData = ResponseParser.helper((String) pValue);

                        // Empty or missing formData means there is nothing to load, so the
                        // server's message is shown instead.
                        if (TextUtils.isEmpty(responseData.getContentByKey("formData"))) {
                            ToastUtil.showMessage(responseData.getResMsg());
                        } else {
                            WebPostHelper.getXingwangPost(activity, wvXwmodifyTradePassword, responseData);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                }, activity));
    }

    @Override
    public void onBackPressed() {
        // Matches the title-bar back handler. super is not called, so the screen is left only
        // through finish.
        if (wvXwmodifyTradePassword.canGoBack()) {
            wvXwmodifyTradePassword.goBack();
        } else {
            finish();
        }
    }
}
