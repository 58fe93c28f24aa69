/*
 * Asks the user for an SMS code before a deposit goes ahead. show takes an amount, a platform id
 * and a phone number, displays them, and keeps the amount and platform id in a request map.
 * Tapping "get code" posts that map, signed and encrypted, to app/recharge/recharge and starts a
 * 60-second countdown. A success reply stores the returned recharge id. Confirm works only after
 * that id is stored and the code box holds exactly six characters. It closes the dialog and hands
 * the id and the code to the DepositCodeCallback.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.trade.deposit.DepositCodeCallback;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.DensityUtil;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 充值短信验证弹框
 */

public class GetPhoneCodeDialog extends Dialog{

    @Bind(R.id.tv_inputcode_money)
    TextView tvInputcodeMoney;
    @Bind(R.id.tv_inputcode_phone)
    TextView tvInputcodePhone;
    @Bind(R.id.edt_inputcode_code)
    EditText edtInputcodeCode;
    @Bind(R.id.btn_inputcode_comfirm)
    Button btnInputcodeConfirm;
    @Bind(R.id.img_inputcode_delete)
    ImageView imgInputcodeDelete;
    @Bind(R.id.tv_inputcode_getcode)
    TextView tvInputcodeGetcode;

    /**
     * Null until a recharge request succeeds. show does not reset it, so an id from an earlier
     * request stays in place while the dialog is reused.
     */
    private String rechargeId;
    /**
     * Set on every call to show. It must be filled before the get-code click, because
     * postRechargeRequest signs exactly these entries.
     */
    private Map<String, String> params;
    private DepositCodeCallback listener;
    private Activity activity;

    public void setOnDepositGetCodeListener(DepositCodeCallback listener) {
        this.listener = listener;
    }

    public GetPhoneCodeDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public GetPhoneCodeDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through the activity, and ButterKnife binds it before it becomes
        // the content view. All @Bind fields are non-null from here on.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_inputcode, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    public void show(String money, String platformId, String phone) {
        // super.show() comes first because a Dialog runs onCreate during its first show. The bound
        // views used below exist only after that call.
        super.show();
        KeyboardUtil.openSoftInputFromWindowDelay(edtInputcodeCode);

        // This local params is the window's layout, which is a separate thing from the request-map
        // field that this.params refers to below.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 40 goes through dipToPixels on each side, so the side gaps depend on screen density.
        getWindow().getDecorView().setPadding(DensityUtil.dipToPixels(activity, 40), 0, DensityUtil.dipToPixels(activity, 40), 0);
        getWindow().setAttributes(params);
        tvInputcodeMoney.setText("¥" + NumberFormatUtil.keepTwoDecimal(money));
        tvInputcodePhone.setText("请输入" + phone + "收到的短信验证码");
        // A fresh map replaces the previous one each time, so the amount and platform id always
        // match the latest show call.
        this.params = new HashMap<>();
        this.params.put("amount", money);
        this.params.put("platformId", platformId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The soft keyboard is hidden after the dialog is dismissed, because show opens it on the
        // code box after a delay.
        KeyboardUtil.hideSoftInputFromWindow(activity);
    }

    @OnClick({R.id.btn_inputcode_comfirm, R.id.img_inputcode_delete, R.id.tv_inputcode_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_inputcode_comfirm:
                // Without a stored recharge id there is nothing to confirm against, so the user is
                // told to request a code first.
                if (TextUtils.isEmpty(rechargeId)) {
                    ToastUtil.showMessage("请先获取验证码");
                    return;
                }
                dismiss();
                // The code is trimmed before it is passed on together with the recharge id.
                listener.onDepositGetCode(rechargeId, edtInputcodeCode.getText().toString().trim());
                break;
            case R.id.img_inputcode_delete:
                dismiss();
                break;
            case R.id.tv_inputcode_getcode:
                postRechargeRequest(params);
                // The countdown starts right after the request is sent, without waiting for the
                // reply. It disables the get-code text whether or not the request succeeds.
                startCountdown();
                break;
        }
    }

    @OnTextChanged(value = R.id.edt_inputcode_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Only a trimmed length of exactly six enables confirm; any other length disables it.
        if (edtInputcodeCode.getText().toString().trim().length() == 6) {
            btnInputcodeConfirm.setEnabled(true);
        } else {
            btnInputcodeConfirm.setEnabled(false);
        }
        // An overlong input is cut to six characters. For example, pasting "1234567" first
        // disables confirm because the length is 7. setText("123456") then runs this method again,
        // and the second run enables confirm. Finally setSelection(6) puts the cursor at the end.
        if (s.length() > 6) {
            edtInputcodeCode.setText(edtInputcodeCode.getText().toString().trim().substring(0, 6));
            edtInputcodeCode.setSelection(6);
        }
    }

    // 60秒倒计时，期间不可重新获取验证码
    private void startCountdown() {
        // interval(0, 1s) emits 0, 1, 2… right away and then once a second. take(60) stops it
        // after sixty values, covering about 59 seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long time) {
                        // This maps tick 0 to 60 and tick 59 to 1, so the label counts down from
                        // "重新获取(60s)" to "重新获取(1s)".
                        return 60 - time;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The get-code text is disabled as soon as the countdown is subscribed,
                        // before the first tick arrives.
                        tvInputcodeGetcode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // When the last value has been shown, the original label comes back and
                        // the text can be tapped again.
                        tvInputcodeGetcode.setText("获取验证码");
                        tvInputcodeGetcode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvInputcodeGetcode.setText("重新获取(" + aLong + "s)");
                    }
                });
    }

    private void postRechargeRequest(Map<String, String> params) {
        ContextRequestParams requestParams = new ContextRequestParams();
        // The map is turned into a source string, encrypted with the activity as the request
        // context, and signed. The token is read from preferences and defaults to an empty string.
        String source = SignUtils.getSource(params);
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setContext(SignUtils.encryptParams(activity, source));
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));
        RequestBody realBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));

        RetrofitClient.getInstance().postResult("app/recharge/recharge", realBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object response) {
                ResponseData data = ResponseParser.helper((String) response);
                // "020000" is the only reply code treated as success. The nested
                // "rechargeResponseEntity" is parsed again to read "userRechargeId". Any other
                // code shows the server's message, and rechargeId stays as it was.
                if (data.getResCode().equals("020000")) {
                    ResponseData responseData = ResponseParser.helper(data.getContentByKey("rechargeResponseEntity"));
                    rechargeId = responseData.getContentByKey("userRechargeId");
                } else {
                    ToastUtil.showMessage(data.getResMsg());
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }
}
