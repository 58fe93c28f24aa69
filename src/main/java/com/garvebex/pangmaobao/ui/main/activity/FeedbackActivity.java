/*
 * Lets a user send feedback by ticking preset topic rows, typing free text and an optional
 * contact, then posting the combined string to the server. process sets up the title bar's clear
 * button and fills the list from initData. The five texts from initData double as keys of the
 * adapter's state map, and onViewClicked reads that map back by the same texts. It joins the
 * ticked topics with the typed fields, and getAppSettingFeedback signs and posts the result. A
 * success reply closes the screen; any other reply shows the server's message.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.adapter.FeedbackAdapter;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.mym.plog.PLog;

/**
 * Fields marked with Bind are package-private so the view binder can assign them directly.
 */
public class FeedbackActivity extends BasePangActivity {

    @Bind(R.id.edt_feedback_content)
    EditText edtFeedbackContent;
    @Bind(R.id.tv_feedback_commit)
    TextView tvFeedbackCommit;
    @Bind(R.id.rcy_feedback)
    RecyclerView rcyFeedback;
    /**
     * Assigned in process. Both the clear-button listener and onViewClicked dereference it, so no
     * tap may reach them before process has run.
     */
    private FeedbackAdapter feedbackAdapter;
    @Bind(R.id.edt_feedback_weixin)
    EditText edtFeedbackWeixin;
    @Bind(R.id.tb_account_nickname)
    TitleBar tbFeedback;
    @Bind(R.id.tv_feecback_sum)
    TextView tvFeedbackCount;
    private boolean resetText;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_feedback;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //延迟弹出软键盘
        KeyboardUtil.openSoftInputFromWindowDelay(edtFeedbackContent);
        //清空
        tbFeedback.setRightBtnText("清空");
        tbFeedback.setBtnTextColor(getResources().getColor(R.color.color_ff2929));
        // The clear button empties both text fields and removes each preset topic text from the
        // adapter's state map. Removal is by key, so these strings must match initData exactly, or
        // a ticked row would survive clearing. notifyDataSetChanged then redraws every row from
        // the emptied state.
        tbFeedback.setRightBtnClickListener(new TitleBar.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClicked(View v) {
                edtFeedbackWeixin.setText("");
                edtFeedbackContent.setText("");
                feedbackAdapter.state.remove("可投资标的的产品周期(太短,太长等)");
                feedbackAdapter.state.remove("标的的承兑问题(提前回款,到账提醒复投等)");
                feedbackAdapter.state.remove("充值/提现体验(时间长,遇到维护等)");
                feedbackAdapter.state.remove("APP体验(闪退,卡顿,错位等)");
                feedbackAdapter.state.remove("优惠及活动问题(优惠券使用,获取等)");
                feedbackAdapter.notifyDataSetChanged();
            }
        });
        feedbackAdapter = new FeedbackAdapter(activity, R.layout.item_feedback, initData());
        // setHasFixedSize tells RecyclerView that item changes never alter the list's own size, so
        // it can skip relayout of the container.
        rcyFeedback.setHasFixedSize(true);
        rcyFeedback.setLayoutManager(new LinearLayoutManager(activity));
        rcyFeedback.setAdapter(feedbackAdapter);
    }

    /**
     * Each row is a one-entry map under key "text". A new list is built on every call, so callers
     * comparing only the text values get the same five strings in the same order each time.
     */
    private List<Map<String, String>> initData() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("text", "可投资标的的产品周期(太短,太长等)");
        list.add(hashMap1);
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("text", "标的的承兑问题(提前回款,到账提醒复投等)");
        list.add(hashMap2);
        Map<String, String> hashMap3 = new HashMap<>();
        hashMap3.put("text", "充值/提现体验(时间长,遇到维护等)");
        list.add(hashMap3);
        Map<String, String> hashMap4 = new HashMap<>();
        hashMap4.put("text", "APP体验(闪退,卡顿,错位等)");
        list.add(hashMap4);
        Map<String, String> hashMap5 = new HashMap<>();
        hashMap5.put("text", "优惠及活动问题(优惠券使用,获取等)");
        list.add(hashMap5);
        return list;
    }

    //显示已输入字数
    @OnTextChanged(value = R.id.edt_feedback_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterText(Editable editable) {
        // Shows the current length over 200; for example, 37 typed characters gives "37/200". The
        // 200 is only displayed here and is not enforced by this method.
        tvFeedbackCount.setText(editable.length() + "/200");
    }

    @OnClick({R.id.tv_feedback_commit, R.id.tv_feecback_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_commit:
                Map<String, String> params = new HashMap<>();
                StringBuffer stringBuffer = new StringBuffer();
                // The loop runs over the adapter's row count but fetches each text by index from a
                // fresh initData list, so the adapter data and initData must keep the same length
                // and order. The null check comes first because state holds only rows that were
                // toggled, and unboxing a missing Boolean would throw.
                for (int i = 0; i < feedbackAdapter.getDatas().size(); i++) {
                    if (feedbackAdapter.state.get(initData().get(i).get("text")) != null && feedbackAdapter.state.get(initData().get(i).get("text"))) {
                        stringBuffer.append(initData().get(i).get("text"));
                        stringBuffer.append(",");
                    }
                }
                // Content and contact are trimmed, and each is appended only if it is not blank.
                // For example, one ticked topic T, content "slow" and contact "abc" give
                // "T,slow,abc". The contact gets no trailing comma, but if it is blank, the last
                // topic or content keeps its comma.
                if (!TextUtils.isEmpty(edtFeedbackContent.getText().toString().trim())) {
                    stringBuffer.append(edtFeedbackContent.getText().toString().trim());
                    stringBuffer.append(",");
                }
                if (!TextUtils.isEmpty(edtFeedbackWeixin.getText().toString().trim())) {
                    stringBuffer.append(edtFeedbackWeixin.getText().toString().trim());
                }
                // The buffer is empty only when no topic is ticked and both fields are blank. In
                // that case a toast asks for input and nothing is sent.
                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    ToastUtil.showMessage("请选择或者输入提交内容");
                    return;
                }
                // The whole feedback travels as the single "context" entry in params.
                params.put("context", stringBuffer.toString());
                getAppSettingFeedback(params);
                break;
            case R.id.tv_feecback_expand:
                break;
        }
    }

    private void getAppSettingFeedback(Map<String, String> params) {
        ContextRequestParams request = new ContextRequestParams();
        // The source string is built from params first, then passed through encryptParams; the sign is
        // computed over the context already set on the request, so these steps must keep this
        // order.
        String sourceData = SignUtils.getSource(params);
        // The stored user token is set on the request but is not part of what getSign receives
        // below. An empty string is used when no token is saved.
        request.setUserToken(PreferenceUtil.readString("userToken", ""));
        String context = SignUtils.encryptParams(activity, sourceData);
        request.setContext(context);
        String sign = SignUtils.getSign(request.getContext(), true);
        request.setSign(sign);

        // fastjson serialises the request object itself into the JSON body, so its field names
        // define what the server receives.
        MediaType mediaType = MediaType.parse("application/json");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                mediaType, JSON.toJSONString(request));

        RetrofitClient.getInstance().postResult("app/setting/feedback", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object data) {
                // The reply reaches onNext as a string and is parsed by ResponseParser before its
                // code is checked.
                ResponseData responseData = ResponseParser.helper((String) data);
                // Only the result code "000000" is treated as success, and it closes the screen.
                // Any other code shows the server's message and leaves the form as typed.
                if (responseData.getResCode().equals("000000")) {
                    ToastUtil.showMessage("提交成功");
                    finish();
                } else {
                    ToastUtil.showMessage(responseData.getResMsg());
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * Any touch that reaches the activity itself, meaning one no child view consumed, hides the
     * soft keyboard before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return super.onTouchEvent(event);
    }
}
