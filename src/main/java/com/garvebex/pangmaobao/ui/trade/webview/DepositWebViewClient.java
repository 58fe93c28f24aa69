/*
 * Handles the end of a recharge web flow. When the page navigates, a success toast is shown and
 * one of two things happens. If the activity was opened from purchaseActivity, a signed request is
 * posted to app/invest/view, and the activity closes only after a 000000 response, returning the
 * parsed invest-view data with result code 300. Otherwise the activity closes at once. A progress
 * dialog covers each page load, and each finished page's HTML is passed to
 * window.app.getSourceCode.
 */
package com.garvebex.pangmaobao.ui.trade.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.ui.trade.entity.AppInvestViewEntity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.progress.ProgressDialogs;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DepositWebViewClient extends WebViewClient {

    private Activity activity;

    public DepositWebViewClient(Activity activity) {this.activity = activity;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The toast below fires in both branches, before the invest-view request has returned.
        if ("purchaseActivity".equals(activity.getIntent()
                                              .getStringExtra("fromActivity"))) {
            requestInvestView();
        } else {
            activity.finish();
        }

        ToastUtil.showMessage("充值成功");
        return true;
    }

    /**
     * bidId and bidType are read from the launching intent; a missing extra goes into the map as
     * null.
     */
    private void requestInvestView(){
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        Map<String, String>  dataMap              = new HashMap<>();
        dataMap.put("bidId", activity.getIntent().getStringExtra("bidId"));
        dataMap.put("bidType", activity.getIntent().getStringExtra("bidType"));
        // The sign input is built from the data map, then passed through encryptParams into the
        // context.
        String appKey = SignUtils.getSource(dataMap);
        String context = SignUtils.encryptParams(activity,appKey);
        contextRequestParams.setContext(context);
        contextRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed from the context just stored, so setContext must come before this
        // line.
        String sign = SignUtils.getSign(contextRequestParams.getContext(), true);
        contextRequestParams.setSign(sign);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance()
                .postResult("app/invest/view", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object s) {
                        // The same response string is parsed twice: once for the status code and
                        // once into the entity sent back to the caller.
                        ResponseData result = ResponseParser.helper((String) s);
                        AppInvestViewEntity appInvestViewEntity = JsonUtil.getObject((String) s,AppInvestViewEntity.class);
                        // Any other code leaves the activity open and sets no result.
                        if (result.getResCode().equals("000000")) {
                            Intent intent = new Intent();
                            intent.putExtra("appInvestViewEntity",appInvestViewEntity);
                            intent.putExtra("bidType",activity.getIntent().getStringExtra("bidType"));
                            activity.setResult(300, intent);
                            activity.finish();
                        }

                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressDialogs.showProgressDialog(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.app.getSourceCode(document.getElementsByTagName('html')[0].outerHTML);");
        ProgressDialogs.dismissProgressDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书有误时取消加载

    }
}
