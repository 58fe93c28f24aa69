/*
 * Shows an HTML page fetched from the server in a WebView: an agreement for a bid when a "title"
 * extra is present, otherwise a notice body selected by the "noticeId" extra. process configures
 * the WebView and then starts exactly one of the two requests. Each request posts a JSON body
 * carrying the saved user token and a sign through RetrofitClient, and its onNext casts the result
 * to a String and loads it as HTML.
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
import com.garvebex.pangmaobao.ui.person.web.SourceWebClient;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * 消息中心详情页
 */

public class MessageCenterDetailActivity extends BasePangActivity {

    @Bind(R.id.wv_message_center_detail)
    WebView wvMessageCenterDetail;
    @Bind(R.id.tb_message_center)
    TitleBar tbMessageCenter;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_message_center_detail;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // SourceWebClient receives the WebView's page navigation callbacks.
        SourceWebClient client = new SourceWebClient(activity);
        wvMessageCenterDetail.setWebViewClient(client);
        // Enables JavaScript, DOM storage and zoom; wide viewport with overview mode scales a wide
        // page down to the screen width.
        WebSettings settings = wvMessageCenterDetail.getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);//设置适应Html5
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);   // 设置显示缩放按钮
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片
        settings.setLightTouchEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //投资契约和服务协议
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            // The title extra selects the agreement branch and also sets the title bar; bidId is
            // always put, even when absent, while amount is added only when non-empty.
            tbMessageCenter.setTitle(getIntent().getStringExtra("title"));
            Map<String, String> map = new HashMap<>();
            map.put("bidId", getIntent().getStringExtra("bidId"));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("amount")))
                map.put("amount", getIntent().getStringExtra("amount"));
            getAppUserAgree(map);
        } else {  //公告
            // Without a title the screen shows a notice.
            getOpenNoticeNoticeDetail();
        }
    }

    /**
     * 获取公告的详情内容
     */
    private void getOpenNoticeNoticeDetail() {
        // The notice body carries only the token and a sign; the notice id travels in the URL
        // path.
        UrlRequestParams requestParamsMap = new UrlRequestParams();
        // An empty string is sent when no token has been saved.
        requestParamsMap.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParamsMap.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParamsMap));
        RetrofitClient.getInstance().postResult("open/notice/noticeDetail/" + getIntent().getStringExtra("noticeId"), body, new ProgressSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object o) {
                PLog.e("o", o);
                // Loaded as it is, so a "#" or "%" in the HTML stays part of the page.
                wvMessageCenterDetail.loadDataWithBaseURL(null, (String) o, "text/html", "UTF-8", null);
            }

            // On failure the WebView keeps whatever it already shows, blank on first load.
            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * 获取投资契约和服务协议
     */
    private void getAppUserAgree(Map<String, String> map) {
        // The map is turned into a source string, passed through encryptParams into the context field,
        // and the sign is then computed over that context, so setContext must run before setSign.
        ContextRequestParams requestParams = new ContextRequestParams();
        String params = SignUtils.getSource(map);
        requestParams.setContext(SignUtils.encryptParams(activity, params));
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // Reads the context set two lines above; moving this call earlier would sign a null
        // context.
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));
        RequestBody bodyParam = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        // Uses the same result handling as the notice request.
        RetrofitClient.getInstance().postResult("app/protocol/serviceProtocol", bodyParam, new ProgressSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object o) {
                PLog.e("o", o);
                wvMessageCenterDetail.loadDataWithBaseURL(null, (String) o, "text/html", "UTF-8", null);
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

}
