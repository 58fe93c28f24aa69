/*
 * Lets the user change the login password. Three inputs feed a live check that enables the confirm
 * view only when the old and new passwords are 8 to 16 characters and the confirmation is not
 * empty. Tapping confirm checks the new password's content and that it matches the confirmation.
 * It then puts the digested old and new passwords into a map, which getAppSettingModifyPassword
 * wraps, encrypts, signs and posts. The activity closes only when the server answers with the
 * success code.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.common.ValidateUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class ModifyLoginPasswordActivity extends BasePangActivity {


    @Bind(R.id.edt_modify_login_password_oldpassword)
    ClearEditText edtModifyLoginPasswordOldpassword;
    @Bind(R.id.edt_modify_login_password_newpassword)
    ClearEditText edtModifyLoginPasswordNewpassword;
    @Bind(R.id.edt_modify_login_password_comfrimpassword)
    ClearEditText edtModifyLoginPasswordConfirmPassword;
    @Bind(R.id.tv_forget_login_password_comfirm)
    TextView tvModifyLoginPasswordConfirm;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtModifyLoginPasswordOldpassword);
    }

    @OnClick(R.id.tv_forget_login_password_comfirm)
    public void onClick() {
        // Each value is trimmed, so leading or trailing spaces are neither sent nor counted;
        // updateButtonState trims the same way, which keeps the length check and this check
        // consistent.
        String oldpassword = edtModifyLoginPasswordOldpassword.getText().toString().trim();
        String newpassword = edtModifyLoginPasswordNewpassword.getText().toString().trim();
        String confirmPassword = edtModifyLoginPasswordConfirmPassword.getText().toString().trim();

        // The content rule is only checked here on click: the old password gets no content check,
        // and the confirmation gets no length check, only the equality test below.
        if (!ValidateUtil.hasDigitAndLetter(newpassword)) {
            ToastUtil.showMessage("密码必须包含数字和字母");
            return;
        }
        if (!newpassword.equals(confirmPassword)) {
            ToastUtil.showMessage("两次密码输入不一致");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Passwords are sent as the values DigestUtil.md5 returns, not as typed; pwdType is fixed
        // at "5" for this request.
        params.put("originPwd", DigestUtil.md5(oldpassword));
        params.put("newPwd", DigestUtil.md5(newpassword));
        params.put("pwdType", "5");
        getAppSettingModifyPassword(params);

    }

    @OnTextChanged(value = R.id.edt_modify_login_password_oldpassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onOldPasswordChanged(Editable editable) {
        updateButtonState();
    }

    @OnTextChanged(value = R.id.edt_modify_login_password_newpassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNewPasswordChanged(Editable editable) {
        updateButtonState();
    }

    @OnTextChanged(value = R.id.edt_modify_login_password_comfrimpassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onConfirmPasswordChanged(Editable editable) {
        updateButtonState();
    }

    private void updateButtonState() {
        String oldpassword = edtModifyLoginPasswordOldpassword.getText().toString().trim();
        String newpassword = edtModifyLoginPasswordNewpassword.getText().toString().trim();
        String confirmPassword = edtModifyLoginPasswordConfirmPassword.getText().toString().trim();

        // Example: old "abcd1234" (8 characters) with new "abc12345678901234" (17 characters)
        // keeps the button disabled because the new length exceeds 16; the confirmation only has
        // to be non-empty here.
        if (TextUtils.isEmpty(oldpassword) || TextUtils.isEmpty(newpassword) || TextUtils.isEmpty(confirmPassword)||
                oldpassword.length()<8||oldpassword.length()>16||newpassword.length()<8||newpassword.length()>16) {
            tvModifyLoginPasswordConfirm.setEnabled(false);
        } else {
            tvModifyLoginPasswordConfirm.setEnabled(true);
        }
    }

    /**
     * 修改登录密码接口
     */
    private void getAppSettingModifyPassword(Map<String, String> params) {
        ContextRequestParams requestParams = new ContextRequestParams();
        // Order matters: the params become a source string, that string is encrypted into the
        // context, and the sign is computed from getContext, so computing the sign before
        // setContext would sign an unset context.
        String source = SignUtils.getSource(params);
        // An absent stored token falls back to an empty string.
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setContext(SignUtils.encryptParams(activity, source));
        String sign = SignUtils.getSign(requestParams.getContext(), true);
        requestParams.setSign(sign);
        String strEntity = JSON.toJSONString(requestParams);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        RetrofitClient.getInstance().postResult("app/setting/modify/password", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onNext(Object data) {
                ResponseData model = ResponseParser.helper((String) data);
                // Only resCode "010500" counts as success and closes the screen; any other code
                // shows the server's resMsg and leaves the screen open for another try.
                if (model.getResCode().equals("010500")) {
                    ToastUtil.showMessage("修改成功");
                    finish();
                } else {
                    ToastUtil.showMessage(model.getResMsg());
                }
            }
        }, activity));

    }
}
