/*
 * Runs the phone-number registration screen: it limits input length as the user types, checks each
 * click, and turns valid clicks into a chain of signed JSON POST requests. Asking for a code first
 * checks whether the number is already registered. Only one result code leads on to sending the
 * SMS and starting a 60-second countdown on the button. Registering saves the login flag, token
 * and mobile number to preferences. The saved token is then used to check the account's status,
 * and the result picks an activation screen, a bank-card screen or the main screen.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.main.broadcast.AppVersionUtils;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.StringValidator;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.http.ApiUrls;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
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
 * 注册
 */

public class RegisterFragment extends BasePangFragment implements View.OnTouchListener{

    /**
     * The generated view binder fills these fields and its unbind sets them to null, so they hold
     * views only while the fragment is bound.
     */
    @Bind(R.id.edt_register_phone)
    ClearEditText edtRegisterPhone;
    @Bind(R.id.edt_register_password)
    ClearEditText edtRegisterPassword;
    @Bind(R.id.edt_register_phonecode)
    EditText edtRegisterPhonecode;
    @Bind(R.id.tv_register_phonecode)
    TextView tvRegisterPhonecode;
    @Bind(R.id.cbx_register_agreement)
    CheckBox cbxRegisterAgreement;
    @Bind(R.id.tv_register_register)
    TextView tvRegisterRegister;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_register;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtRegisterPhone);
    }

    @OnTextChanged(value = R.id.edt_register_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable editableText) {
        // Caps the phone number at 11 characters. If an edit pushes the length past 11, the
        // trimmed text is cut to its first 11 characters and the cursor moves to the end. The
        // setText call fires this watcher again, but the new length of 11 ends the loop. For
        // example, pasting 13 digits keeps only the first 11.
        if (editableText.length() > 11) {
            edtRegisterPhone.setText(edtRegisterPhone.getText().toString().trim().substring(0,11));
            edtRegisterPhone.setSelection(11);
        }
    }

    @OnTextChanged(value = R.id.edt_register_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable editableText) {
        // Same cap as the phone field, at 16 characters. The repeat call that setText triggers
        // sees a length of 16 and stops.
        if (editableText.length() > 16) {
            edtRegisterPassword.setText(edtRegisterPassword.getText().toString().trim().substring(0,16));
            edtRegisterPassword.setSelection(16);
        }
    }
    @OnClick({R.id.tv_register_phonecode, R.id.tv_register_register,R.id.tv_register_registprotocol,R.id.ll_register_agreement,R.id.tv_register_useprotocol,R.id.tv_register_privacy})
    public void onClick(View view) {
        // All three fields are read and trimmed on every click, even for the protocol links, which
        // never use them.
        String phone = edtRegisterPhone.getText().toString().trim();
        String password = edtRegisterPassword.getText().toString().trim();
        String phoneCode = edtRegisterPhonecode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_register_phonecode:
                // Getting a code only checks the phone number. No SMS is sent here: sending waits
                // until the existence check replies.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号码");
                    return;
                } else if (!StringValidator.isValidPhone(phone)) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("mobile",phone);
                getAppUserIsexist(params);
                break;
            case R.id.tv_register_register:
                // The checks run in a fixed order and stop at the first rule that fails, each with
                // its own toast: phone present, phone format, code present, code exactly 4
                // characters, password present, password 8 to 16 characters, the digit-and-letter
                // check, then the agreement box. For example, a valid phone with code "123" shows
                // the 4-character message and the password is never looked at.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号码");
                    return;
                } else if (!StringValidator.isValidPhone(phone)) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtil.showMessage("请输入手机验证码");
                    return;
                } else if(phoneCode.length() !=4){
                    ToastUtil.showMessage("验证码的长度为4位");
                    return;
                }  else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showMessage("请输入登录密码");
                    return;
                } else if (password.length()<8){
                    ToastUtil.showMessage("密码长度不能小于8位");
                    return;
                } else if (password.length()>16) {
                    ToastUtil.showMessage("密码长度不能大于16位");
                    return;
                } else if (!StringValidator.hasDigitAndLetter(password)) {
                    ToastUtil.showMessage("密码必须包含数字,大小写字母组合");
                    return;
                }else if (!cbxRegisterAgreement.isChecked()) {
                    ToastUtil.showMessage("请阅读协议并勾选");
                    return;
                }
                Map<String, String> params1 = new HashMap<>();
                params1.put("mobile",phone);
                // The password goes into the request as the output of DigestUtil.md5, not as the
                // text the user typed.
                params1.put("password", DigestUtil.md5(password));
                params1.put("version", AppVersionUtils.getVersionName(activity));
                params1.put("code",phoneCode);
                getAppUserRegister(params1);
                break;
            case R.id.tv_register_useprotocol:
                // The three protocol links open the same agreement screen. They differ only in the
                // path suffix added to the base URL.
                Bundle bundle2 = new Bundle();
                bundle2.putString("url",ApiUrls.getBaseURL()+"direct/common/protocol/2");
                bundle2.putString("title", "协议");
                ActivityLauncher.startActivity(activity, bundle2, AgreementActivity.class);
                break;
            case R.id.tv_register_privacy:
                Bundle bundle3 = new Bundle();
                bundle3.putString("url",ApiUrls.getBaseURL()+"direct/common/protocol/12");
                bundle3.putString("title", "协议");
                ActivityLauncher.startActivity(activity, bundle3, AgreementActivity.class);
                break;
            case R.id.tv_register_registprotocol:
                Bundle bundle4 = new Bundle();
                bundle4.putString("url",ApiUrls.getBaseURL()+"direct/common/protocol/14");
                bundle4.putString("title", "协议");
                ActivityLauncher.startActivity(activity, bundle4, AgreementActivity.class);
                break;
            default:
                break;
        }
    }

    /* 判断当前用户是否已经注册*/
    private void getAppUserIsexist(Map<String, String> params) {
        // Builds the request body in steps. The parameter map becomes a source string, which is
        // encrypted with the activity, and the sign is computed over that encrypted context. The
        // wrapper is then written out with fastjson as an application/json body. getAppSmsSend and
        // getAppUserRegister build their bodies the same way.
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String s = SignUtils.getSource(params);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, s));
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext()));
        MediaType jsonParams = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonParams, JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/user/isExist", body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
            @Override
            public void onNext(String responseInfoJ) {
                ResponseData responseData = ResponseParser.helper(responseInfoJ);
                // Only result code 010201 moves on. It reads the phone field again instead of
                // reusing params, then sends the SMS request and starts the countdown. Any other
                // code just shows the server's message.
                if (responseData.getResCode().equals("010201")) {
                    String phone = edtRegisterPhone.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile",phone);
                    params.put("type","0");
                    getAppSmsSend(params);
                    startSmsCodeCountdown();
                }else{
                    //     请求失败之后的操作
                    ToastUtil.showMessage(responseData.getResMsg());
                }

            }

            @Override
            public void onFailed() {
            }
        }, activity));
    }

    /**
     * interval emits 0, 1, 2 and so on, once per second, starting at once. take(60) stops after 60
     * items, and map turns them into 60 down to 1. The label therefore shows 60s first and 1s
     * last, and then onCompleted puts the text back and enables the button again. doOnSubscribe
     * disables the button before the first tick arrives. observeOn keeps every text update on the
     * main thread.
     */
    private void startSmsCodeCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvRegisterPhonecode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        tvRegisterPhonecode.setText("获取验证码");
                        tvRegisterPhonecode.setEnabled(true);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(Long aLong) {
                        tvRegisterPhonecode.setText("重新获取("+aLong+"s)");
                    }
                });
    }

    /* 请求短信验证码*/
    private void getAppSmsSend(Map<String, String> params) {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String s = SignUtils.getSource(params);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, s));
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext()));
        MediaType jsonParams = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonParams, JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/sms/send", body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
            @Override
            public void onNext(String responseInfoJ) {
                ResponseData responseData = ResponseParser.helper(responseInfoJ);
                // The SMS reply is not checked for its code. Whatever message the server returns
                // is shown.
                ToastUtil.showMessage(responseData.getResMsg());

            }

            @Override
            public void onFailed() {
            }
        }, activity));
    }

    /* 注册请求*/
    private void getAppUserRegister(Map<String, String> params) {
         ContextRequestParams contextRequestParams = new ContextRequestParams();
         String s = SignUtils.getSource(params);
         contextRequestParams.setContext(SignUtils.encryptParams(activity, s));
         contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext()));
         MediaType jsonParams = MediaType.parse("application/json");
         RequestBody body = RequestBody.create(jsonParams, JSON.toJSONString(contextRequestParams));
         RetrofitClient.getInstance().postResult("app/user/register", body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
             @Override
             public void onNext(String responseInfoJ) {
                 ResponseData responseData = ResponseParser.helper(responseInfoJ);
                 // 010100 is the only success code. The token and mobile number must be saved
                 // before getXinwangUserCheckStatus runs, because that method reads the token back
                 // from preferences instead of taking it as an argument.
                 if (responseData.getResCode().equals("010100")) {
                     ToastUtil.showMessage("注册成功");
                     PreferenceUtil.writeBoolean("isLoginSuccess", true);
                     PreferenceUtil.writeString("userToken", responseData.getContentByKey("userToken"));
                     PreferenceUtil.writeString("userMobile", responseData.getContentByKey("mobile"));
                     getXinwangUserCheckStatus();
                 } else {
                     //     请求失败之后的操作
                     ToastUtil.showMessage(responseData.getResMsg());
                 }
             }

             @Override
             public void onFailed() {
             }
         }, activity));
     }

    /* 校验存管用户激活状态接口  */
    private void getXinwangUserCheckStatus() {
        // This request sends only the stored token and a sign made from getSign(true). It does not
        // use the encrypted context wrapper that the other requests use.
        UrlRequestParams params = new UrlRequestParams();
        params.setUserToken(PreferenceUtil.readString("userToken",""));
        params.setSign(SignUtils.getSign(true));

        MediaType jsonParams = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonParams, JSON.toJSONString(params));
        RetrofitClient.getInstance().postResult("xinWang/user/check/status", body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
            @Override
            public void onNext(String responseInfoJ) {
                ResponseData responseData = ResponseParser.helper(responseInfoJ);
                // 010204 opens the activation screen tagged "register", and 010205 opens the
                // bank-card screen tagged "login". Any other code, including error codes, goes to
                // the main screen and saves isUserActivate as true. Every branch finishes the
                // hosting activity.
                if (responseData.getResCode().equals("010204")) { //未激活
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "register");
                    ActivityLauncher.startActivity(activity, bundle, XWUserActivateActivity.class);
                    activity.finish();
                } else if(responseData.getResCode().equals("010205")){ //未绑卡
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "login");
                    ActivityLauncher.startActivity(activity, bundle, XWBindBankCardAndRegisterActivity.class);
                    activity.finish();
                }  else { //已激活 已绑卡
                    Intent intent = new Intent();
                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                    // activities above it are removed and it receives the intent. currentPage 0
                    // selects its first tab.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentPage",0);  //跳转到第一个Tab
                    intent.setClass(activity, MainActivity.class);
                    startActivity(intent);
                    PreferenceUtil.writeBoolean("isUserActivate",true);  //保存激活状态
                    activity.finish();
                    ToastUtil.showMessage("登录成功");
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard on any touch and returns false, so the touch still reaches the normal
        // handling.
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return false;
    }
}
