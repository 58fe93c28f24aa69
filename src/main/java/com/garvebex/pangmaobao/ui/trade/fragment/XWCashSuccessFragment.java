/*
 * Result screen for a finished withdrawal. process immediately queries the server for the
 * withdrawal identified by the "requestNo" argument. The reply's fee and amount are then shown
 * with two decimals and a yuan suffix. The complete button closes the whole host activity. Whoever
 * creates this fragment must set arguments holding requestNo before it processes.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.mym.plog.PLog;

public class XWCashSuccessFragment extends BasePangFragment {

    @Bind(R.id.tv_xwcash_success_fees)
    TextView tvCashSuccessFees;
    @Bind(R.id.tv_xwcash_success_product)
    TextView tvCashSuccessAmount;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwcash_success;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // The query starts as soon as the content is set up, so both text views stay empty until
        // the reply arrives.
        getAppWithdrawQueryWithdraw();

    }

    @OnClick(R.id.tv_xwcash_success_complete)
    public void onViewClicked() {
        // Finishing the activity leaves the whole withdrawal flow, not just this fragment.
        activity.finish();
    }

    /**
     * 提现查询
     */
    private void getAppWithdrawQueryWithdraw() {
        //加密
        ContextRequestParams params = new ContextRequestParams();
        // requestNo is the only parameter. It is encrypted and signed the same way as the
        // withdrawal submission, then posted as a JSON body.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("requestNo", getArguments().getString("requestNo"));
        String content = SignUtils.getSource(paramsMap);
        params.setUserToken(PreferenceUtil.readString("userToken", ""));
        params.setContext(SignUtils.encryptParams(activity, content));
        params.setSign(SignUtils.getSign(params.getContext(), true));
        final okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json")
                , com.alibaba.fastjson.JSON.toJSONString(params));
        //request for remote data
        RetrofitClient.getInstance().postResult("app/withdraw/queryWithdraw"
                , body, new ProgressLoginSubscriber<String>(new GenericCallback<String>() {
                    @Override
                    public void onNext(String obj) {
                        ResponseData data = ResponseParser.helper(obj);
                        // counterFee and amount are read from the parsed reply by key and
                        // formatted to two decimals before the unit is appended.
                        tvCashSuccessFees.setText(NumberFormatUtil.keepTwoDecimal(data.getContentByKey("counterFee")) + "元");
                        tvCashSuccessAmount.setText(NumberFormatUtil.keepTwoDecimal(data.getContentByKey("amount")) + "元");
                        PLog.e("response", obj);
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }
}
