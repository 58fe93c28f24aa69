/*
 * Invite page built on a WebView with the progress-dialog client. The page address comes from a
 * signed POST; a response with the matching code stores the share link, saves the invite URL in
 * preferences, loads the latest page and registers a JavaScript bridge named app. Through the
 * bridge, clickInvite shares the stored link, and the other two methods open the QR code and
 * invite record screens. Back, from the title bar or the system key, walks WebView history before
 * closing.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.wealth.webview.ProgressWebViewClient;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.c;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class MyInvitationActivity extends BasePangActivity {
    @Bind(R.id.tb_my_invatation)
    TitleBar tbMyInvatation;
    @Bind(R.id.wv_my_invited)
    WebView wvMyInvited;

    /**
     * Link shared by clickInvite, assigned from the page-info response before the bridge is
     * registered.
     */
    private String immediatelyInvitedUrl;


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_invited;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        ProgressWebViewClient progressWebViewClient = new ProgressWebViewClient(this);
        // Installed before any load, so the first page already shows the progress dialog.
        wvMyInvited.setWebViewClient(progressWebViewClient);
        tbMyInvatation.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View back) {
                // Steps back through pages visited inside the WebView first, and closes the screen
                // only when no history is left.
                if (wvMyInvited.canGoBack()) {
                    wvMyInvited.goBack();
                }else {
                    finish();
                }
            }
        });
        // JavaScript must be enabled for the page to reach the app bridge, and wide viewport plus
        // overview mode fit the page to the screen width.
        WebSettings webSettings = wvMyInvited.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        wvMyInvited.setWebChromeClient(new WebChromeClient());
        // Page content is requested only after the WebView is configured, so the loaded page gets
        // these settings.
        getAppMywealthObtainMyinvitepageinfo();
    }

    private void getAppMywealthObtainMyinvitepageinfo() {
        UrlRequestParams params = new UrlRequestParams();
        params.setUserToken(PreferenceUtil.readString("userToken", ""));
        params.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        // The callback's result is cast to String and parsed. onFailed does nothing, so on failure
        // no page is loaded into the WebView.
        RetrofitClient.getInstance().postResult("app/myWealth/obtainMyInvitePageInfo", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object o) {
                ResponseData data = ResponseParser.helper((String) o);
                // Any other response code is ignored: no page loads, no link is stored and the
                // bridge is never added, so clickInvite cannot run before the link is set.
                if (data.getResCode().equals("000000")) {
                    immediatelyInvitedUrl = data.getContentByKey("immediatelyInvitedUrl");
                    PreferenceUtil.writeString("inviteUrl", data.getContentByKey("inviteUrl"));
                    wvMyInvited.loadUrl(data.getContentByKey("inviteUrlLatest"));
                    // Registering under the name app lets page script call app.clickInvite(),
                    // app.myInviteQrcode() and app.inviteRecord(); only methods marked
                    // @JavascriptInterface are reachable.
                    wvMyInvited.addJavascriptInterface(new JsInterface(), "app");
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * Reports the share outcome with a toast for success, error or cancel; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            c.d("plat", "platform" + platform);
            ToastUtil.showMessage("分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showMessage("分享失败了");
            if (t != null) {
                c.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showMessage("分享取消了");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to complete shares that hand
        // off to another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (wvMyInvited.canGoBack()) {
            wvMyInvited.goBack();
        }else {
            finish();
        }
    }

    /**
     * Bridge methods run on a WebView-owned thread rather than the main thread, so any view work
     * started from here must be posted to the UI thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void clickInvite() {

            UMWeb web = new UMWeb(immediatelyInvitedUrl);
            web.setTitle("注册立得88888元福利金,安心投资尽在示例平台");//标题
            web.setThumb(new UMImage(activity, R.mipmap.icon_share));  //缩略图
            web.setDescription("推荐你一款最靠谱的投资平台,产业看得懂,投资更安心");//描述
            // Shares a web card with the stored link, title, thumbnail and description to the
            // SHARE_MEDIA.WEIXIN platform only, and reports results to umShareListener.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText("").setCallback(umShareListener).withMedia(web).share();

        }

        @JavascriptInterface
        public void myInviteQrcode() {
            ActivityLauncher.startActivity(activity, MyInvitationQrcodeActivity.class);
        }
        @JavascriptInterface
        public void inviteRecord() {
            ActivityLauncher.startActivity(activity, MyInvitedRecordActivity.class);
        }
    }
}
