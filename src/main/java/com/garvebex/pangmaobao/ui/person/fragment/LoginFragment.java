/*
 * Runs the phone-and-password login screen. Input handlers cap the phone at 11 characters and the
 * password at 16, and onClick validates both before building a map with the mobile, the app
 * version name and an MD5 digest of the password. getAppUserLogin encrypts and signs that map and
 * posts it. On code 010200 it saves the returned token, then calls getXinwangUserCheckStatus,
 * which reads that saved token back, so the two requests must run in this order. The status reply
 * picks the next activity, and each of its branches finishes this one.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.main.broadcast.AppVersionUtils;
import com.garvebex.pangmaobao.ui.person.activity.ForgetLoginPasswordActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.StringValidator;
import com.garvebex.pangmaobao.util.common.ToastUtil;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * 登录
 */
public class LoginFragment extends BasePangFragment implements View.OnTouchListener {

    @Bind(R.id.edt_login_phone)
    ClearEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    ClearEditText edtLoginPassword;
    @Bind(R.id.tv_login_login)
    TextView tvLoginLogin;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_login;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //打开软键盘
        KeyboardUtil.openSoftInputFromWindowDelay(edtLoginPhone);
    }

    @OnTextChanged(value = R.id.edt_login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable editable) {
        // Trims the text, keeps the first 11 characters and puts the cursor at the end. For
        // example, 138001380001 (12 digits) becomes 13800138000. setText fires this handler again,
        // but the length is then 11, so it stops.
        if (editable.length() > 11) {
            edtLoginPhone.setText(edtLoginPhone.getText().toString().trim().substring(0, 11));
            edtLoginPhone.setSelection(11);
        }
    }

    @OnTextChanged(value = R.id.edt_login_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable editable) {
        // The same cap for the password, at 16 characters, which is also the upper bound onClick
        // checks.
        if (editable.length() > 16) {
            edtLoginPassword.setText(edtLoginPassword.getText().toString().trim().substring(0, 16));
            edtLoginPassword.setSelection(16);
        }
    }

    @OnClick({R.id.tv_login_login, R.id.tv_login_forget_password})
    public void onClick(View view) {
        String phone = edtLoginPhone.getText().toString().trim();
        String password = edtLoginPassword.getText().toString().trim();
        switch (view.getId()) {
            // Checks run in this order, and the first failure shows its toast and stops: empty
            // phone, phone rejected by StringValidator, empty password, fewer than 8 characters,
            // more than 16. A 7-character password fails the fourth check.
            case R.id.tv_login_login:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号码");
                } else if (!StringValidator.isValidPhone(phone)) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showMessage("请输入登录密码");
                } else if (password.length() < 8) {
                    ToastUtil.showMessage("密码长度不能小于8位");
                } else if (password.length() > 16) {
                    ToastUtil.showMessage("密码长度不能大于16位");
                } else {
                    // Only when every check passes is the keyboard hidden and the request built,
                    // with the password sent as its MD5 digest rather than as typed.
                    KeyboardUtil.hideSoftInputFromWindow(activity);
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", edtLoginPhone.getText().toString().trim());
                    map.put("version", AppVersionUtils.getVersionName(activity));
                    map.put("password", DigestUtil.GetMD5Code(edtLoginPassword.getText().toString().trim()));
                    getAppUserLogin(map);
                }
                break;
            case R.id.tv_login_forget_password:
                //忘记密码
                ActivityLauncher.startActivity(activity, ForgetLoginPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void getAppUserLogin(Map<String, String> map) {
        // The map becomes a source string and is encrypted into the context. The sign is computed
        // from that encrypted context, so setContext must run before getSign reads it.
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String source = SignUtils.getSource(map);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/user/login", body, new ProgressLoginSubscriber<>(new GenericCallback<String>() {
            @Override
            public void onNext(String result) {
                ResponseData responseData = ResponseParser.helper(result);
                // Code 010200 stores the login flag, token and mobile and resets isOpenGesture to
                // false. Any other code only shows the server's message.
                if (responseData.getResCode().equals("010200")) {
                    PreferenceUtil.writeBoolean("isLoginSuccess", true);
                    PreferenceUtil.writeString("userToken", responseData.getContentByKey("token"));
                    PreferenceUtil.writeString("userMobile", responseData.getContentByKey("mobile"));
                    PreferenceUtil.writeBoolean("isOpenGesture", false);
                    // Runs only after userToken is written, because the status request reads the
                    // token back from preferences.
                    getXinwangUserCheckStatus();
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
     * 查询新网用户状态
     */
    private void getXinwangUserCheckStatus() {
        // This request carries no encrypted context, only the saved token and a sign from
        // getSign(true).
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(urlRequestParams));
        RetrofitClient.getInstance().postResult("xinWang/user/check/status", body, new ProgressLoginSubscriber<>(new GenericCallback<String>() {
            @Override
            public void onNext(String result) {
                ResponseData responseData = ResponseParser.helper(result);
                // Codes 010204 and 010205 each open a different follow-up activity, with
                // fromActivity set to login.
                if (responseData.getResCode().equals("010204")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "login");
                    ActivityLauncher.startActivity(activity, bundle, XWUserActivateActivity.class);
                    activity.finish();
                } else if (responseData.getResCode().equals("010205")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "login");
                    ActivityLauncher.startActivity(activity, bundle, XWBindBankCardAndRegisterActivity.class);
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentPage", 0);
                    intent.setClass(activity, MainActivity.class);
                    startActivity(intent);
                    PreferenceUtil.writeBoolean("isUserActivate", true);
                    activity.finish();
                    ToastUtil.showMessage("登录成功");
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * Hides the keyboard on any touch and returns false, so the event is not consumed and the
     * touched view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return false;
    }
}
