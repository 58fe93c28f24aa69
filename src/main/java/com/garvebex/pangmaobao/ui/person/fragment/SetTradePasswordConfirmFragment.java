/*
 * Second step of setting a trade password: the user types it again and the fragment checks it
 * against the "password" argument. onAttach requires the host activity to be a
 * SetTradePasswordListener, and process opens the keyboard, notifies the host and registers for
 * text changes. onTextIndexChange keeps the latest text and enables confirm only on a match, and
 * onClick checks again, then sends an MD5 digest of the password in an encrypted, signed request.
 * A success code finishes the host activity; any other code shows the server's message.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.person.callback.SetTradePasswordListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.PasswordUnderLineEditText;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.TextIndexChangeListener;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.DigestUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.mym.plog.PLog;

/**
 * Registers itself as the input's TextIndexChangeListener in process.
 */
public class SetTradePasswordConfirmFragment extends BasePangFragment implements TextIndexChangeListener{
    private SetTradePasswordListener onSetTradePasswordNextListener;//回调借口，用于设置交易密码时通知
    @Bind(R.id.psedt_set_trade_password)
    PasswordUnderLineEditText psedtSetTradePassword;//设置交易密码
    @Bind(R.id.tv_set_trade_password_comfirm)
    TextView tvSetTradePasswordConfirm;//确认设置交易密码
    /**
     * Latest input from onTextIndexChange; null until the first change.
     */
    private String text;//交易密码
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 这里检查所依附的Activity是否实现了回调接口
        try {
            // Throws ClassCastException, with the activity's description, when the host does not
            // implement the listener, so the fragment cannot attach to a host that can't receive
            // the notification.
            onSetTradePasswordNextListener = (SetTradePasswordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    "must implement onBundleListenser");
        }
    }
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_set_trade_password_comfirm;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Opened with a delay rather than at once.
        KeyboardUtil.openSoftInputFromWindowDelay(psedtSetTradePassword);
        // Tells the host that this confirm step is now showing.
        onSetTradePasswordNextListener.onSetTradePassword();
        psedtSetTradePassword.setOnTextIndexChangeListener(this);

    }

    @OnClick(R.id.tv_set_trade_password_comfirm)
    public void onClick() {
        Map<String, String> map = new HashMap<>();
        // The first entry, supplied in the fragment's arguments by whoever created it.
        String password = getArguments().getString("password");
        // With no input yet, text is null, equals returns false and the mismatch toast is shown.
        if(!password.equals(text)){
            ToastUtil.showMessage("两次密码输入不一致");
        }else {
            map.put("pwdType", "6");
            // Falls back to "" when no mobile number is stored.
            map.put("mobile", PreferenceUtil.readString("userMobile",""));
            // Only the MD5 digest of the entry goes into the request, never the typed text.
            map.put("newPwd", DigestUtil.md5(text));
            getAppUserSettingResetPwd(map);
        }

    }

    private void getAppUserSettingResetPwd(Map<String,String> map) {
        ContextRequestParams params = new ContextRequestParams();

        // The map is flattened into one string before encryption.
        String paramsStr = SignUtils.getSource(map);//参数拼接String

        params.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The flattened parameters are encrypted into the context field.
        params.setContext(SignUtils.encryptParams(activity, paramsStr));//context
        // The signature is computed over the encrypted context, so it must come after setContext.
        params.setSign(SignUtils.getSign(params.getContext(), true));//签名

        okhttp3.MediaType contentType = okhttp3.MediaType.parse("application/json");
        // The params object, with token, context and sign, is serialized as the JSON body.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(contentType, JSON.toJSONString(params));

        // ProgressLoginSubscriber wraps the callback together with the activity.
        RetrofitClient.getInstance().postResult("app/user/setting/reset/pwd", requestBody,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object result) {
                        // The result is cast to String before it is parsed into a ResponseData.
                        ResponseData data = ResponseParser.helper((String) result);
                        // Only this code counts as success; every other code shows resMsg and
                        // keeps the screen open.
                        if(data.getResCode().equals("010503")){
                            ToastUtil.showMessage("密码设置成功");
                            // Closes the whole host activity, not just this fragment.
                            activity.finish();
                        }else{
                            ToastUtil.showMessage(data.getResMsg());
                        }
                    }
                    @Override
                    public void onFailed() {

                    }
                }, activity)
        );
    }

    @Override
    public void onTextIndexChange(String text, int index) {
        // Stored first so onClick sees the same text the check below used.
        this.text = text;
        String password = getArguments().getString("password");
        // Enabled only when index is 6 and the text matches the first entry; a matching text at
        // any other index, or a mismatch at 6, leaves confirm disabled.
        if(index==6 && password.equals(text)){
            tvSetTradePasswordConfirm.setEnabled(true);
        }else{
            tvSetTradePasswordConfirm.setEnabled(false);
        }
    }
}
