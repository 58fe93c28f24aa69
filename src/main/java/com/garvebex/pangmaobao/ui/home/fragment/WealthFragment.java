/*
 * Shows the user's wealth summary and routes taps from it to trading, deposit and withdrawal
 * screens. On every onResume it posts the stored user token and a signature as JSON to
 * app/myWealth/index. When the result code is 000000, it writes the returned amounts and counts
 * into the bound views and into a menu TextView owned by the host activity. Deposit and withdrawal
 * taps first call their own view endpoint and choose the next activity from its result code; other
 * taps open activities directly. The host must implement DrawLayoutListener, which the title bar's
 * back button calls.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.home.listener.DrawLayoutListener;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.activity.TradeRecordActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWCashActivity;
import com.garvebex.pangmaobao.ui.trade.activity.XWDepositActivity;
import com.garvebex.pangmaobao.ui.trade.entity.AppWithDrawViewEntity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyDiscountActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyRegularActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * The activity field used throughout for launching screens and building subscribers is inherited
 * from BasePangFragment, not declared here.
 */
public class WealthFragment extends BasePangFragment {

    /**
     * These nine view fields are package-visible because WealthFragment$$ViewBinder assigns them
     * directly; they are null before bind and again after unbind.
     */
    @Bind(R.id.tv_wealth_yesterday_income)
    TextView tvWealthYesterdayIncome;
    @Bind(R.id.tv_wealth_total_income)
    TextView tvWealthTotalIncome;
    @Bind(R.id.tv_wealth_total_assets)
    TextView tvWealthTotalAssets;
    @Bind(R.id.tv_wealth_account_balance)
    TextView tvWealthAccountBalance;
    @Bind(R.id.tv_wealth_my_regularnum)
    TextView tvWealthMyRegularnum;
    @Bind(R.id.tv_wealth_my_invatationnum)
    TextView tvWealthMyInvatationnum;
    @Bind(R.id.tv_wealth_my_discountnum)
    TextView tvWealthMyDiscountnum;
    @Bind(R.id.tb_wealth)
    TitleBar tbWealth;
    @Bind(R.id.tv_wealth_my_currentnum)
    TextView tvWealthMyCurrentnum;

    /**
     * Set in onAttach from the host activity and called when the title bar's left button is
     * pressed.
     */
    private DrawLayoutListener onDrawLayoutListener;


