/*
 * Shows a deposit screen that reads bank limits from the launching activity's intent and checks
 * the typed amount as it changes. On a button press it tests the amount against zero and the
 * per-transaction limit, then posts a signed, encrypted recharge request. A reply carrying
 * formData opens XWWebDepositFragment in the fl_xwdeposit container with the raw reply as its
 * argument; other replies show the server message. process must run before onClick, since only
 * process sets payPerLimitFmt.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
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

public class XWDepositFragment extends BasePangFragment implements View.OnTouchListener {
    @Bind(R.id.edt_xwdeposit_money)
    ClearEditText edtXwdepositMoney;
    @Bind(R.id.tv_xwdeposit_limit)
    TextView tvXwdepositLimit;
    @Bind(R.id.btn_xwdeposit_deposit)
    Button btnXwdepositDeposit;
    /**
     * Raw value of the payPerLimit key, compared numerically against the amount in onClick.
     */
    private String payPerLimitFmt;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwdeposit;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtXwdepositMoney);
        // The extra holds a JSON reply whose bankVO entry is itself a JSON string, so it is parsed
        // twice.
        String response = activity.getIntent().getStringExtra("appRechargeRechargeView");
        ResponseData responseData = ResponseParser.helper(response);
        ResponseData bundContentByKey = ResponseParser.helper(responseData.getContentByKey("bankVO"));
        payPerLimitFmt = bundContentByKey.getContentByKey("payPerLimit");
        // The label uses the formatted keys, in units of ten thousand yuan, while the check in
        // onClick uses the raw limit kept above.
        tvXwdepositLimit.setText("单笔" + bundContentByKey.getContentByKey("payPerLimitFmt") + "万元,单日"
                + bundContentByKey.getContentByKey("payDayLimitFmt") + "万元");
    }

    @OnTextChanged(value = R.id.edt_xwdeposit_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterText(Editable s) {
        // The button is enabled only while the trimmed input is non-empty.
        if (!TextUtils.isEmpty(edtXwdepositMoney.getText().toString().trim())) {
            btnXwdepositDeposit.setEnabled(true);
        } else {
            btnXwdepositDeposit.setEnabled(false);
        }
        // Inputs longer than 11 characters are cut to 11; setText fires this watcher again on the
        // shortened text, and the cursor is moved to its end.
        if (s.length() > 11) {
            edtXwdepositMoney.setText(edtXwdepositMoney.getText().toString().trim().substring(0, 11));
            edtXwdepositMoney.setSelection(11);
        }
        String temp = s.toString();
        if (temp.contains(".")) {
            int posDot = temp.indexOf(".");
            // A dot in the first position empties the whole field, so ".5" becomes empty; clearing
            // the live Editable re-enters this method.
            if (posDot <= 0) {
                s.clear();
            } else if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @OnClick(R.id.btn_xwdeposit_deposit)
    public void onClick() {
        Map<String, String> params = new HashMap<>();
        params.put("amount", edtXwdepositMoney.getText().toString().trim());
        if (Double.parseDouble(edtXwdepositMoney.getText().toString().trim()) == 0) {
            ToastUtil.showMessage("您的充值金额不能为0");
        } else if (Double.parseDouble(payPerLimitFmt) < Double.parseDouble(params.get("amount"))) {
            ToastUtil.showMessage("充值金额不能大于" + NumberFormatUtil.keepTwoDecimal(payPerLimitFmt) + "元");
        } else {
            getXingwangRecharge(params);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard on touch and returns false so the event still reaches the view's
        // normal handling.
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return false;
    }


    /**
     * 星网充值
     *
     * @param params 充值参数
     */
    private void getXingwangRecharge(Map<String, String> params) {
        ContextRequestParams contextParams = new ContextRequestParams();
        // The params become a source string that is encrypted into the context, and the sign is
        // computed over that encrypted context, so setContext must precede setSign.
        String source = SignUtils.getSource(params);
        contextParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        contextParams.setContext(SignUtils.encryptParams(activity, source));
        contextParams.setSign(SignUtils.getSign(contextParams.getContext(), true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextParams));
        RetrofitClient.getInstance().postResult("xinWang/recharge", requestBody,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object data) {
                        ResponseData responseData = ResponseParser.helper((String) data);
                        // Non-empty formData means the reply carries a form for a web page; the
                        // new fragment is added on top with a back-stack entry, so back returns to
                        // this input screen.
                        if (!TextUtils.isEmpty(responseData.getContentByKey("formData"))) {
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            XWWebDepositFragment xwWebDepositFragment = new XWWebDepositFragment();
                            Bundle bundle = new Bundle();
                            String response = (String) data;
                            bundle.putString("response", response);
                            xwWebDepositFragment.setArguments(bundle);
                            fragmentTransaction.add(R.id.fl_xwdeposit, xwWebDepositFragment).addToBackStack(null);
                            fragmentTransaction.commit();
                        } else {
                            ToastUtil.showMessage(responseData.getResMsg());
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }
}
