/*
 * Shows the risk questionnaire in a WebView inside the fl_risk_assessment container. process first
 * configures the WebView, then posts the user token and a signature as JSON to the questions
 * endpoint, and the reply supplies the page URL to load. The page calls back through a JavaScript
 * object named app: toRiskDetail swaps this fragment for RiskStateFragment and retitles the host,
 * while goHomeFinancial closes the host activity. onAttach requires the host to implement
 * RiskTitleListener before any of this runs.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.menu.listener.RiskTitleListener;
import com.garvebex.pangmaobao.ui.person.web.SourceWebClient;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class AssessmentFragment extends BasePangFragment {
    @Bind(R.id.wv_assessment)
    WebView wvAssessment;

    /**
     * Host activity cast in onAttach; showRiskState uses it to change the title shown above the
     * container.
     */
    private RiskTitleListener onRiskTitleChangeListener;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_assessment;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        SourceWebClient sourceWebClient = new SourceWebClient(activity);
        wvAssessment.setWebViewClient(sourceWebClient);
        WebSettings settings = wvAssessment.getSettings();
        settings.setSupportZoom(true);//开启支持缩放功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);
        // JavaScript must be on for the page to reach the app bridge that is registered once the
        // URL arrives.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLightTouchEnabled(true);
        settings.setUseWideViewPort(true);//适应分辨率
        settings.setLoadWithOverviewMode(true);//根据屏幕大小展示页面
        //是否启用缓存
        //WebSettings.LOAD_DEFAULT (默认)
        //WebSettings.LOAD_CACHE_ELSE_NETWORK , 只要本地有，无论是否过期，或者 no-cache，都使用缓存中的数据
        //WebSettings.LOAD_NO_CACHE ：不使用缓存，只从网络获取数据
        //WebSettings.LOAD_CACHE_ONLY : 不使用网络，只读取本地缓存数据
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        getAppUserRiskevaluationQuestions();
    }

    private void getAppUserRiskevaluationQuestions() {
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        // The stored token falls back to an empty string when none is saved, and the request is
        // sent either way.
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(urlRequestParams));
        RetrofitClient.getInstance().postResult("app/user/riskEvaluation/questions", body
                , new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object entity) {
                        // The entity is cast to String, so the subscriber must deliver raw
                        // response text; the page URL is read from its questionsUrl key.
                        ResponseData data = ResponseParser.helper((String) entity);
                        String url = data.getContentByKey("questionsUrl");

                        wvAssessment.loadUrl(url);
                        // Registered under the name app, so page scripts call app.toRiskDetail()
                        // or app.goHomeFinancial().
                        wvAssessment.addJavascriptInterface(new JsBridge(), "app");
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onRiskTitleChangeListener = (RiskTitleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement onRiskTitleChangeListener");
        }
    }

    private void showRiskState() {
        // The WebView invokes bridge methods off the main thread, but fragment transactions and
        // view changes belong on the main thread, hence the post through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_risk_assessment, new RiskStateFragment());
                // The title changes in the same UI-thread run that queues the replacement; commit
                // schedules the swap rather than doing it at once.
                onRiskTitleChangeListener.onRiskTitleChange("评测结果");
                transaction.commit();
            }
        });
    }

    public class JsBridge {

        @JavascriptInterface
        public void toRiskDetail() {
            PLog.empty();
            showRiskState();
        }

        @JavascriptInterface
        public void goHomeFinancial() {
            PLog.empty();
            // Ends the whole host activity, not just this fragment.
            activity.finish();
        }
    }
}
