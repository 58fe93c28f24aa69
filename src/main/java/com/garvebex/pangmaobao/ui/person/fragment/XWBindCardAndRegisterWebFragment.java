/*
 * Loads a registration page into a WebView from server-supplied form data. process titles the host
 * activity's title bar, configures the WebView, and then requests the form. The request posts the
 * stored user token and a signature as JSON to xinWang/register. When the reply carries formData,
 * the WebView and the parsed reply go to WebPostHelper.getXingwangPost; otherwise the reply's
 * message is shown as a toast. The WebView is configured before the request so the page later
 * loads with JavaScript enabled and the BindCardWebClient already attached.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.person.web.BindCardWebClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.WebPostHelper;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class XWBindCardAndRegisterWebFragment extends BasePangFragment {
    @Bind(R.id.wb_xwuser_activite)
    WebView wbXwbindCardRegister;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwbindcard_andregister_web;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Precondition: the title bar lives in the host activity's layout, not this fragment's. If
        // tb_xwbind_bankcard is absent there, findViewById returns null and setTitle throws.
        TitleBar titleBar= (TitleBar) activity.findViewById(R.id.tb_xwbind_bankcard);
        titleBar.setTitle("未实名用户注册");
        configureWebView();
        getXingwangRegister();
    }

    private void configureWebView() {
        BindCardWebClient bindCardWebClient=new BindCardWebClient(activity);
        wbXwbindCardRegister.setWebViewClient(bindCardWebClient);
        WebSettings settings=wbXwbindCardRegister.getSettings();
        //支持页面放大功能
        settings.setSupportZoom(true);
        //支持使用“window.open()”打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // 启用JS
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        //文本编码设置为UTF-8
        settings.setDefaultTextEncodingName("utf-8");
        //显示缩放按钮
        settings.setBuiltInZoomControls(true);
        //加载图片资源
        settings.setLoadsImagesAutomatically(true);
        //触摸焦点起作用
        settings.setLightTouchEnabled(true);
        // 调整到适当大小以适应到这个界面
        settings.setUseWideViewPort(true);
        // 当使用<meta name="viewport" content="width=device-width, user-scalable=no" />时可将此值设置到合适的大小
        settings.setLoadWithOverviewMode(true);
        //支持请求缓存
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // LOAD_DEFAULT uses cached resources while they are valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * The request body is fastjson's JSON form of UrlRequestParams. The server receives the token
     * stored under userToken and the signature from SignUtils.getSign(true), plus whatever else
     * the object serializes.
     */
    private void getXingwangRegister() {
        UrlRequestParams urlRequestParams = new UrlRequestParams();

        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));//签名

        okhttp3.MediaType contentType = okhttp3.MediaType.parse("application/json");
        // The parameters travel as a raw JSON body rather than form fields, matching the
        // application/json content type.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(contentType, JSON.toJSONString(urlRequestParams));

        RetrofitClient.getInstance().postResult("xinWang/register", requestBody,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects postResult to deliver the reply body as a String.
                        // ResponseParser.helper turns it into ResponseData so fields can be read
                        // by key.
                        ResponseData data = ResponseParser.helper((String) result);
                        // TextUtils.isEmpty is true for both null and an empty string. A reply
                        // without formData therefore only produces a toast, and the WebView loads
                        // nothing.
                        if(TextUtils.isEmpty(data.getContentByKey("formData"))){
                            ToastUtil.showMessage(data.getResMsg());
                        }else{
                            WebPostHelper.getXingwangPost(activity,wbXwbindCardRegister,data);
                        }
                    }
                    @Override
                    public void onFailed() {

                    }
                }, activity)
        );
    }
}
