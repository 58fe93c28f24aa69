/*
 * Shows the result of a completed investment. On start it posts a signed, encrypted query with the
 * requestNo argument, then fills the labels from the reply plus the earnings and coupon details
 * passed in the fragment arguments. The arguments bundle must be set with requestNo and is read
 * again when the reply arrives. The complete button raises a preference flag and returns to
 * MainActivity with page index 1. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class XWPurchaseSuccessFragment extends BasePangFragment {
    @Bind(R.id.tv_xwpurchase_success_money)
    TextView tvPurchaseSuccessMoney;
    @Bind(R.id.tv_xwpurchase_success_product)
    TextView tvPurchaseSuccessProduct;
    @Bind(R.id.tv_xwpurchase_success_arrivedtime)
    TextView tvPurchaseSuccessArrivedtime;
    @Bind(R.id.tv_xwpurchase_success_arrivedtime_time)
    TextView tvPurchaseSuccessArrivedtimeTime;
    @Bind(R.id.rl_xwpurchase_success_discount)
    RelativeLayout rlPurchaseSuccessDiscount;
    @Bind(R.id.tv_xwpurchase_success_discount_amount)
    TextView tvPurchaseSuccessDiscountAmount;
    @Bind(R.id.tv_xwpurchase_success_purchase_discount)
    TextView tvPurchaseSuccessPurchaseDiscount;
    @Bind(R.id.tv_xwpurchase_success_arrivedtime_timeend)
    TextView tvXwpurchaseSuccessArrivedtimeTimeEnd;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwpurchase_success;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        queryInvestSituation();
    }

    /**
     * 查询星网投资结果并展示购买成功信息
     */
    private void queryInvestSituation() {
        ContextRequestParams contextParams = new ContextRequestParams();
        Map<String, String> params = new HashMap<>();
        // getArguments must be non-null here; requestNo is the only request parameter.
        params.put("requestNo", getArguments().getString("requestNo"));
        String source = SignUtils.getSource(params);
        contextParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        contextParams.setContext(SignUtils.encryptParams(activity, source));
        // The sign covers the encrypted context, so it is computed after setContext.
        contextParams.setSign(SignUtils.getSign(contextParams.getContext(), true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextParams));
        RetrofitClient.getInstance().postResult("xinWang/bid/invest/situation", requestBody,
                new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object data) {
                        ResponseData responseData = ResponseParser.helper((String) data);
                        Bundle arguments = getArguments();
                        // Without earnStr the whole discount row is hidden; otherwise its amount
                        // label shows the expected earnings text.
                        if (TextUtils.isEmpty(arguments.getString("earnStr"))) {
                            rlPurchaseSuccessDiscount.setVisibility(View.GONE);
                        } else {
                            tvPurchaseSuccessDiscountAmount.setText("预期收益" + arguments.getString("earnStr"));
                        }
                        String couponType = arguments.getString("couponType");

                        // Coupon type "2" is shown as a yuan amount of bonus money, and any other
                        // non-empty type as a percentage rate-increase coupon; an empty type
                        // leaves the label unchanged.
                        if (!TextUtils.isEmpty(couponType)) {
                            if (couponType.equals("2")) {
                                tvPurchaseSuccessPurchaseDiscount.setText("使用" + NumberFormatUtil.keepTwoDecimal(arguments.getString("couponFaceValue")) + "元福利金");
                            } else {
                                tvPurchaseSuccessPurchaseDiscount.setText("使用" + NumberFormatUtil.keepTwoDecimal(arguments.getString("couponFaceValue")) + "%加息券");
                            }
                        }

                        tvPurchaseSuccessProduct.setText(responseData.getContentByKey("bidTitle"));
                        // The money label reads as purchase successful followed by the
                        // investAmount value in yuan.
                        tvPurchaseSuccessMoney.setText("购买成功" + responseData.getContentByKey("investAmount") + "元");
                        tvPurchaseSuccessArrivedtime.setText(responseData.getContentByKey("interestDateStr"));
                        // When an upper-limit time is present, arrival is shown as a range: the
                        // start label ends in the word for "to" and the end label is marked
                        // expected. Otherwise the start label alone is marked expected.
                        if (!TextUtils.isEmpty(responseData.getContentByKey("acceptanceTimeToplimitStr"))) {
                            tvPurchaseSuccessArrivedtimeTime.setText(responseData.getContentByKey("getInterestTime") + "至");
                            tvXwpurchaseSuccessArrivedtimeTimeEnd.setText(responseData.getContentByKey("acceptanceTimeToplimitStr") + "(预期)");
                        } else {
                            tvPurchaseSuccessArrivedtimeTime.setText(responseData.getContentByKey("getInterestTime") + "(预期)");
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    @OnClick(R.id.tv_xwpurchase_success_complete)
    public void onViewClicked() {
        // Sets the isMoneyChange flag in preferences before leaving this screen.
        PreferenceUtil.writeBoolean("isMoneyChange", true);
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished; currentPage 1 is passed as an extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentPage", 1);
        intent.setClass(activity, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView fills the annotated fields from the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields so the destroyed layout is no longer
        // referenced.
        ButterKnife.unbind(this);
    }

}