    /**
     * Casting the host here means a host that does not implement DrawLayoutListener fails as soon
     * as the fragment attaches, with the activity named in the exception, instead of on the first
     * title bar tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onDrawLayoutListener = (DrawLayoutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement onBundleListenser");
        }
    }

    /**
     * Returns the layout that the view binder searches; every id bound there must exist in
     * fragment_wealth or binding fails.
     */
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_wealth;
    }

    /**
     * tbWealth must already be bound when this runs; its left button is used to notify the host
     * through DrawLayoutListener rather than to go back.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        tbWealth.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View v) {
                onDrawLayoutListener.onDrawLayoutListener();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetching on every resume refreshes the summary whenever the user returns from any
        // screen this fragment launched, such as deposit or withdrawal.
        getAppMywealthIndex();

    }

    /*
     * 名称：getAppMywealthIndex
     * 描述：获取账户信息
     */
    private void getAppMywealthIndex() {
        // The body is UrlRequestParams serialized by fastjson, carrying the token saved under
        // userToken (an empty string if none was saved) and the signature from SignUtils; the
        // deposit and withdrawal calls build the same body.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        String userToken = PreferenceUtil.readString("userToken", "");
        urlRequestParams.setUserToken(userToken);
        String sign = SignUtils.getSign(true);
        urlRequestParams.setSign(sign);

        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), JSON.toJSONString(urlRequestParams));
        // LoginSubscriber wraps the callback together with the activity; onFailed is empty, so a
        // failed request leaves the views showing their previous values.
        RetrofitClient.getInstance().postResult("app/myWealth/index", requestBody,
                new LoginSubscriber<>(new GenericCallback() {

                    @Override
                    public void onNext(Object result) {
                        //将返回结果转换为ResponseData对象
                        ResponseData data = ResponseParser.helper((String) result);
                        // Views change only for result code 000000; any other code is ignored
                        // without a message.
                        if (data.getResCode().equals("000000")) {
                            // Clears the isMoneyChange preference once fresh figures have been
                            // received.
                            PreferenceUtil.writeBoolean("isMoneyChange", false);
                            //客户今日收益(最新一天收益数据)
                            tvWealthYesterdayIncome.setText(NumberFormatUtil.toThousands(data.getContentByKey("sumDailyInterest")));
                            //账户总收益
                            tvWealthTotalIncome.setText("累计收益  " + NumberFormatUtil.toThousands(data.getContentByKey("sumInterest")) + "元");
                            //总资产
                            tvWealthTotalAssets.setText(NumberFormatUtil.toThousands(data.getContentByKey("totalCapital")));
                            //可用余额
                            tvWealthAccountBalance.setText(NumberFormatUtil.toThousands(data.getContentByKey("avaliableAmount")));
                            //我的定期金额
                            tvWealthMyRegularnum.setText("¥" + NumberFormatUtil.toThousands(data.getContentByKey("myRegular")));
                            //我的邀请数量
                            tvWealthMyInvatationnum.setText(data.getContentByKey("myInvitedCount") + "人");
                            //我的优惠券数量
                            String myCouponCount = data.getContentByKey("myCouponCount");
                            // Unit suffixes are appended to the raw strings, so a myCouponCount of
                            // 3 shows as 3张 and a myInvitedCount of 5 as 5人.
                            tvWealthMyDiscountnum.setText(myCouponCount + "张");
                            // Looks up a view in the host activity's layout, so the host must
                            // contain tv_main_menu_account and getActivity() must be non-null when
                            // the response arrives.
                            TextView tvMainMenuAccount = (TextView) getActivity().findViewById(R.id.tv_main_menu_account);
                            // For a coupon count of 3 the menu shows a coloured 3 followed by 张.
                            // An empty count clears the menu text, while the fragment's own view
                            // still shows 张 alone.
                            if (!TextUtils.isEmpty(myCouponCount)) {
                                tvMainMenuAccount.setText(Html.fromHtml("<font color='#ff9129'>" + myCouponCount + "</font> 张"));
                            } else {
                                tvMainMenuAccount.setText("");
                            }
                            //我的交易记录笔数
                            tvWealthMyCurrentnum.setText(data.getContentByKey("myTradingRecordTotalCount") + "笔");
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    /**
     * All seven ids are handled by this one method, distinguished by view id; the generated binder
     * attaches the listeners, so this list and the binder's ids must match.
     */
    @OnClick({R.id.tv_wealth_cash, R.id.tv_wealth_deposit, R.id.reout_wealth_my_current, R.id
            .reout_wealth_my_regular, R.id.reout_wealth_my_invitaion, R.id.reout_wealth_my_discount, R
            .id.ll_wealth_trading_record})
    public void onClick(View view) {
        // Deposit and withdrawal query the server before navigating, while the other five ids open
        // a screen directly. The trading-record row and reout_wealth_my_current both open
        // TradeRecordActivity.
        switch (view.getId()) {
            case R.id.tv_wealth_deposit:
                //[充值]
                getAppRechargeRechargeView();

                break;
            case R.id.tv_wealth_cash:
                //[提现]
                getAppWithdrawView();
                break;

            case R.id.ll_wealth_trading_record:
                ActivityLauncher.startActivity(activity, TradeRecordActivity.class);
                break;
            case R.id.reout_wealth_my_current:
                ActivityLauncher.startActivity(activity, TradeRecordActivity.class);
                break;
            case R.id.reout_wealth_my_regular:
                ActivityLauncher.startActivity(activity, MyRegularActivity.class);
                break;
            case R.id.reout_wealth_my_invitaion:
                ActivityLauncher.startActivity(activity, MyInvitationActivity.class);
                break;
            case R.id.reout_wealth_my_discount:
                ActivityLauncher.startActivity(activity, MyDiscountActivity.class);
                break;


        }
    }

    //充值
    private void getAppRechargeRechargeView() {
        // Same signed-token body as the summary request, posted to app/recharge/rechargeView.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        String userToken = PreferenceUtil.readString("userToken", "");
        urlRequestParams.setUserToken(userToken);
        String sign = SignUtils.getSign(true);
        urlRequestParams.setSign(sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), JSON.toJSONString(urlRequestParams));
        // This tap-driven call uses ProgressLoginSubscriber, whereas the resume refresh uses
        // LoginSubscriber.
        RetrofitClient.getInstance().postResult("app/recharge/rechargeView",
                requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object result) {
                        //将返回结果转换为ResponseData对象
                        ResponseData data = ResponseParser.helper((String) result);

                        // Three result codes each send the user to a different account setup
                        // screen instead of the deposit screen; the checks are exclusive, so
                        // exactly one activity starts per response.
                        if (data.getResCode().equals("010204")) {
                            ActivityLauncher.startActivity(activity, XWUserActivateActivity.class);
                        } else if (data.getResCode().equals("010205")) {
                            ActivityLauncher.startActivity(activity, XWBindBankCardAndRegisterActivity.class);
                        } else if (data.getResCode().equals("010301")) {
                            ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
                        } else {
                            //将result原样携带至下一页面
                            Bundle bundle = new Bundle();
                            // Every other code, including non-success ones, opens
                            // XWDepositActivity with the raw response string under
                            // appRechargeRechargeView for that screen to read.
                            bundle.putString("appRechargeRechargeView", (String) result);
                            ActivityLauncher.startActivity(activity, bundle, XWDepositActivity.class);

                        }


                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    //提现初始化
    private void getAppWithdrawView() {
        // Builds the same request as the deposit path but posts to app/withdraw/view, and it only
        // opens the cash screen under a stricter condition.
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        String userToken = PreferenceUtil.readString("userToken", "");
        urlRequestParams.setUserToken(userToken);
        String sign = SignUtils.getSign(true);
        urlRequestParams.setSign(sign);
        RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), JSON.toJSONString(urlRequestParams));

        RetrofitClient.getInstance().postResult("app/withdraw/view", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {
                //将返回结果转换为ResponseData对象
                ResponseData data = ResponseParser.helper((String) result);
                // The first three codes map to the same setup screens as in the deposit path.
                if (data.getResCode().equals("010204")) {
                    ActivityLauncher.startActivity(activity, XWUserActivateActivity.class);
                } else if (data.getResCode().equals("010205")) {
                    ActivityLauncher.startActivity(activity, XWBindBankCardAndRegisterActivity.class);
                } else if (data.getResCode().equals("010301")) {
                    ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
                } else if (data.getResCode().equals("000000") && !TextUtils.isEmpty(data
                        .getContentByKey("bankName"))) {
                    //将result转换为实体类
                    Bundle bundle = new Bundle();
                    // Reaching here needs code 000000 and a non-empty bankName; the whole response
                    // is mapped onto AppWithDrawViewEntity and passed as a Parcelable.
                    bundle.putParcelable("appWithDrawViewEntity", (AppWithDrawViewEntity) JsonUtil.getObject((String) result, AppWithDrawViewEntity.class));
                    //获取每次每日提现金额
                    ResponseData data1 = ResponseParser.helper(data.getContentByKey("bankVO"));
                    // bankVO is parsed again as its own ResponseData so its two formatted limit
                    // strings can be read and passed beside the entity under matching keys.
                    String withdrawPerLimitFmt = data1.getContentByKey("withdrawPerLimitFmt");
                    String withdrawDayLimitFmt = data1.getContentByKey("withdrawDayLimitFmt");
                    bundle.putString("withdrawPerLimitFmt", withdrawPerLimitFmt);
                    bundle.putString("withdrawDayLimitFmt", withdrawDayLimitFmt);

                    ActivityLauncher.startActivity(activity, bundle, XWCashActivity.class);

                } else {
                    // Any other outcome, including 000000 without a bank name, only shows the
                    // server's resMsg as a toast and stays on this screen.
                    ToastUtil.showMessage(data.getResMsg());
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }


}
