/*
 * Resets a forgotten login password using the phone number. The user enters a number, asks for an
 * SMS code, then types the code and the new password twice. Every text change re-runs one check
 * that enables the submit button. Tapping the code button first asks the server whether the number
 * exists; only the expected result code starts a 60-second countdown and the SMS request.
 * Submitting sends the number, the code and the new password after DigestUtil.md5, and on success
 * closes this screen and opens LoginActivity. All three requests build their bodies the same way:
 * SignUtils encrypts and signs the parameters, and the result is posted as JSON.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.common.StringValidator;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * The fields are package-visible because the binder in the same package assigns them directly.
 */
public class ForgetLoginPasswordActivity extends BasePangActivity {
    @Bind(R.id.edt_forget_password_phone)
    ClearEditText edtForgetPasswordPhone;
    @Bind(R.id.edt_forget_password_code)
    EditText edtForgetPasswordCode;
    @Bind(R.id.edt_forget_password_loginpassword)
    ClearEditText edtForgetPasswordLoginpassword;
    @Bind(R.id.edt_forget_password_confirm)
    ClearEditText edtForgetPasswordConfirm;
    @Bind(R.id.tv_forget_password_phonecode)
    TextView tvForgetPasswordPhonecode;
    @Bind(R.id.tv_forget_password_next)
    TextView tvForgetPasswordNext;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_forget_login_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtForgetPasswordPhone);
    }
    /**
     * Input longer than 11 characters is cut to its first 11, with the cursor placed at the end.
     * For example, pasting 13 digits keeps the first 11. The setText call fires this watcher
     * again, but then the length is at most 11, so the second pass only updates the button.
     */
    @OnTextChanged(value = R.id.edt_forget_password_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable editable) {
        // 限制电话号码只能输入 11 位
        if (editable.length() > 11){
            edtForgetPasswordPhone.setText(edtForgetPasswordPhone.getText().toString().trim().substring(0, 11));
            edtForgetPasswordPhone.setSelection(11);
        }
        updateButtonState();
    }

    /**
     * The other three watchers only re-run the button check, so any change to any field, including
     * clearing it, can disable the button again.
     */
    @OnTextChanged(value = R.id.edt_forget_password_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCodeChanged(Editable editable) {
        updateButtonState();
    }

    @OnTextChanged(value = R.id.edt_forget_password_loginpassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNewPasswordChanged(Editable editable) {
        updateButtonState();
    }

    @OnTextChanged(value = R.id.edt_forget_password_confirm, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onConfirmPasswordChanged(Editable editable) {
        updateButtonState();
    }

    // 检查是否可以点击
    private void updateButtonState() {
        // All four values are trimmed before checking, so surrounding spaces count neither toward
        // the lengths nor against the equality test.
        String phoneNumber = edtForgetPasswordPhone.getText().toString().trim();
        String phoneCode = edtForgetPasswordCode.getText().toString().trim();
        String newpassword = edtForgetPasswordLoginpassword.getText().toString().trim();
        String againpassword = edtForgetPasswordConfirm.getText().toString().trim();

        if (StringValidator.isValidPhone(phoneNumber)
                && !TextUtils.isEmpty(phoneCode)
                && !TextUtils.isEmpty(newpassword)
                && !TextUtils.isEmpty(againpassword)) {
            // The button is enabled only when all of these hold: the phone number passes
            // StringValidator, the code has exactly 4 characters, and the new password has 8 to 16
            // characters and equals the confirmation. For example, code "123", or passwords
            // "abcd1234" and "abcd12345", leave it disabled.
            if (phoneCode.length() == 4
                    && newpassword.length() >= 8
                    && newpassword.length() <=16
                    && newpassword.equals(againpassword)) {
                tvForgetPasswordNext.setEnabled(true);
            } else {
                tvForgetPasswordNext.setEnabled(false);
            }
        } else {
            tvForgetPasswordNext.setEnabled(false);
        }
    }

    /**
     * The field values are read again at click time; the result of the last button check is not
     * reused.
     */
    @OnClick({R.id.tv_forget_password_phonecode, R.id.tv_forget_password_next})
    public void onClick(View view) {
        final String phoneNumber = edtForgetPasswordPhone.getText().toString().trim();
        final String phoneCode = edtForgetPasswordCode.getText().toString().trim();
        String newpassword = edtForgetPasswordLoginpassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_forget_password_phonecode:
                // The empty check comes first so that an empty field gets its own message instead
                // of the format message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage("手机号码不能为空");
                    return;
                }
                // 检查手机号码格式
                if (!StringValidator.isValidPhone(phoneNumber)) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("mobile", phoneNumber);

                // Only the existence check runs here; the countdown and the SMS request start from
                // its response.
                getAppUserIsexist(params);
                break;

            case R.id.tv_forget_password_next:
                // Adds a StringValidator rule that updateButtonState does not check, so a password
                // of valid length can still be rejected here.
                if (!StringValidator.hasDigitAndLetter(newpassword)){
                    ToastUtil.showMessage("密码必须包含数字和字母");
                    return;
                }
                Map<String, String> params2 = new HashMap<>();
                params2.put("mobile", phoneNumber);
                params2.put("pwdType", "5");// 忘记登录密码
                // The trimmed password goes through DigestUtil.md5 before it is put into the map.
                params2.put("newPwd", DigestUtil.md5(newpassword));
                params2.put("code", phoneCode);

                // 提交重置登录密码请求
                getAppUserSettingForgetPwdview(params2);
                break;

            default:
                break;
        }
    }

    // 提交重置登录密码请求
    private void getAppUserSettingForgetPwdview(Map<String, String> params) {
        // The parameter map becomes a source string, which is encrypted with the activity and then
        // signed. The sign is computed from getContext(), so setContext must run first.
        ContextRequestParams contextParams = new ContextRequestParams();

        String kv = SignUtils.getSource(params);
        contextParams.setContext(SignUtils.encryptParams(activity, kv));
        contextParams.setSign(SignUtils.getSign(contextParams.getContext()));

        MediaType mediaType = MediaType.parse("application/json");
        // The raw map is not sent; the body is fastjson's serialization of contextParams.
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(contextParams));

        RetrofitClient.getInstance().postResult("app/user/setting/forget/pwdView", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {}

            @Override
            public void onNext(final Object response) {
                ResponseData responseData = ResponseParser.helper((String) response);
                // Only this result code counts as success: it shows a toast, finishes this screen
                // and starts the login screen. Any other code shows the server's message and
                // leaves the form as it is.
                if (responseData.getResCode().equals("000000")) {
                    ToastUtil.showMessage("修改成功，请重新登录");
                    finish();
                    ActivityLauncher.startActivity(activity, LoginActivity.class);
                } else {
                    ToastUtil.showMessage(responseData.getResMsg());
                }
            }
        }, activity));
    }

    // 获取验证码
    private void getAppSmsSend(Map<String, String> params) {
        ContextRequestParams contextParams = new ContextRequestParams();

        String kv = SignUtils.getSource(params);
        contextParams.setContext(SignUtils.encryptParams(activity, kv));
        contextParams.setSign(SignUtils.getSign(contextParams.getContext()));

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(contextParams));

        // If the result code differs from the one compared below, the user is shown nothing.
        RetrofitClient.getInstance().postResult("app/sms/send", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {}

            @Override
            public void onNext(final Object response) {
                ResponseData responseData = ResponseParser.helper((String) response);
                if (responseData.getResCode().equals("020000")) {
                    // 验证码发送成功后
                    ToastUtil.showMessage(responseData.getResMsg());
                }
            }
        }, activity));
    }

    // 检测手机号码是否已经注册登录
    private void getAppUserIsexist(Map<String, String> params) {
        ContextRequestParams contextParams = new ContextRequestParams();

        String kv = SignUtils.getSource(params);
        contextParams.setContext(SignUtils.encryptParams(activity, kv));
        contextParams.setSign(SignUtils.getSign(contextParams.getContext()));

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(contextParams));

        RetrofitClient.getInstance().postResult("app/user/isExist", body,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onFailed() {}

                    @Override
                    public void onNext(final Object response) {
                        ResponseData responseData = ResponseParser.helper((String) response);
                        // Only this result code goes on to the SMS step. The phone number is read
                        // again from the field at response time, the countdown starts before the
                        // SMS request is made, and type carries the same value as pwdType in the
                        // reset request. Any other code shows the server's message, and the code
                        // button stays enabled.
                        if (responseData.getResCode().equals("010101")) {
                            String phoneNumber = edtForgetPasswordPhone.getText().toString().trim();
                            // 开始倒计时并发送验证码
                            startSmsCodeCountdown();

                            Map<String, String> params = new HashMap<>();
                            params.put("mobile", phoneNumber);
                            params.put("type", "5");// 忘记登录密码
                            getAppSmsSend(params);

                        } else {
                            ToastUtil.showMessage(responseData.getResMsg());
                        }
                    }
                }, activity));
    }

    // 获取验证码倒计时
    private void startSmsCodeCountdown() {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. take(60) keeps 60 ticks, and
        // map turns them into 60 down to 1. So the label shows 60s first and 1s about 59 seconds
        // later, and then onCompleted restores the text and re-enables the button.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(60)// 循环执行 60 次
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    // Runs when subscribe is called, before any tick is delivered, so a second tap
                    // cannot start another countdown.
                    @Override
                    public void call() {
                        // 点击 获取验证码 后 按钮 禁用
                        tvForgetPasswordPhonecode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                tvForgetPasswordPhonecode.setText("获取验证码");
                tvForgetPasswordPhonecode.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                // An error is only printed; the label and button are not restored on this path.
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // observeOn delivers ticks on the main thread, which this view update needs.
                tvForgetPasswordPhonecode.setText("重新获取(" + aLong + "s)");
            }
        });
    }
}
