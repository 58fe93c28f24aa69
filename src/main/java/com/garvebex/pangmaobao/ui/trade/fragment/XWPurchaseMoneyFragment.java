/*
 * Runs the purchase screen for one bid. It fills labels from an AppInvestViewEntity parcel,
 * estimates earnings as the user types an amount, and takes a confirm click through a chain of
 * checks before posting a signed invest request. A coupon choice returns through onActivityResult
 * with request code 100 and is kept in couponType, useDays, couponFaceValue and useDownLimit, and
 * also in the shared param map. A recharge round trip returns through request code 300 and reloads
 * everything via initData. The YesOrNoDialog answers through onChooseCoupon, onBuyWithoutCoupon or onGotoDeposit,
 * which re-enter the same coupon, purchase and recharge paths as the buttons, and a successful
 * confirm pushes XWWebPurchaseFragment over this one.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterDetailActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.MyBidDiscountActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWDepositActivity;
import com.garvebex.pangmaobao.ui.trade.entity.AppInvestViewEntity;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskContinueDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDisclosureBookDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.YesOrNoDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.BidListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.BindCardListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.ConfirmClickListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.DepositListener;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Acts as its own BidListener and DepositListener, so the shared YesOrNoDialog can route its "use
 * coupon", "buy without coupon" and "recharge" answers back into this fragment.
 */
public class XWPurchaseMoneyFragment extends BasePangFragment implements View.OnTouchListener, BidListener,DepositListener,BindCardListener{
    @Bind(R.id.tv_xwpurchase_name)
    TextView tvPurchaseName;
    @Bind(R.id.tv_xwpurchase_remaining_canbuy)
    TextView tvPurchaseRemainingCanbuy;
    @Bind(R.id.tv_xwpurchase_annualized_returns)
    TextView tvPurchaseAnnualizedReturns;
    @Bind(R.id.tv_xwpurchase_time_limit)
    TextView tvPurchaseTimeLimit;
    @Bind(R.id.tv_xwpurchase_my_canuse)
    TextView tvPurchaseMyCanuse;
    @Bind(R.id.tv_xwpurchase_recharge)
    TextView tvPurchaseRecharge;
    @Bind(R.id.edt_xwpurchase_money)
    ClearEditText edtPurchaseMoney;

    @Bind(R.id.tv_xwpurchase_coupons)
    TextView tvPurchaseCoupons;
    @Bind(R.id.tv_xwpurchase_prospective_earningsearnings)
    TextView tvPurchaseProspectiveEarnings;
    @Bind(R.id.cbx_xwpurchase_prospective_earning)
    CheckBox cbxPurchaseProspectiveEarning;
    @Bind(R.id.tv_xwpurchase_comfirm_buy)
    TextView tvPurchaseConfirmBuy;
    @Bind(R.id.tv_xwpurchase_predict_time)
    TextView tvPurchasePredictTime;
    @Bind(R.id.reout_xwpurchase_more)
    RelativeLayout reoutPurchaseMore;
    @Bind(R.id.tv_xwpurchase_money_more)
    TextView tvPurchaseMoneyMore;
    @Bind(R.id.tv_xwpurchase_annualized_tag)
    TextView tvXwpurchaseAnnualizedTag;
    @Bind(R.id.tv_xwpurchase_risk_disclosure)
    TextView tvXwpurchaseRiskDisclosure;
    @Bind(R.id.tv_xwpurchase_transfer_and_service)
    TextView tvXwpurchaseTransferAndService;
    @Bind(R.id.tv_xwpurchase_prospective_activityearn)
    TextView tvXwpurchaseProspectiveActivityearn;

    /**
     * Holds the bid, account and coupon data. Only initData sets it, from the launching intent or
     * from the deposit result intent, and almost every method reads it.
     */
    private AppInvestViewEntity appInvestViewEntity;
    /**
     * Holds the request fields for the invest confirm call: projectNo and updateVersion from
     * initData, amount on each confirm, and userActivityCouponId and couponFaceValue when a coupon
     * is picked. The same map instance is reused and is read by the risk dialog listener, so that
     * listener always sends the latest amount.
     */
    private Map<String, String> param;
    /**
     * Created on first need and reused for the low-balance, unused-coupon and bind-card prompts;
     * each use sets the listener or data it needs before calling show.
     */
    private YesOrNoDialog yesOrNoDialog;
    /**
     * Its continue listener is attached only when the dialog is first created, so later shows
     * reuse that listener, which reads the shared param map.
     */
    private RiskContinueDialog riskContinueDialog;

