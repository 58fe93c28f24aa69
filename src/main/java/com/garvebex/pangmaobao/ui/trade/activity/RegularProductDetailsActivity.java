/*
 * Shows one bid's details and runs the checks behind its buy button. process sets the title and
 * the tab underline width, then posts the bid-detail request. The success callback fills the text
 * views, sets the buy button's state from status, builds the two-page ViewPager from the raw
 * response and starts the timed progress animation. A click on the buy bar posts the invest-view
 * request, and its success posts the risk verification. That success, or the user choosing to
 * continue from RiskDialog, opens XWPurchaseActivity with the entity kept from the invest-view
 * response. The radio group, the pager and the underline are kept in step by the checked-change,
 * page-selected and page-scrolled handlers.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alibaba.fastjson.JSON;
import com.melrodex.ScrollableLayout;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.ui.home.widget.dialog.ImmediateEvaluationDialog;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.trade.adapter.RegularProductDetailsViewpagerAdapter;
import com.garvebex.pangmaobao.ui.trade.entity.AppInvestViewEntity;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.ReRiskDialog;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDialog;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class RegularProductDetailsActivity extends BasePangActivity {
    @Bind(R.id.sll_regular_product_details)
    ScrollableLayout sllRegularProductDetails;
    @Bind(R.id.tb_regualr_product_detail)
    TitleBar tbRegularProductDetail;
    @Bind(R.id.rbtn_regular_product_productdetail)
    RadioButton rbtnRegularProductProductdetail;
    @Bind(R.id.rbtn_regular_product_projectdetail)
    RadioButton rbtnRegularProductProjectdetail;
    @Bind(R.id.linout_realname_authentication_buynow)
    LinearLayout linoutRealnameAuthenticationBuynow;
    @Bind(R.id.tv_my_regular_product_tag)
    TextView tvRegularProductTag;
    @Bind(R.id.tv_my_regualr_product_sevenyear)
    TextView tvMyRegularProductSevenyear;
    @Bind(R.id.tv_regualr_product_purchased_people)
    TextView tvRegularProductPurchasedPeople;
    @Bind(R.id.tv_regular_product_percent)
    TextView tvRegularProductPercent;
    @Bind(R.id.sb_regular_product_percent)
    SeekBar sbRegularProductPercent;
    @Bind(R.id.tv_regular_product_total)
    TextView tvRegularProductTotal;
    @Bind(R.id.tv_regular_product_remainder)
    TextView tvRegularProductRemainder;
    @Bind(R.id.tv_regular_product_time_limit)
    TextView tvRegularProductTimeLimit;
    @Bind(R.id.tv_regular_product_money)
    TextView tvRegularProductMoney;
    @Bind(R.id.tv_regular_product_valueday)
    TextView tvRegularProductValueday;
    @Bind(R.id.tv_regular_product_repayment)
    TextView tvRegularProductRepayment;
    @Bind(R.id.vpg_regular_product_details)
    ViewPager vpgRegularProductDetails;
    /**
     * Its text doubles as the buy state: onClick compares it with the ended and pending labels set
     * in the detail callback, so those strings must match in both places.
     */
    @Bind(R.id.tv_regular_product_buynow)
    TextView tvRegularProductBuynow;
    @Bind(R.id.rgp_regular_product)
    RadioGroup rgpRegularProduct;
    /**
     * Tab underline: process widens it to half the screen and onPagerScrolled slides it.
     */
    @Bind(R.id.tv_regular_product_line)
    TextView tvRegularProductLine;
    @Bind(R.id.tv_realname_authentication_remaining)
    TextView tvRealnameAuthenticationRemaining;
    /**
     * Holds the percent label; onProgressChanged moves its x along the SeekBar as the progress
     * rises.
     */
    @Bind(R.id.ll_regualr_product_percent)
    LinearLayout llRegularProductPercent;
    /**
     * The x offset the underline was last animated to. Each scroll event animates from here, so
     * the value must survive between calls.
     */
    private int fromX;
    /**
     * Filled from every invest-view response before its code is checked, and read only by the
     * risk-verify callbacks when they open the purchase screen. Those callbacks run only after an
     * invest-view success, so the field is set by then.
     */
    private AppInvestViewEntity appInvestViewEntity;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_regular_product_details;
    }

    /**
     * The launching intent must carry name, bidId and bidType extras; the detail callback also
     * calls equals on bidType.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        tbRegularProductDetail.setTitle(getIntent().getStringExtra("name"));
        // Half the screen width matches one of the two tabs, so the underline's width is also how
        // far onPagerScrolled moves it for each page.
        tvRegularProductLine.setMinWidth(ScreenUtil.getScreenWidth(activity) / 2);
        getAppBidDetail();
    }

    /**
     * Builds the signed body that all three requests here use. bidId and bidType go through
     * SignUtils.getSource, and the result is RSA-wrapped into context. The stored user token is
     * added (an empty string if there is none), and the sign is computed over context. The body is
     * posted to app/bid/detail and the answer is handled in the callback below.
     */
    private void getAppBidDetail() {
        ContextRequestParams requestParam = new ContextRequestParams();
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("bidId", getIntent().getStringExtra("bidId"));
        reqMap.put("bidType", getIntent().getStringExtra("bidType"));
        String contextParamJsonStr = SignUtils.getSource(reqMap);
        requestParam.setContext(SignUtils.encryptParams(activity, contextParamJsonStr));
        requestParam.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is taken from getContext, so setContext must come first.
        requestParam.setSign(SignUtils.getSign(requestParam.getContext(), true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(requestParam));
        RetrofitClient.getInstance().postResult("app/bid/detail", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onNext(Object data) {
                ResponseData responseData = ResponseParser.helper((String) data);
                // Only code 000000 touches the screen; any other code leaves the layout defaults
                // in place.
                if (responseData.getResCode().equals("000000")) {
                    tvMyRegularProductSevenyear.setText(responseData.getContentByKey("aprShow"));
                    if (!TextUtils.isEmpty(responseData.getContentByKey("addInterestAprStr"))) {

                        tvRegularProductTag.setText("%+" + responseData.getContentByKey("addInterestAprStr") + "%");
                    }


                    // bidType 1 labels the count as historical buyers; every other type labels it
                    // as already purchased.
                    if (getIntent().getStringExtra("bidType").equals("1")) {
                        tvRegularProductPurchasedPeople.setText("历史购买人数" + responseData.getContentByKey("investPeopleCount") +
                                "人");
                    } else {
                        tvRegularProductPurchasedPeople.setText("已购" + responseData.getContentByKey("investPeopleCount") +
                                "人");
                    }
                    tvRegularProductTotal.setText("¥" + NumberFormatUtil.toThousands(responseData.getContentByKey("amountStr")));
                    tvRegularProductRemainder.setText("¥" + NumberFormatUtil.toThousands(responseData.getContentByKey("surplusAmountStr")));//剩余可购
                    String timePeriod = responseData.getContentByKey("period");
                    String timeUnit = responseData.getContentByKey("periodUnitStr");
                    // With an upper limit, the term shows as a range with the unit written once:
                    // period 3, limit 6 and unit M give 3~6M. Without a limit it is just 3M.
                    if (TextUtils.isEmpty(responseData.getContentByKey("periodToplimitStr"))) {
                        tvRegularProductTimeLimit.setText(timePeriod + timeUnit);
                    } else {
                        tvRegularProductTimeLimit.setText(timePeriod + "~" + responseData.getContentByKey("periodToplimitStr") + timeUnit);
                    }
                    tvRegularProductMoney.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("minInvestAmount")) + "元");
                    tvRegularProductValueday.setText(responseData.getContentByKey("interestDateStr") + "日");
                    tvRegularProductRepayment.setText(responseData.getContentByKey("repaymentTypeName"));
                    tvRealnameAuthenticationRemaining.setText("(剩余可购" + NumberFormatUtil.toThousands(responseData.getContentByKey("surplusAmountStr")) + "元)");

                    // status is parsed as a number for the first test. A value of 7 or above greys
                    // the bar, hides the remainder and shows the ended label. Exactly 4 shows the
                    // pending label. Any other value keeps the default label, so a click goes on
                    // to the invest checks.
                    String status = responseData.getContentByKey("status");
                    if (Double.parseDouble(status) >= 7) {
                        linoutRealnameAuthenticationBuynow.setBackgroundColor(getResources().getColor(R.color.color_cdcdcd));
                        tvRealnameAuthenticationRemaining.setVisibility(View.GONE);
                        tvRegularProductBuynow.setText("已结束");
                    } else if (status.equals("4")) {
                        tvRealnameAuthenticationRemaining.setVisibility(View.GONE);
                        tvRegularProductBuynow.setText("待售中");
                    }
                    // With the bar disabled, only getTimeObserver changes its progress.
                    sbRegularProductPercent.setEnabled(false); //禁止用户随意使用SeekBar
                    tvRegularProductPercent.setText("0%");
                    // The label's start x is read once, before any progress moves it, and every
                    // later position is an offset from it.
                    final float startX = llRegularProductPercent.getX();

                    sbRegularProductPercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            tvRegularProductPercent.setText(progress + "%");
                            // The offset grows with progress across 90% of the bar width: width
                            // 500 and progress 40 give 40 * 450 / 100 = 180 px right of startX.
                            float x = (float) sbRegularProductPercent.getProgress() * (float) (seekBar.getWidth() * 0.9) / 100 + startX;
                            llRegularProductPercent.setX(x);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });//设置进度的动画

                    // The adapter gets the whole raw response string and bidType rather than
                    // parsed fields.
                    RegularProductDetailsViewpagerAdapter pagerAdapter = new RegularProductDetailsViewpagerAdapter(getSupportFragmentManager(), (String) data, getIntent().getStringExtra("bidType"));
                    // A limit of 2 keeps pages up to two away from the current one instead of
                    // destroying them.
                    vpgRegularProductDetails.setOffscreenPageLimit(2);
                    vpgRegularProductDetails.setAdapter(pagerAdapter);
                    // Page 0 starts as ScrollableLayout's inner scroll target; onPageSelected
                    // swaps it as the page changes.
                    sllRegularProductDetails.getHelper().setCurrentScrollableContainer(vpgRegularProductDetails.getChildAt(0));

                    // parseInt needs a whole-number string; a value such as 45.5 throws
                    // NumberFormatException here.
                    getTimeObserver(Integer.parseInt(responseData.getContentByKey("purchasedPercent")));
                }
            }
        }, activity));
    }

    // Steps the progress bar up to the purchased percentage, one step every 20 ms.
    private void getTimeObserver(int percent) {
        // interval emits 0, 1, 2 ... starting at once, 20 ms apart, and take stops after percent
        // items. So percent 3 yields 0, 1, 2 over about 40 ms, while percent 0 emits nothing and
        // the bar stays at 0%. Items are delivered on the main thread because onNext changes
        // views.
        Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .take(percent).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return aLong;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // Adding 1 makes the first tick 1% and the last one exactly percent. Each
                // setProgress fires onProgressChanged, which updates the label text and position.
                sbRegularProductPercent.setProgress(Integer.parseInt("" + aLong) + 1);
            }
        });
    }


    /**
     * The choice rests on the buy label text: ended and pending only show a toast. Anything else,
     * including the layout default before the detail response arrives, starts getAppInvestView.
     */
    @OnClick({R.id.linout_realname_authentication_buynow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_realname_authentication_buynow:
                if (tvRegularProductBuynow.getText().equals("已结束")) {
                    ToastUtil.showMessage("已结束");
                } else if (tvRegularProductBuynow.getText().equals("待售中")) {
                    ToastUtil.showMessage("即将开售,敬请期待");
                } else {
                    getAppInvestView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the same signed bidId and bidType body as getAppBidDetail to app/invest/view. Codes
     * 010204, 010205 and 010301 open XWUserActivateActivity, XWBindBankCardAndRegisterActivity and
     * XWBindBankCardActivity. 000000 moves on to getAppBidRiskAssessmentBidVerify. 010602 and
     * 010600 show ReRiskDialog and ImmediateEvaluationDialog, and any other code does nothing
     * visible.
     */
    private void getAppInvestView() {
        ContextRequestParams requestParam = new ContextRequestParams();
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("bidId", getIntent().getStringExtra("bidId"));
        reqMap.put("bidType", getIntent().getStringExtra("bidType"));
        String contextParamJsonStr = SignUtils.getSource(reqMap);
        requestParam.setContext(SignUtils.encryptParams(activity, contextParamJsonStr));
        requestParam.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParam.setSign(SignUtils.getSign(requestParam.getContext(), true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(requestParam));
        RetrofitClient.getInstance().postResult("app/invest/view", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onNext(Object data) {
                ResponseData responseData = ResponseParser.helper((String) data);
                // Parsed from the raw string whatever the code is, so the field always holds the
                // latest invest-view response.
                appInvestViewEntity = JsonUtil.getObject((String) data, AppInvestViewEntity.class);
                if (responseData.getResCode().equals("010204")) {
                    //用户未完成穿透验证流程,请先完成穿透验证
                    ActivityLauncher.startActivity(activity, XWUserActivateActivity.class);
                } else if (responseData.getResCode().equals("010205")) {
                    //用户没有在银行开户绑定银行卡跳转开户页面
                    ActivityLauncher.startActivity(activity, XWBindBankCardAndRegisterActivity.class);
                } else if (responseData.getResCode().equals("010301")) {
                    //您尚未绑定银行卡,请先绑定银行卡
                    ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
                } else if (responseData.getResCode().equals("000000")) {
                    getAppBidRiskAssessmentBidVerify();
                } else if (responseData.getResCode().equals("010602")) {

                    new ReRiskDialog(activity, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010600")) {

                    new ImmediateEvaluationDialog(activity, R.style.dl_password).show();
                }
            }
        }, activity));
    }

    /**
     * Unlike the other two requests, this body carries only bidId. Both the 000000 path and
     * RiskDialog's continue path open XWPurchaseActivity with the same two bundle keys,
     * appInvestViewEntity and bidType.
     */
    private void getAppBidRiskAssessmentBidVerify() {
        ContextRequestParams requestParam = new ContextRequestParams();
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("bidId", getIntent().getStringExtra("bidId"));
        String contextParamJsonStr = SignUtils.getSource(reqMap);
        requestParam.setContext(SignUtils.encryptParams(activity, contextParamJsonStr));
        requestParam.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParam.setSign(SignUtils.getSign(requestParam.getContext(), true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(requestParam));
        RetrofitClient.getInstance().postResult("app/bid/risk/assessment/bid/verify", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onNext(Object data) {
                ResponseData responseData = ResponseParser.helper((String) data);
                if (responseData.getResCode().equals("000000")) {
                    //防同类风险的验证通过,可以购买
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("appInvestViewEntity", appInvestViewEntity);
                    bundle.putString("bidType", getIntent().getStringExtra("bidType"));
                    ActivityLauncher.startActivity(activity, bundle, XWPurchaseActivity.class);
                } else if (responseData.getResCode().equals("010600")) {
                    //您未做风险评估测试,请您去补做风险测试后在进行操作!
                    new ImmediateEvaluationDialog(activity, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010602")) {
                    //风险测试文件过期，请重新风险测试
                    new ReRiskDialog(activity, R.style.dl_password).show();
                } else if (responseData.getResCode().equals("010603")) {
                    //"根据您的个人测试结果,您的风险承受能力和标的风险不符合,购买后果可能由您本人承担";
                    RiskDialog riskDialog = new RiskDialog(activity, R.style.dl_password);
                    // The listener field is set before show so that the continue choice can open
                    // the purchase screen. Its bundle must stay the same as the one in the 000000
                    // branch.
                    riskDialog.riskContinueListener = new RiskContinueListener() {
                        @Override
                        public void onRiskContinue() {
                            //继续购买
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("appInvestViewEntity", appInvestViewEntity);
                            bundle.putString("bidType", getIntent().getStringExtra("bidType"));
                            ActivityLauncher.startActivity(activity, bundle, XWPurchaseActivity.class);
                        }
                    };
                    riskDialog.show();
                }
            }
        }, activity));
    }


    /**
     * Only a button becoming checked moves the pager, to page 0 or 1; the other button's unchecked
     * event is ignored. When onPageSelected checks a button, this runs again and sets the page
     * that is already shown.
     */
    @OnCheckedChanged({R.id.rbtn_regular_product_productdetail, R.id.rbtn_regular_product_projectdetail})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbtn_regular_product_productdetail:
                if (isChecked) {
                    if (isChecked) {
                        vpgRegularProductDetails.setCurrentItem(0);
                    }
                }
                break;
            case R.id.rbtn_regular_product_projectdetail:
                if (isChecked) {
                    if (isChecked) {
                        vpgRegularProductDetails.setCurrentItem(1);
                    }
                }
                break;
        }
    }

    /**
     * Radio group child n must be the RadioButton for page n, because the child at the page index
     * is cast and checked. The pager's child at the same index becomes ScrollableLayout's scroll
     * target.
     */
    @OnPageChange(value = R.id.vpg_regular_product_details, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        ((RadioButton) (rgpRegularProduct.getChildAt(position))).setChecked(true);
        sllRegularProductDetails.getHelper().setCurrentScrollableContainer(vpgRegularProductDetails.getChildAt(position));
    }

    @OnPageChange(value = R.id.vpg_regular_product_details, callback = OnPageChange.Callback.PAGE_SCROLLED)
    public void onPagerScrolled(int position, float offset, int offsetPixel) {
        // The target is the page position plus the fraction, times the underline width: width 540,
        // position 0 and offset 0.5 give 270 px.
        int toX = (int) ((position + offset) * tvRegularProductLine.getWidth());
        TranslateAnimation translateAnimation = new TranslateAnimation(
                fromX, toX, 0f, 0f
        );
        // Each animation lasts 200 ms, and fillAfter keeps the line at toX after it ends. Saving
        // toX in fromX makes the next animation start from there.
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        fromX = toX;
        tvRegularProductLine.startAnimation(translateAnimation);

    }
}
