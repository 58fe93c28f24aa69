/*
 * Shows a user's fixed-term wealth summary on three tabbed pages. After the layout is inflated,
 * process sizes the tab underline and posts a signed request. On a success code the response fills
 * three totals, and the same raw response string goes to the page adapter. The radio buttons and
 * the pager keep each other in step: checking a button selects page 0, 1 or 2, and selecting a
 * page checks the button at that index and points the scrollable layout at that page. Page
 * scrolling slides the underline.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.alibaba.fastjson.JSON;
import com.melrodex.ScrollableHelper;
import com.melrodex.ScrollableLayout;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyRegularViewpageAdapter;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class MyRegularActivity extends BasePangActivity {

    @Bind(R.id.tb_my_regular)
    TitleBar tbMyRegular;
    @Bind(R.id.tv_my_regular_totalincome)
    TextView tvMyRegularTotalincome;
    @Bind(R.id.tv_my_regular_capital)
    TextView tvMyRegularCapital;
    @Bind(R.id.tv_my_regular_income)
    TextView tvMyRegularIncome;
    @Bind(R.id.rgp_my_regular)
    RadioGroup rgpMyRegular;
    @Bind(R.id.tv_my_regular_line)
    TextView tvMyRegularLine;
    @Bind(R.id.vpg_my_regular)
    ViewPager vpgMyRegular;
    @Bind(R.id.sll_my_regular)
    ScrollableLayout sllMyRegular;
    /**
     * Horizontal offset in pixels where the last underline animation ended. It starts at 0 so the
     * first animation begins at the left edge, and each scroll event starts from it so the moves
     * chain.
     */
    private int fromX = 0;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_regular;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Makes the underline at least one tab wide for three equal tabs, for example 360 px on a
        // 1080 px screen; onPagerScrolled multiplies its width by the page position.
        tvMyRegularLine.setMinWidth(ScreenUtil.getScreenWidth(activity)/3);
        getAppMywealthObtainMyregularDetail();
    }

    @OnCheckedChanged({R.id.rbtn_my_regular_interest_rates, R.id.rbtn_myregular_in_draw, R.id.rbtn_myregular_have_honour})
    public void onCheckedChanged(CompoundButton button, boolean isCheck) {
        // Only the checked call acts. The unchecking call that a RadioGroup makes for the
        // previously checked button is ignored, so each check maps to exactly one setCurrentItem.
        switch (button.getId()) {
            case R.id.rbtn_my_regular_interest_rates:
                if (isCheck) {
                    vpgMyRegular.setCurrentItem(0);
                }
                break;
            case R.id.rbtn_myregular_in_draw:
                if (isCheck) {
                    vpgMyRegular.setCurrentItem(1);
                }
                break;
            case R.id.rbtn_myregular_have_honour:
                if (isCheck) {
                    vpgMyRegular.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取定期理财详情
     */
    private void getAppMywealthObtainMyregularDetail() {
        UrlRequestParams urlRequestParams = new UrlRequestParams();
        // The token is read from preferences with an empty default, and SignUtils.getSign(true)
        // supplies the sign. Both travel in a JSON body posted as application/json.
        urlRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        urlRequestParams.setSign(SignUtils.getSign(true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(urlRequestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/obtainMyRegularDetail", requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object bean) {
                ResponseData responseData = ResponseParser.helper((String) bean);
                // Only the "000000" code updates the screen; any other code, and the empty
                // onFailed, leave the totals and pager unchanged.
                if (responseData.getResCode().equals("000000")) {
                    tvMyRegularTotalincome.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("sumInterest")));
                    tvMyRegularCapital.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("capital")));
                    tvMyRegularIncome.setText(NumberFormatUtil.toThousands(responseData.getContentByKey("totalInterest")));
                    // With three tabs mapped to items 0 to 2, a limit of 3 keeps every page alive
                    // while switching tabs.
                    vpgMyRegular.setOffscreenPageLimit(3);
                    // The adapter receives the whole raw response string rather than the parsed
                    // responseData.
                    MyRegularViewpageAdapter myRegularViewpageAdapter = new MyRegularViewpageAdapter(getSupportFragmentManager(), (String) bean);
                    vpgMyRegular.setAdapter(myRegularViewpageAdapter);
                    // Registers the pager's first child as the scrollable container, so the layout
                    // has a target before any page-selected event fires.
                    sllMyRegular.getHelper().setCurrentScrollableContainer(vpgMyRegular.getChildAt(0));
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    @OnPageChange(value = R.id.vpg_my_regular, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // The radio group's child order must match the page order, and every child must be a
        // RadioButton, or this cast fails. Checking the button fires onCheckedChanged again, which
        // sets the same item and so has no further effect.
        View childAt = rgpMyRegular.getChildAt(position);
        RadioButton button = (RadioButton) childAt;
        button.setChecked(true);
        ScrollableHelper helper = sllMyRegular.getHelper();
        helper.setCurrentScrollableContainer(vpgMyRegular.getChildAt(position));
    }

    @OnPageChange(value = R.id.vpg_my_regular, callback = OnPageChange.Callback.PAGE_SCROLLED)
    public void onPagerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The underline moves one width per page. With a 360 px line, position 1 and offset 0.5
        // give toX = (1 + 0.5) × 360 = 540. The animation runs 200 ms from the previous end, and
        // fillAfter keeps the line at toX afterwards.
        int toX = (int) ((position + positionOffset) * tvMyRegularLine.getWidth());
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        fromX = toX;
        tvMyRegularLine.startAnimation(translateAnimation);
    }
}
