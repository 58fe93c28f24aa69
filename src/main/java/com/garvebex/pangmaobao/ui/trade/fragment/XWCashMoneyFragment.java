/*
 * Screen for entering a withdrawal amount. process reads a withdrawal summary parcelable and two
 * limit strings from the host activity's intent and fills in the hint, the fee line, the limit
 * line and the arrival notice. afterText keeps the input to at most 11 characters and two
 * decimals, and enables the cash button only for non-blank text. onClick either fills in the whole
 * available amount or checks the entry against available funds and the per-transaction limit. It
 * then sends an encrypted, signed request. A reply that carries formData pushes XWWebCashFragment
 * into fl_xwcash.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.entity.AppWithDrawViewEntity;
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
import com.garvebex.pangmaobao.util.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.mym.plog.PLog;

public class XWCashMoneyFragment extends BasePangFragment implements View.OnTouchListener {

    @Bind(R.id.edt_xwcash_money)
    EditText edtXwcashMoney;
    @Bind(R.id.tv_xwcash_all)
    TextView tvXwcashAll;
    @Bind(R.id.tv_xwcash_poundage)
    TextView tvXwcashPoundage;
    @Bind(R.id.tv_xwcash_limit)
    TextView tvXwcashLimit;
    @Bind(R.id.tv_xwcash_count)
    TextView tvXwcashCount;
    @Bind(R.id.tv_xwcash_cash)
    TextView tvXwcashCash;
    /**
     * Assigned in process from the intent extra. The hint, fee line, fill-all button and the
     * available-amount check all read it, so process must run before any click.
     */
    private AppWithDrawViewEntity appWithDrawViewEntity;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwcash_money;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtXwcashMoney);
        Intent intent = activity.getIntent();
        appWithDrawViewEntity = intent.getParcelableExtra("appWithDrawViewEntity");
        edtXwcashMoney.setHint("最多可提现" + NumberFormatUtil.keepTwoDecimal(appWithDrawViewEntity.avalibleAmount) + "元");
        // Both counts arrive as strings and are compared as doubles. With 3 free withdrawals and 2
        // used, the fee shows as 0. Once 3 are used, perWithFeeFmt is shown instead.
        if (Double.parseDouble(appWithDrawViewEntity.withDrawNoFeeCount) > Double.parseDouble(appWithDrawViewEntity.withDrawCount)) {
            tvXwcashPoundage.setText("每笔手续费0元");
        }else{
            tvXwcashPoundage.setText("每笔手续费" + appWithDrawViewEntity.perWithFeeFmt + "元");
        }
        // Both limit extras are shown in units of ten thousand yuan. The same per-transaction
        // extra is re-read and multiplied by 10000 when the cash button is pressed.
        tvXwcashLimit.setText("单笔提现金额" + intent.getStringExtra("withdrawPerLimitFmt") + "万元," + "单日提现金额" + intent.getStringExtra("withdrawDayLimitFmt") + "万元");
        tvXwcashCount.setText("到账时间:接入新网银行资金存管后,提现将于第二个工作日到账(当日为银行对账),当日累计超过20万提现请在当日16点前申请。");


    }

    @OnTextChanged(value = R.id.edt_xwcash_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterText(Editable s) {
        // The text is trimmed first, so input made only of spaces leaves the cash button disabled.
        if (!TextUtils.isEmpty(edtXwcashMoney.getText().toString().trim())) {
            tvXwcashCash.setEnabled(true);
        } else {
            tvXwcashCash.setEnabled(false);
        }

        if (s.length() > 11) {
            // setText runs afterText again on the shortened text before this call returns. The
            // selection is then put at the end, which is position 11.
            edtXwcashMoney.setText(edtXwcashMoney.getText().toString().trim().substring(0, 11));
            edtXwcashMoney.setSelection(11);
        }
        String tmp = s.toString();
        if (tmp.contains(".")) {
            int posDot = tmp.indexOf(".");
            // A dot in first position, as in ".5", wipes the whole field rather than adding a
            // leading zero.
            if (posDot <= 0) {
                s.clear();
                return;
            }
            // The check counts the digits after the dot and deletes the single character at
            // posDot+3. For "12.345", posDot is 2 and 6-2-1=3 is more than 2, so delete(5,6)
            // leaves "12.34".
            if (tmp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @OnClick({R.id.tv_xwcash_all, R.id.tv_xwcash_cash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xwcash_all:
                // Moving the cursor to the end lets the user keep editing after the filled-in
                // value.
                edtXwcashMoney.setText(NumberFormatUtil.keepTwoDecimal(appWithDrawViewEntity.avalibleAmount));
                edtXwcashMoney.setSelection(edtXwcashMoney.getText().length());
                break;
            case R.id.tv_xwcash_cash:
                String s = edtXwcashMoney.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showMessage("请输入取现金额");
                    return;
                }
                // Catches any form of zero that passes the empty check, such as "0" or "0.00".
                if (Double.parseDouble(s) == 0) {
                    ToastUtil.showMessage("您的取现金额不能为0");
                    return;
                }
                // For example, with 100.50 available, an entry of 100.6 is rejected here.
                if (Double.parseDouble(appWithDrawViewEntity.avalibleAmount) < Double.parseDouble(s)) {
                    ToastUtil.showMessage("取现金额不能大于" + NumberFormatUtil.keepTwoDecimal(appWithDrawViewEntity.avalibleAmount) + "元");
                    return;
                }
                // The limit extra is in ten-thousands, so "5" allows up to 50000 and an entry of
                // 50000.01 is refused.
                if (Double.parseDouble(activity.getIntent().getStringExtra("withdrawPerLimitFmt")) * 10000 < Double.parseDouble(s)) {
                    ToastUtil.showMessage("单笔提现金额不能大于" + activity.getIntent().getStringExtra("withdrawPerLimitFmt") + "万元");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The amount is sent as the trimmed text the user typed, not reformatted.
                map.put("amount", s);
                getAppWithdrawDepositwithdraw(map);
                break;
        }
    }

    /**
     * The parameter map goes through SignUtils.getSource and is encrypted into the context. The
     * sign is computed over that encrypted context and the stored user token is attached. The
     * whole object is posted as a JSON body.
     */
    private void getAppWithdrawDepositwithdraw(Map<String, String> paramsMap) {
        ContextRequestParams params = new ContextRequestParams();
        String content = SignUtils.getSource(paramsMap);
        params.setUserToken(PreferenceUtil.readString("userToken", ""));
        params.setContext(SignUtils.encryptParams(activity, content));
        params.setSign(SignUtils.getSign(params.getContext(), true));
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json")
                , com.alibaba.fastjson.JSON.toJSONString(params));
        //request for remote data
        RetrofitClient.getInstance().postResult("app/withdraw/depositWithdraw"
                , body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
                    @Override
                    public void onNext(String obj) {
                        ResponseData data = ResponseParser.helper(obj);
                        // A reply without formData is treated as a refusal and shows its message.
                        // Otherwise the raw reply is handed to the web fragment under the
                        // "response" key.
                        if(TextUtils.isEmpty(data.getContentByKey("formData"))) {
                            ToastUtil.showMessage(data.getResMsg());
                        } else {
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            XWWebCashFragment fragment = new XWWebCashFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("response", obj);
                            fragment.setArguments(bundle);
                            // add (not replace) plus the back stack keeps this screen underneath,
                            // so Back returns to the entered amount.
                            fragmentTransaction.add(R.id.fl_xwcash, fragment).addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideSoftInputFromWindow(activity);
        // Returning false hides the keyboard without consuming the touch, so the touched view
        // still gets its normal handling.
        return false;
    }
}
