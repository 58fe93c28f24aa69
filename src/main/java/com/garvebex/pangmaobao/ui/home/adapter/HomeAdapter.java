/*
 * Binds each home-page product row from a string map and runs the purchase flow from its buy
 * button. convert gives the row one of three looks by status: 7 or above is grey and disabled, "6"
 * is buyable, and anything else shows as pending sale. A tap on status "4" shows a toast. Any
 * other tap posts a signed request to app/invest/view, whose result code leads to activation, card
 * binding, risk dialogs or, on success, a second signed request to
 * app/bid/risk/assessment/bid/verify. That second call forwards the appInvestViewEntity field
 * stored by the first to XWPurchaseActivity.
 */
package com.garvebex.pangmaobao.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.ui.home.widget.dialog.ImmediateEvaluationDialog;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity;
import com.garvebex.pangmaobao.ui.trade.entity.AppInvestViewEntity;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.ReRiskDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDialog;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.view.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * 首页 产品
 */

public class HomeAdapter extends CommonAdapterForDataChange {
    /**
     * The constructor casts the given Context to Activity, so the adapter must be built with an
     * Activity or it throws ClassCastException.
     */
    private Activity context;

    public HomeAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
        this.context = (Activity) context;
        PLog.empty();
    }
    /**
     * Set by each app/invest/view response and read by the risk-check callbacks. It is shared
     * across all rows, so it holds whichever product's detail came back last.
     */
    private AppInvestViewEntity appInvestViewEntity;

    @Override
    protected void convert(ViewHolder holder, Object object , final int position) {
        // Unchecked cast: every list item must be a Map of strings.
        final Map<String, String> data = (Map<String, String>) object;
        //加息显示查看,
        LinearLayout llIsrecommend = holder.getView(R.id.ll_item_home_isrecommend);
        //百分比
        SeekBar sb_item_home_percent = holder.getView(R.id.sb_item_home_percent);
        // purchaseRatio is a percentage string, so "42.6" rounds to progress 43. It must parse as
        // a double. The bar is disabled so the user cannot drag it.
        sb_item_home_percent.setProgress((int) Math.round(Double.parseDouble(data.get("purchaseRatio"))));
        sb_item_home_percent.setEnabled(false);
        RelativeLayout rlRemain = holder.getView(R.id.rl_item_home_remain);

        final View vHome = holder.getView(R.id.v_item_home);

        //产品名称
        final TextView tvProductName = holder.getView(R.id.tv_item_product_name);
        tvProductName.setText(data.get("name"));
        //7日年化
        final TextView tvSevenYear = holder.getView(R.id.tv_item_home_sevenyear);
        tvSevenYear.setText(data.get("aprShow"));
        //百分比符号
        final TextView tvPercentSymbol = holder.getView(R.id.tv_item_home_percent_symbol);
        // With addInterestAprStr "1.5" the symbol reads "%+1.5%", so a rate of 6 shows as 6%+1.5%.
        if (!TextUtils.isEmpty(data.get("addInterestAprStr"))) {
            tvPercentSymbol.setText("%+" + data.get("addInterestAprStr") + "%");
        } else {
            tvPercentSymbol.setText("%");
        }
        //标签
        TagFlowLayout predictionLayout = holder.getView(R.id.pl_item_home_label);
        // Rows are recycled, so tags from the previous product are removed before the new ones are
        // added.
        predictionLayout.removeAllViews();
        if (!TextUtils.isEmpty(data.get("activityTag"))) {
            //创建分割对象，传递参数是特殊字符|
            String[] split = data.get("activityTag").split("\\|");
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are in pixels; only the text size below is given in dp.
            params.setMargins(0, 0, 35, 0);
            for (int i = 0; i < split.length; i++) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.conner_border_2dpwidth_ff861d);
                textView.setText(split[i]);
                textView.setTextColor(Color.parseColor("#ff861d"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                textView.setLayoutParams(params);
                textView.setPadding(10, 2, 10, 2);
                predictionLayout.addView(textView);
            }
        }
        //期限
        final TextView tvPeriod = holder.getView(R.id.tv_item_home_period);
        //底部按钮
        final TextView tvBuy = holder.getView(R.id.tv_item_home_buy);
        //判断产品状态
        final String status = data.get("status");
        // status must parse as a number, and 7 or above greys the row out. Values below 7 are then
        // matched as exact strings, so only "6" counts as buyable and "6.0" falls into the pending
        // branch.
        if (Double.parseDouble(status) >= 7) {     //不可购买
            llIsrecommend.setVisibility(View.INVISIBLE);
            sb_item_home_percent.setVisibility(View.INVISIBLE);
            rlRemain.setVisibility(View.GONE);
            vHome.setBackgroundColor(context.getResources().getColor(R.color.color_bfbfbf));
            tvProductName.setTextColor(context.getResources().getColor(R.color.color_bfbfbf));
            tvSevenYear.setTextColor(context.getResources().getColor(R.color.color_bfbfbf));
            tvPercentSymbol.setTextColor(context.getResources().getColor(R.color.color_bfbfbf));
            String periodStr;
            // With period "30" and periodToplimitStr "90" the text reads 30~90天; without an upper
            // limit it reads 30天. The font colour matches the grey used on the other texts.
            if (!TextUtils.isEmpty((data.get("periodToplimitStr"))))
                periodStr = "<font color='#bfbfbf'>" + data.get("period") + "~" + data.get("periodToplimitStr") + "天</font>";
            else
                periodStr = "<font color='#bfbfbf'>" + data.get("period") + "天</font>";
            tvPeriod.setText(Html.fromHtml(periodStr));
            tvBuy.setBackgroundResource(R.mipmap.icon_item_home_unbuy);
            tvBuy.setText("");
            // A disabled view does not fire its click listener, so the listener set below does
            // nothing for these rows.
            tvBuy.setEnabled(false);
        } else {
            if (status.equals("6")) {            //可购买
                llIsrecommend.setVisibility(View.VISIBLE);
                sb_item_home_percent.setVisibility(View.VISIBLE);
                rlRemain.setVisibility(View.VISIBLE);
                vHome.setBackgroundColor(context.getResources().getColor(R.color.color_ff9129));
                tvProductName.setTextColor(context.getResources().getColor(R.color.colorMainText));
                tvSevenYear.setTextColor(context.getResources().getColor(R.color.color_ff9129));
                tvPercentSymbol.setTextColor(context.getResources().getColor(R.color.color_ff9129));
                String periodStr;
                if (!TextUtils.isEmpty((data.get("periodToplimitStr"))))
                    periodStr = "<font color='#ff9129'>" + data.get("period") + "~" + data.get("periodToplimitStr") + "天</font>";
                else
                    periodStr = "<font color='#ff9129'>" + data.get("period") + "天</font>";
                tvPeriod.setText(Html.fromHtml(periodStr));
                tvBuy.setBackgroundResource(R.drawable.seletor_bg_5dpcornor_orange);
                tvBuy.setText("购买");
                tvBuy.setEnabled(true);
            } else {                              //其他状态
                llIsrecommend.setVisibility(View.VISIBLE);
                sb_item_home_percent.setVisibility(View.VISIBLE);
                rlRemain.setVisibility(View.VISIBLE);
                vHome.setBackgroundColor(context.getResources().getColor(R.color.color_ff9129));
                tvProductName.setTextColor(context.getResources().getColor(R.color.colorMainText));
                tvSevenYear.setTextColor(context.getResources().getColor(R.color.color_ff9129));
                tvPercentSymbol.setTextColor(context.getResources().getColor(R.color.color_ff9129));
                String periodStr;
                if (!TextUtils.isEmpty((data.get("periodToplimitStr"))))
                    periodStr = "<font color='#ff9129'>" + data.get("period") + "~" + data.get("periodToplimitStr") + "天</font>";
                else
                    periodStr = "<font color='#ff9129'>" + data.get("period") + "天</font>";
                tvPeriod.setText(Html.fromHtml(periodStr));
                tvBuy.setBackgroundResource(R.drawable.seletor_bg_5dpcornor_orange_unclick);
                tvBuy.setText("待售");
                tvBuy.setEnabled(true);
            }
        }

        // The listener is replaced on every bind and captures this row's status and map, so
        // recycled rows act on their current product.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every other status that gets here, "6" and the other pending values, fetches the
                // product detail.
                if (status.equals("4")) {
                    ToastUtil.showMessage("即将开售,敬请期待");
                }else {
                    getAppInvestView(data.get("bidId"), data.get("bidType"));
                }
            }
        });
        //剩余额度
        TextView tvRemain = holder.getView(R.id.tv_item_home_remain);
        String remainStr = "剩余金额<font color='#ff9129'>" + NumberFormatUtil.toThousands(data.get("surplusAmountStr")) + "</font>元";
        tvRemain.setText(Html.fromHtml(remainStr));
        // Unlike the seek bar, which rounds to nearest, the ratio here is rounded up: 42.1 becomes
        // 43 and is passed as 0.43 with zero fraction digits.
        holder.setText(R.id.tv_item_home_remain_percent, NumberFormatUtil.getPercentFormat(Math.ceil(Double.parseDouble(data.get("purchaseRatio"))) / 100, 0));
    }

    /**
     * 调取产品详情接口
     */
    private void getAppInvestView(final String bidId, final String bidType) {
        // Builds the request body in this order: the bid map becomes a source string, which is
        // encrypted with the activity. That result is wrapped with the stored user token and
        // signed, then the whole is serialized to JSON.
        ContextRequestParams params = new ContextRequestParams();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bidId", bidId);
        hashMap.put("bidType", bidType);
        String source = SignUtils.getSource(hashMap);
        params.setContext(SignUtils.encryptParams(context, source));
        // An empty token is sent when none is stored.
        params.setUserToken(PreferenceUtil.readString("userToken",""));
        // The sign is computed from the encrypted context set just above, so setContext must run
        // before setSign.
        params.setSign(SignUtils.getSign(params.getContext(), true));
        String jsonString = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitClient.getInstance().postResult("app/invest/view", body, new ProgressLoginSubscriber(new GenericCallback() {
            @Override
            public void onNext(Object response) {
                // The same response string is parsed twice, once for the result code and once into
                // the detail entity that the purchase screen later receives.
                ResponseData responseData = ResponseParser.helper((String) response);
                appInvestViewEntity = JsonUtil.getObject((String) response, AppInvestViewEntity.class);
                // The codes route to activation, card binding with registration, card binding, the
                // risk check, or one of two dialogs. Any code not listed leads to no action.
                if (responseData.getResCode().equals("010204")) {//未激活
                    ActivityLauncher.startActivity(context, XWUserActivateActivity.class);
                } else if (responseData.getResCode().equals("010205")) {//需绑卡并注册
                    ActivityLauncher.startActivity(context, XWBindBankCardAndRegisterActivity.class);
                } else if (responseData.getResCode().equals("010301")) {//需绑卡
                    ActivityLauncher.startActivity(context, XWBindBankCardActivity.class);
                } else if (responseData.getResCode().equals("000000")) {
                    // On success the flow continues to the risk check, which forwards the entity
                    // stored just above.
                    getAppBidRiskAssessmentBidVerify(bidId, bidType);
                } else if (responseData.getResCode().equals("010602")) {
                    new ReRiskDialog(context, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010600")) {
                    new ImmediateEvaluationDialog(context, R.style.dl_password).show();
                }
            }

            @Override
            public void onFailed() {

            }
        }, context));
    }

    /**
     * 调取风险提示接口
     */
    private void getAppBidRiskAssessmentBidVerify(String bidId, final String bidType) {
        // Uses the same signing steps as the detail request, but only bidId goes into the map.
        // bidType is only passed on to the purchase screen.
        ContextRequestParams params = new ContextRequestParams();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bidId", bidId);
        String source = SignUtils.getSource(hashMap);
        params.setContext(SignUtils.encryptParams(context, source));
        params.setUserToken(PreferenceUtil.readString("userToken",""));
        params.setSign(SignUtils.getSign(params.getContext(), true));
        String jsonString = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RetrofitClient.getInstance().postResult("app/bid/risk/assessment/bid/verify", body, new ProgressLoginSubscriber(new GenericCallback() {
            @Override
            public void onNext(Object response) {
                ResponseData responseData = ResponseParser.helper((String) response);
                // The purchase bundle carries the shared appInvestViewEntity, so it depends on the
                // matching app/invest/view response having set that field first.
                if (responseData.getResCode().equals("000000")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("appInvestViewEntity", appInvestViewEntity);
                    mBundle.putString("bidType", bidType);
                    ActivityLauncher.startActivity(context, mBundle, XWPurchaseActivity.class);
                } else if (responseData.getResCode().equals("010600")) {
                    new ImmediateEvaluationDialog(context, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010602")) {
                    new ReRiskDialog(context, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010603")) {
                    // For 010603 the purchase screen opens only when onRiskContinue is called,
                    // using the same bundle as the success path.
                    RiskDialog riskDialog = new RiskDialog(context, R.style.dl_password);
                    riskDialog.riskContinueListener = new RiskContinueListener() {
                        @Override
                        public void onRiskContinue() {
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("appInvestViewEntity", appInvestViewEntity);
                            mBundle.putString("bidType", bidType);
                            ActivityLauncher.startActivity(context, mBundle, XWPurchaseActivity.class);
                        }
                    };
                    riskDialog.show();
                }
            }

            @Override
            public void onFailed() {

            }
        }, context));
    }
}