    /**
     * Coupon details returned by MyBidDiscountActivity. A null couponType means no coupon is
     * selected, and updateProspectiveEarnings checks that before it uses the other three; type "2" is a bonus
     * amount and any other type is a rate coupon.
     */
    private String useDays;
    private String couponType;
    private String couponFaceValue;
    private String useDownLimit;
    private Bundle bundle;

    /**
     * Stays 0 until the unused-coupon prompt has been shown, or until initData finds that no
     * coupon can apply; it is never reset to 0, so the prompt appears at most once per fragment
     * instance.
     */
    private int flag=0;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwpurchase_money;
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        param = new HashMap<>();
        initData(activity.getIntent());
    }

    /**
     * Fills every label from the parceled entity and seeds param. It is called again with the
     * deposit result intent, which must also carry appInvestViewEntity, while bidType is still
     * read from the activity's own intent.
     */
    private void initData(Intent intent) {
        KeyboardUtil.openSoftInputFromWindowDelay(edtPurchaseMoney);
        appInvestViewEntity = intent.getParcelableExtra("appInvestViewEntity");
        tvPurchaseName.setText(appInvestViewEntity.bidVo.title);
        DateTimeFormatter dtf = DateTimeFormat.forPattern("MM-dd");
        // The text after the first five characters of revenueViewDateFmt must match MM-dd, or
        // parse throws; only the month and day are printed, so the default year does not matter.
        DateTime dt = DateTime.parse(appInvestViewEntity.bidVo.revenueViewDateFmt.substring(5), dtf);
        tvPurchasePredictTime.setText("起息日当日产生利息，预计"+dt.toString("MM月dd日")+"可查看收益");
        if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr)){
            tvXwpurchaseAnnualizedTag.setText("%+" + appInvestViewEntity.bidVo.addInterestAprStr + "%");
        }
        // Coupons count as unavailable when the count is zero or when the bid already has an extra
        // interest rate. In that case the coupon row is greyed and disabled, and flag suppresses
        // the unused-coupon prompt.
        if (Double.parseDouble(appInvestViewEntity.couponCount)==0.0 || !(TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr))){
            tvPurchaseCoupons.setText("暂无可用优惠券");
            tvPurchaseMoneyMore.setVisibility(View.GONE);
            tvPurchaseCoupons.setTextColor(getResources().getColor(R.color.color_848484));
            flag=1;
            reoutPurchaseMore.setEnabled(false);
        }else {
            tvPurchaseCoupons.setText(appInvestViewEntity.couponCount + "张可用优惠券");
        }
        tvPurchaseRemainingCanbuy.setText("剩余可购  " + NumberFormatUtil.toThousands(appInvestViewEntity.bidVo.surplusAmount) + "元");
        tvPurchaseAnnualizedReturns.setText(appInvestViewEntity.bidVo.aprShow);
        // A non-empty upper limit turns the term into a range; for example, period 30 with limit
        // 90 shows "30~90天".
        if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)){
            tvPurchaseTimeLimit.setText(appInvestViewEntity.bidVo.period +"~"+appInvestViewEntity.bidVo.periodToplimitStr+ "天");
        }else {
            tvPurchaseTimeLimit.setText(appInvestViewEntity.bidVo.period + "天");
        }
        tvPurchaseMyCanuse.setText("您的可用余额为" + NumberFormatUtil.toThousands(appInvestViewEntity.accountVo.avaliableAmountFmt) + "元");
        edtPurchaseMoney.setHint(appInvestViewEntity.bidVo.minInvestAmount + "元起投," + appInvestViewEntity.bidVo.increaseInvestAmountFmt + "元递增");
        // projectNo identifies this bid in the invest confirm request built from param.
        param.put("projectNo", appInvestViewEntity.bidVo.depositBidNo);
        param.put("updateVersion", PangmaobaoApplication.appVersion);
        // bidType "1" hides the coupon row entirely; onClick also skips the coupon prompt for this
        // type and opens a different agreement page. If the extra is missing, equals throws.
        if (activity.getIntent().getStringExtra("bidType").equals("1")){
            reoutPurchaseMore.setVisibility(View.GONE);
        }
    }
    /**
     * The checkbox gates the confirm button together with a non-empty amount. Setting the box to
     * the state it already has does not fire this listener again.
     */
    @OnCheckedChanged(R.id.cbx_xwpurchase_prospective_earning)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbx_xwpurchase_prospective_earning:
                cbxPurchaseProspectiveEarning.setChecked(isChecked);
                updateButtonState(isChecked);
                break;
        }
    }

    /**
     * Limits the amount to two decimals. A leading dot (index 0) empties the box; for "12.345" the
     * dot is at index 2 and three digits follow, so delete(5,6) drops the last digit to give
     * "12.34". Each change to the Editable re-enters this method, so longer fractions lose one
     * digit per nested call.
     */
    @OnTextChanged(value = R.id.edt_xwpurchase_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterText(Editable s) {
        String s1 = s.toString();
        if (s1.contains(".")) {
            int index = s1.indexOf(".");
            if (index <= 0)
                s.clear();
            if (s1.length() - index - 1 > 2)
                s.delete(index + 3, index + 4);
        }
        updateProspectiveEarnings();
    }

    /**
     * Confirm is enabled only when the agreement box is checked and the trimmed amount is
     * non-empty. This is what keeps onClick's parseDouble of the amount from seeing an empty
     * string.
     */
    private void updateButtonState(boolean isChecked) {
        String str = edtPurchaseMoney.getText().toString().trim();
        if (isChecked && !TextUtils.isEmpty(str)) {
            tvPurchaseConfirmBuy.setEnabled(true);
        } else {
            tvPurchaseConfirmBuy.setEnabled(false);
        }
    }

    /**
     * Recomputes the earnings label from the current amount. When a selected coupon's threshold is
     * met, it hands off to setTextCoupon; otherwise it uses only the bid's rates. Each estimate
     * computes daily interest as money × rate / 100 / 360, passes it through keepFourDecimal and
     * back to a double, then multiplies by the number of days.
     */
    private void updateProspectiveEarnings() {
        tvXwpurchaseProspectiveActivityearn.setVisibility(View.GONE);
        String money = edtPurchaseMoney.getText().toString().trim();
        updateButtonState(cbxPurchaseProspectiveEarning.isChecked());
        if (TextUtils.isEmpty(money)) {
            tvPurchaseProspectiveEarnings.setText("0.00元");
        }else if (TextUtils.isEmpty(money) && couponType != null){
            if (couponType.equals("2")) {
                tvPurchaseCoupons.setText(NumberFormatUtil.keepTwoDecimal(couponFaceValue) + "福利金(满" + NumberFormatUtil.keepTwoDecimal(useDownLimit) + "可用)");
            } else {
                tvPurchaseCoupons.setText(NumberFormatUtil.keepTwoDecimal(couponFaceValue) + "%加息券(满" + NumberFormatUtil.keepTwoDecimal(useDownLimit) + "可用)");
            }
        }else if(couponType != null && Double.parseDouble(money)>=Double.parseDouble(useDownLimit)){
            setTextCoupon(money);
        } else {
            // Base rate and fixed term: 10000 at aprShow 7.2 over period 30 gives 10000 × 7.2 /
            // 100 / 360 = 2 per day, and × 30 gives "60.00元".
            if (TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr) && TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)) {
                Double interestDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble+"")+"元");
            }
            // The extra rate is added to aprShow before dividing: 7.2 + 0.8 = 8, so 10000 × 8 /
            // 100 / 360 ≈ 2.2222 per day before the day count is applied.
            if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr) && TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)) {
                Double interestDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * (Double.parseDouble(appInvestViewEntity.bidVo.aprShow) + Double.parseDouble(appInvestViewEntity.bidVo.addInterestAprStr)) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble+"")+"元");
            }
            // Range term: the same daily interest is multiplied by period and by
            // periodToplimitStr, so 2 per day over 30 and 90 days shows "60.00~180.00元".
            if (TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr) && !TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)){
                Double interestMinDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                Double interestMaxDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.periodToplimitStr);
                tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestMinDouble)+"~"+NumberFormatUtil.keepTwoDecimal(interestMaxDouble)+"元");
            }
            // Both cases at once: the summed rates produce a min~max range.
            if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.addInterestAprStr) && !TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)) {
                Double interestMinDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * (Double.parseDouble(appInvestViewEntity.bidVo.aprShow) + Double.parseDouble(appInvestViewEntity.bidVo.addInterestAprStr)) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                Double interestMaxDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * (Double.parseDouble(appInvestViewEntity.bidVo.aprShow) + Double.parseDouble(appInvestViewEntity.bidVo.addInterestAprStr)) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.periodToplimitStr);
                tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestMinDouble)+"~"+NumberFormatUtil.keepTwoDecimal(interestMaxDouble)+"元");
            }
        }
    }
    /**
     * Dispatches every bound click. tv_xwpurchase_lender is bound for clicks only and has no
     * field.
     */
    @OnClick({R.id.reout_xwpurchase_more,R.id.tv_xwpurchase_comfirm_buy,R.id.tv_xwpurchase_recharge,R.id.tv_xwpurchase_risk_disclosure,R.id.tv_xwpurchase_transfer_and_service,R.id.tv_xwpurchase_lender})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the coupon picker; its answer comes back through onActivityResult with request
            // code 100.
            case R.id.reout_xwpurchase_more:
                Bundle xwbundle = new Bundle();
                xwbundle.putString("bidId", appInvestViewEntity.bidVo.id);
                ActivityLauncher.startActivityForResult(this,100,xwbundle,MyBidDiscountActivity.class);
                break;
            // The checks run in a fixed order, and any failing check stops the purchase: minimum
            // amount, then balance, then the one-time unused-coupon prompt, then the cumulative
            // cap. The amount is stored in param first, so every later path, including the dialog
            // callbacks, sends it.
            case R.id.tv_xwpurchase_comfirm_buy:
                param.put("amount", edtPurchaseMoney.getText().toString().trim());
                // The comparison is numeric, so a minInvestAmount of 100 against an amount of 50.5
                // stops here with a toast.
                if (Double.parseDouble(appInvestViewEntity.bidVo.minInvestAmount) > Double.parseDouble(param.get("amount"))) {
                    ToastUtil.showMessage("起投金额不能小于" + appInvestViewEntity.bidVo.minInvestAmount);
                    break;
                }
                // An amount above the available balance offers a recharge; a yes answer comes back
                // through onGotoDeposit.
                if (Double.parseDouble(edtPurchaseMoney.getText().toString().trim()) > Double.parseDouble(appInvestViewEntity.accountVo.avaliableAmountFmt)) {
                    if (yesOrNoDialog==null)
                        yesOrNoDialog = new YesOrNoDialog(activity, R.style.dl_password);
                    yesOrNoDialog.depositListener = this;
                    yesOrNoDialog.show("用户余额不足,是否充值");
                    break;
                }
                // Prompts once, and only when coupons exist, none is selected, the bid type is not
                // "1" and flag is still 0. The dialog answers through onChooseCoupon or onBuyWithoutCoupon, and
                // flag=1 makes a second confirm click skip this check.
                if (flag==0 && !(activity.getIntent().getStringExtra("bidType").equals("1")) && Double.parseDouble(appInvestViewEntity.couponCount)>0 && TextUtils.isEmpty(param.get("userActivityCouponId"))){
                    if (yesOrNoDialog==null)
                        yesOrNoDialog = new YesOrNoDialog(activity, R.style.dl_password);
                    yesOrNoDialog.bidListener = this;
                    yesOrNoDialog.show("您有未使用优惠券,是否使用");
                    flag=1;
                    break;
                }
                /**
                 * 累计投资金额 + 本次买入金额 超过 maxInvestAmount 时先弹出风险提示，
                 * 否则直接进入投资确认
                 */
                double dd = Double.parseDouble(appInvestViewEntity.inTotalInvestAmount);
                // For example, 40000 already invested plus 20000 now, against a cap of 50000,
                // gives 60000 > 50000, so the risk dialog appears before the confirm step.
                if (Double.parseDouble(param.get("amount"))+dd>Double.parseDouble(appInvestViewEntity.maxInvestAmount)) {
                    //累计投资金额加本次金额超过maxInvestAmount；
                    if (riskContinueDialog==null){
                        riskContinueDialog = new RiskContinueDialog(activity,R.style.dl_password);
                        riskContinueDialog.riskContinueListener = new RiskContinueListener() {
                            @Override
                            public void onRiskContinue() {
                                getXingwangBidInvestConfirm(param);

                            }
                        };
                        riskContinueDialog.show();
                    }else {
                        riskContinueDialog.show();
                    }
                }else {
                    //未超过maxInvestAmount
                    getXingwangBidInvestConfirm(param);
                }
                break;
            case R.id.tv_xwpurchase_recharge:
                // Fetches the recharge view first, because which screen opens depends on the
                // account state the server reports.
                getAppRechargeRechargeView();
                break;
            case R.id.tv_xwpurchase_risk_disclosure:
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.getBaseURL() + "direct/common/protocol/5");
                bundle.putString("title", "协议");
                ActivityLauncher.startActivity(activity, bundle, AgreementActivity.class);
                break;
            case R.id.tv_xwpurchase_transfer_and_service:
                // For bidType "1", a fixed protocol page replaces the per-bid agreement, which
                // otherwise receives bidId and the typed amount.
                if (activity.getIntent().getStringExtra("bidType").equals("1")){
                    Bundle msbundle = new Bundle();
                    msbundle.putString("url", ApiUrls.getBaseURL() + "direct/common/protocol/6");
                    msbundle.putString("title", "协议");
                    ActivityLauncher.startActivity(activity, msbundle, AgreementActivity.class);
                    break;
                }
                Bundle agbundle = new Bundle();
                agbundle.putString("title", "协议");
                agbundle.putString("bidId", appInvestViewEntity.bidVo.id);
                agbundle.putString("amount", edtPurchaseMoney.getText().toString().trim());
                ActivityLauncher.startActivity(activity, agbundle, MessageCenterDetailActivity.class);
                break;
            case R.id.tv_xwpurchase_lender:
                Bundle lenderBundle = new Bundle();
                lenderBundle.putString("url", ApiUrls.getBaseURL() + "direct/common/protocol/11");
                lenderBundle.putString("title", "协议");
                ActivityLauncher.startActivity(activity, lenderBundle, AgreementActivity.class);
                break;
        }
    }

    /**
     * Shows a new risk disclosure dialog each time, and only its confirm sends the request. The
     * param map is turned into a source string, passed through SignUtils.encryptParams to become the
     * context, the context is signed, and the envelope plus the user token is posted as JSON.
     * onFailed does nothing here.
     */
    private void getXingwangBidInvestConfirm(final Map<String, String> param) {

        final RiskDisclosureBookDialog riskDisclosureBookDialog = new RiskDisclosureBookDialog(activity,R.style.dl_password);
        riskDisclosureBookDialog.setOnConfirmClickListener(new ConfirmClickListener() {
            @Override
            public void onConfirmClick(String msg) {
                ContextRequestParams contextRequestParams = new ContextRequestParams();
                String source = SignUtils.getSource(param);
                contextRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
                contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
                // The sign is computed over the context set on the line above, so the context must
                // be set first.
                contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));
                MediaType mMediaType = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(mMediaType, JSON.toJSONString(contextRequestParams));
                RetrofitClient.getInstance().postResult("xinWang/bid/invest/confirm", body, new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object response) {
                        ResponseData responseData = ResponseParser.helper((String) response);
                        // An empty formData is treated as a refusal, and only the server message
                        // is shown.
                        if (TextUtils.isEmpty(responseData.getContentByKey("formData"))){
                            ToastUtil.showMessage(responseData.getResMsg());
                        }else {
                            // The web step is added over this fragment in fl_xwpurchase and put on
                            // the back stack, so Back returns to this screen with its state kept.
                            FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
                            XWWebPurchaseFragment xwWebPurchaseFragment = new XWWebPurchaseFragment();
                            String response1 = (String) response;
                            Bundle bundle = new Bundle();
                            bundle.putString("response", response1);
                            // The earnings text is passed on only when a coupon is selected;
                            // otherwise earnStr is empty.
                            if (!TextUtils.isEmpty(param.get("userActivityCouponId"))){
                                bundle.putString("earnStr",tvPurchaseProspectiveEarnings.getText().toString());
                            }else {
                                bundle.putString("earnStr", "");
                            }
                            bundle.putString("couponType", couponType);
                            bundle.putString("couponFaceValue", couponFaceValue);
                            xwWebPurchaseFragment.setArguments(bundle);
                            mFragmentTransaction.add(R.id.fl_xwpurchase, xwWebPurchaseFragment).addToBackStack(null);
                            mFragmentTransaction.commit();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
            }
        });
        riskDisclosureBookDialog.show();
    }


    /**
     * Asks the server for the recharge view and routes on resCode. The three listed codes send the
     * user to activation, account opening or card binding instead of recharging.
     */
    private void getAppRechargeRechargeView() {
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        MediaType mMediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mMediaType, JSON.toJSONString(urlRequestParams));
        RetrofitClient.getInstance().postResult("app/recharge/rechargeView", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object response) {
                ResponseData responseData = ResponseParser.helper((String) response);
                if (responseData.getResCode().equals("010204")) {
                    //未激活状态
                    ActivityLauncher.startActivity(activity, XWUserActivateActivity.class);
                } else if (responseData.getResCode().equals("010205")) {
                    //未开户
                    ActivityLauncher.startActivity(activity, XWBindBankCardAndRegisterActivity.class);
                } else if (responseData.getResCode().equals("010301")) {
                    //需绑卡
                    ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("appRechargeRechargeView", (String) response);
                    bundle.putString("fromActivity", "purchaseActivity");
                    bundle.putString("bidId", appInvestViewEntity.bidVo.id);
                    bundle.putString("bidType", activity.getIntent().getStringExtra("bidType"));
                    // A non-empty bankVO opens the deposit screen for request code 300, whose
                    // result reloads the entity through initData. Without bankVO, the shared
                    // dialog offers card binding and carries the raw response and bankVO.
                    if (!TextUtils.isEmpty(responseData.getContentByKey("bankVO"))) {
                        bundle.putString("isBindCard", "0");
                        ActivityLauncher.startActivityForResult(XWPurchaseMoneyFragment.this, 300, bundle, XWDepositActivity.class);
                    } else {
                        if (yesOrNoDialog==null)
                            yesOrNoDialog = new YesOrNoDialog(activity, R.style.dl_password);
                        yesOrNoDialog.setExtra(response);
                        yesOrNoDialog.setBankVO(responseData.getContentByKey("bankVO"));
                        yesOrNoDialog.bindCardListener = XWPurchaseMoneyFragment.this;
                        yesOrNoDialog.show("您还未绑卡,是否去绑卡");
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }
    /**
     * Updates the coupon label and adds the coupon's extra to the earnings. For type "2",
     * couponsMoney = face × aprShow / 100 / 360 × useDays, so 1000 at 7.2 for 10 days gives 20.
     * For other types it is money × face / 100 / 360 × useDays, so 10000 at 1.8 for 10 days gives
     * 5. couponType must already be set, because equals is called on it.
     */
    private void setTextCoupon(String money) {
        Double couponsMoney = 0.0;
        if (couponType.equals("2")) {
            tvPurchaseCoupons.setText(NumberFormatUtil.keepTwoDecimal(couponFaceValue) + "福利金(满" + NumberFormatUtil.keepTwoDecimal(useDownLimit) + "可用)");
            couponsMoney = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(couponFaceValue) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(useDays);
        } else {
            tvPurchaseCoupons.setText(NumberFormatUtil.keepTwoDecimal(couponFaceValue) + "%加息券(满" + NumberFormatUtil.keepTwoDecimal(useDownLimit) + "可用)");
            if (!TextUtils.isEmpty(money))couponsMoney = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(couponFaceValue) / 100 / 360)) * Double.parseDouble(useDays);
        }
        if (!TextUtils.isEmpty(money)) {
            // At or above the threshold, the extra is added to both ends of any range and also
            // shown on its own line; below it, that line is hidden and only base interest is
            // shown. No extra bid rate is added here, which matches initData disabling coupons
            // when that rate exists.
            if (Double.parseDouble(money) >= Double.parseDouble(useDownLimit)) {
                tvXwpurchaseProspectiveActivityearn.setVisibility(View.VISIBLE);
                Double interestDouble0 = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)) {
                    Double interestMaxDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.periodToplimitStr);
                    tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble0 + couponsMoney + "") + "~" + NumberFormatUtil.keepTwoDecimal(interestMaxDouble + couponsMoney + "") + "元");
                    tvXwpurchaseProspectiveActivityearn.setText("(包含活动收益" + NumberFormatUtil.keepTwoDecimal(couponsMoney) + "元)");
                }else {
                    tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble0 + couponsMoney + "") + "元");
                    tvXwpurchaseProspectiveActivityearn.setText("(包含活动收益" + NumberFormatUtil.keepTwoDecimal(couponsMoney) + "元)");
                }
            } else {
                tvXwpurchaseProspectiveActivityearn.setVisibility(View.GONE);
                Double interestDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.period);
                if (!TextUtils.isEmpty(appInvestViewEntity.bidVo.periodToplimitStr)) {
                    Double interestMaxDouble = Double.parseDouble(NumberFormatUtil.keepFourDecimal(Double.parseDouble(money) * Double.parseDouble(appInvestViewEntity.bidVo.aprShow) / 100 / 360)) * Double.parseDouble(appInvestViewEntity.bidVo.periodToplimitStr);
                    tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble + "") + "~" + NumberFormatUtil.keepTwoDecimal(interestMaxDouble + "") + "元");
                }else {
                    tvPurchaseProspectiveEarnings.setText(NumberFormatUtil.keepTwoDecimal(interestDouble + "") + "元");
                }
            }
        }
    }


    /**
     * Request 100 with data applies the chosen coupon; request 100 without data clears it,
     * restores the coupon count label and recomputes plain earnings. Request 300 with data reloads
     * the entity after a deposit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100){
            if (data!=null){
                couponType = data.getStringExtra("couponType");
                useDays = data.getStringExtra("useDays");
                couponFaceValue = data.getStringExtra("couponFaceValue");
                useDownLimit = data.getStringExtra("useDownLimit");
                // setTextCoupon calls equals on couponType and parses the other values, so all
                // four fields must be read from the result before it runs.
                setTextCoupon(edtPurchaseMoney.getText().toString().trim());
                param.put("userActivityCouponId", data.getStringExtra("id"));
                param.put("couponFaceValue", couponFaceValue);
            }else {
                if (Double.parseDouble(appInvestViewEntity.couponCount)==0.0){
                    tvPurchaseCoupons.setText("暂无可用优惠券");
                    tvPurchaseCoupons.setTextColor(getResources().getColor(R.color.color_848484));
                    tvPurchaseMoneyMore.setVisibility(View.GONE);
                }else {
                    tvPurchaseCoupons.setText(appInvestViewEntity.couponCount + "张可用优惠券");
                }
                param.remove("userActivityCouponId");
                tvXwpurchaseProspectiveActivityearn.setVisibility(View.GONE);
                // Clearing couponType is what makes updateProspectiveEarnings fall back to plain earnings.
                couponType=null;
                updateProspectiveEarnings();
            }
        }
        if (requestCode==300 && data!=null){
            initData(data);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return false;
    }

    @Override
    public void onChooseCoupon() {
        Bundle bundle = new Bundle();
        bundle.putString("bidId", appInvestViewEntity.bidVo.id);
        ActivityLauncher.startActivityForResult(this,100,bundle,MyBidDiscountActivity.class);
    }

    @Override
    public void onBuyWithoutCoupon() {
        param.put("amount", edtPurchaseMoney.getText().toString().trim());
        double dd = Double.parseDouble(appInvestViewEntity.inTotalInvestAmount);
        if (Double.parseDouble(param.get("amount"))+dd>Double.parseDouble(appInvestViewEntity.maxInvestAmount)) {
            //累计投资金额加本次金额超过maxInvestAmount；
            if (riskContinueDialog==null){
                riskContinueDialog = new RiskContinueDialog(activity,R.style.dl_password);
                riskContinueDialog.riskContinueListener = new RiskContinueListener() {
                    @Override
                    public void onRiskContinue() {
                        getXingwangBidInvestConfirm(param);

                    }
                };
                riskContinueDialog.show();
            }else {
                riskContinueDialog.show();
            }
        }else {
            //未超过maxInvestAmount
            getXingwangBidInvestConfirm(param);
        }
    }

    @Override
    public void onGotoDeposit() {
        getAppRechargeRechargeView();
    }

    @Override
    public void onGoToBindCard(Object memberCardBindStatusMap, String requestNo) {
        ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
    }
}
