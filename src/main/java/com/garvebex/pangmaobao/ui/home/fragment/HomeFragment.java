/*
 * Drives the home screen: a looping, auto-playing banner, a two-page pager switched by radio
 * buttons with a sliding indicator, and coupon pop-ups. On each resume it posts a signed,
 * encrypted request, and the response string feeds both setBanner and setCoupon. setBanner also
 * caches that string, so process can draw the banner from the cache before the network answers.
 * The host activity must implement the drawer and account-summary listeners, which the title bar
 * and the banner data call. A handler and a push-service callback set a push alias and resend it
 * after a timeout.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.viewflow.CircleFlowIndicator;
import com.garvebex.pangmaobao.library.viewflow.ViewFlow;
import com.garvebex.pangmaobao.ui.home.adapter.HomeViewpagerAdapter;
import com.garvebex.pangmaobao.ui.home.adapter.BannerAdapter;
import com.garvebex.pangmaobao.ui.home.listener.DrawLayoutListener;
import com.garvebex.pangmaobao.ui.main.listener.AccountSummaryListener;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponOneDialog;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponThreeDialog;
import com.garvebex.pangmaobao.ui.home.widget.dialog.CouponTwoDialog;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterActivity;
import com.garvebex.pangmaobao.util.ACache;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.QuietSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * 功能描述：首页
 */
public class HomeFragment extends BasePangFragment {

    @Bind(R.id.tb_main)
    TitleBar tbMain;
    @Bind(R.id.vf_home)
    ViewFlow vfHome;
    @Bind(R.id.cfi_home)
    CircleFlowIndicator cfiHome;
    @Bind(R.id.rgp_home)
    RadioGroup rgpHome;
    @Bind(R.id.v_home_flag)
    View vHomeFlag;
    @Bind(R.id.vpg_home)
    ViewPager vpgHome;
    /**
     * Disk cache for the last recommend response, read in process and written by setBanner under
     * the key "appBidTodayRecommend".
     */
    private ACache aCache;
    private DrawLayoutListener onDrawLayoutListener;
    private AccountSummaryListener accountSummaryListener;
    private BannerAdapter adapter;
    /**
     * Non-null while that dialog is showing; each dismiss listener resets its field, so the null
     * checks in setCoupon keep a repeat response from stacking a second dialog of the same kind.
     */
    CouponOneDialog couponOneDialog = null;
    CouponTwoDialog couponTwoDialog = null;
    CouponThreeDialog couponThreeDialog = null;
    // 记录最后滑动距离
    private int fromX;
    /**
     * The message code handled by mHandler; both setAlias and the timeout retry post it with the
     * alias as msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Both casts sit in one try block, so the activity must implement both DrawLayoutListener and
     * AccountSummaryListener, or attaching fails with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onDrawLayoutListener = (DrawLayoutListener) activity;
            accountSummaryListener = (AccountSummaryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement onBundleListenser");
        }
    }

    /**
     * The request is sent on every resume, so the banner and coupon checks run again each time the
     * screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAppBidTodayRecommend();
    }

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_home;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The indicator's minimum height is a quarter of the screen width, for example 270 px on a
        // screen 1080 px wide.
        vHomeFlag.setMinimumHeight(ScreenUtil.getScreenWidth(activity) / 4);
        HomeViewpagerAdapter adapter1 = new HomeViewpagerAdapter(getChildFragmentManager());
        vpgHome.setAdapter(adapter1);

        // The left title button opens the drawer through the host activity captured in onAttach.
        tbMain.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View v) {
                onDrawLayoutListener.onDrawLayoutListener();
            }
        });

        tbMain.setRightBtnClickListener(new TitleBar.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClicked(View v) {
                // When the stored login flag is false, the method closes the current activity,
                // opens login, writes false to the login, gesture and activation flags, and shows
                // a toast. When the flag is true it opens the message center.
                if (!PreferenceUtil.readBoolean("isLoginSuccess", false)) {
                    activity.finish();
                    ActivityLauncher.startActivity(activity, LoginActivity.class);
                    PreferenceUtil.writeBoolean("isLoginSuccess", false);
                    PreferenceUtil.writeBoolean("isOpenGesture", false);
                    PreferenceUtil.writeBoolean("isUserActivate", false);
                    ToastUtil.showMessage("用户未登录");
                } else {
                    ActivityLauncher.startActivity(activity, MessageCenterActivity.class);
                }
            }
        });
        // Shows the cached response right away so the banner is filled before the first network
        // reply; an empty or missing entry is skipped.
        aCache = ACache.get(activity);
        String cacheValue = aCache.getAsString("appBidTodayRecommend");
        if (!TextUtils.isEmpty(cacheValue)) {
            setBanner(cacheValue);
        }
    }

    /**
     * The parameter map goes through SignUtils.getSource, is encrypted with the activity, and is
     * stored as the request context. The stored user token is added, defaulting to an empty
     * string. The request is then signed, serialized by fastjson and posted to
     * "app/bid/todayRecommend".
     */
    private void getAppBidTodayRecommend() {
        ContextRequestParams request = new ContextRequestParams();
        // 获取Context
        HashMap<String, String> params = new HashMap<>();
        // The width is sent as a fixed string, not measured from the device.
        params.put("mobileWidth", "1080");
        String content = SignUtils.getSource(params);
        String encryptContent = SignUtils.encryptParams(activity, content);
        request.setContext(encryptContent);
        request.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed over the encrypted context, so setContext must run before this
        // line.
        String signStr = SignUtils.getSign(request.getContext(), true);
        request.setSign(signStr);
        RequestBody body = RequestBody.create
                (
                        MediaType.parse("application/json"),
                        JSON.toJSONString(request));
        RetrofitClient.getInstance().postResult("app/bid/todayRecommend", body,
                new QuietSubscriber<>(
                        new GenericCallback() {
                            // A failed request is ignored, which leaves any cached banner on
                            // screen.
                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onNext(Object object) {
                                // The same response string feeds both steps; setBanner also caches
                                // it for the next launch.
                                setBanner((String) object);
                                setCoupon((String) object);
                            }
                        }, activity));
    }

    /*设置顶部滚动栏*/
    private void setBanner(String cacheValue) {
        // The raw string is cached before its banner key is checked, so a response with no banners
        // still replaces the earlier cached one.
        ResponseData responseData = ResponseParser.helper(cacheValue);
        aCache.put("appBidTodayRecommend", cacheValue);
        String bannerStr = responseData.getContentByKey("banners");
        if (!TextUtils.isEmpty(bannerStr)) {
            List<Map<String, String>> bannerData = JsonUtil.getKeyMapsList(bannerStr);
            // The banner count is saved to preferences on every update; an empty list still passes
            // the emptiness check on the raw string and gives a count of 0.
            PreferenceUtil.writeInt("viewFlowCount", bannerData.size());
            PLog.e("bannersize", bannerData.size() + "");
            PLog.e("bannersize", bannerData.toString());
            // The adapter is created once and reused, so later responses only replace its banner
            // list.
            if (adapter == null) {
                adapter = new BannerAdapter(activity);
            }
            adapter.banners = bannerData;
            // The side buffer and the start position both grow with the banner count; for example,
            // 3 banners give a side buffer of 3 and a start position of 3 * 1000 = 3000.
            vfHome.setmSideBuffer(bannerData.size());
            vfHome.setAdapter(adapter);
            vfHome.setFlowIndicator(cfiHome);
            // The banner advances every 5000 ms once the timer below starts.
            vfHome.setTimeSpan(5000L);
            // 起始位置设大，使其能向左循环滑动
            vfHome.setSelection(bannerData.size() * 1000);
            vfHome.startAutoFlowTimer(); // 启动自动播放
            String headImgUrl = responseData.getContentByKey("headImgUrl");
            String urlPrefix = responseData.getContentByKey("urlPrefix");
            String myCouponCount = responseData.getContentByKey("myCouponCount");
            String riskName = responseData.getContentByKey("riskName");
            // The avatar URL passed to the host is urlPrefix followed by headImgUrl as plain
            // string concatenation. The host also gets the coupon count and risk name as strings.
            accountSummaryListener.onAccountSummary(urlPrefix + headImgUrl, myCouponCount, riskName);
        }
    }

    /*设置优惠券*/
    private void setCoupon(String cacheValue) {
        PLog.e("coupon", "coupon");
        ResponseData responseData = ResponseParser.helper(cacheValue);
        String couponStr = responseData.getContentByKey("userActivityCouponVOList");
        // The number of coupons picks the dialog: 1 uses the one-coupon dialog, 2 uses the
        // two-coupon dialog, and 3 or more use the three-coupon dialog. An empty list shows none.
        if (!TextUtils.isEmpty(couponStr)) {
            List<Map<String, String>> couponData = JsonUtil.getKeyMapsList(couponStr);
            if (couponData.size() == 1 && couponOneDialog == null) {
                couponOneDialog = new CouponOneDialog(activity, R.style.dl_password);
                // Clearing the field on dismiss lets a later response show this dialog again.
                couponOneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        couponOneDialog = null;
                    }
                });
                couponOneDialog.setList(couponData);
                couponOneDialog.show();
            }
            if (couponData.size() == 2 && couponTwoDialog == null) {
                couponTwoDialog = new CouponTwoDialog(activity, R.style.dl_password);
                couponTwoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        couponTwoDialog = null;
                    }
                });
                couponTwoDialog.setList(couponData);
                couponTwoDialog.show();
            }
            // Any count above three also goes to the three-coupon dialog, which receives the full
            // list.
            if (couponData.size() >= 3 && couponThreeDialog == null) {
                couponThreeDialog = new CouponThreeDialog(activity, R.style.dl_password);
                couponThreeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        couponThreeDialog = null;
                    }
                });
                couponThreeDialog.setList(couponData);
                couponThreeDialog.show();
            }
        }
    }

    /**
     * 点击RadioButton，切换元素
     */
    @OnCheckedChanged({R.id.rbtn_home_exclusive, R.id.rbtn_home_preferred})
    public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
        // Only a button becoming checked moves the pager: exclusive goes to page 0 and preferred
        // to page 1. Unchecked events from the other button in the group are ignored.
        switch (radioButton.getId()) {
            case R.id.rbtn_home_exclusive:
                if (isChecked) {
                    vpgHome.setCurrentItem(0);
                }
                break;
            case R.id.rbtn_home_preferred:
                if (isChecked) {
                    vpgHome.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * 切换页面，选中相应的RadioButton
     */
    @OnPageChange(value = R.id.vpg_home, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        ((RadioButton) rgpHome.getChildAt(position)).setChecked(true);
    }

    /**
     * 设置下方缩放线滚动
     *
     * @param position
     * @param positionOffset 向右滑动时逐步增加到1，表示图层刚好切换完成
     * @param positionOffsetPixels 页面滑动的像素偏移
     */
    @OnPageChange(value = R.id.vpg_home, callback = OnPageChange.Callback.PAGE_SCROLLED)
    public void onPagerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 指示条随页面偏移平移
        int newFromX = (int) ((position + positionOffset) * vHomeFlag.getWidth()) * 2;
        // The float product is truncated before doubling. For example, with position 0, offset 0.5
        // and a flag width of 270, (int)(0.5 * 270) = 135, so newFromX = 270 and the flag animates
        // from the last fromX to 270.
        TranslateAnimation animation = new TranslateAnimation(fromX, newFromX, 0, 0);
        animation.setDuration(200);
        // The flag stays at its end position after each 200 ms move, so the next animation starts
        // where this one stopped.
        animation.setFillAfter(true);
        // fromX is updated only after the animation has taken the old value as its start, so
        // consecutive scroll events form one continuous path.
        fromX = newFromX;
        vHomeFlag.startAnimation(animation);
    }

    /**
     * The alias goes through the handler instead of calling the push SDK directly, which gives the
     * first attempt and the delayed retry one code path.
     */
    private void setAlias(String alias) {
        PLog.empty();
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * fragment. It reads mAliasCallback only when a message arrives, so that field being declared
     * below is not a problem.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    PLog.d("msg", "Set alias in handler.");
                    // A message can arrive after the fragment detaches, including a retry posted
                    // 60 s later, so the call is skipped when there is no activity.
                    if (activity != null) {
                        JPushInterface.setAliasAndTags(activity,
                                (String) msg.obj,
                                null,
                                mAliasCallback);
                    }
                    break;
                default:
                    PLog.i("umengsocial", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * On code 0 the result is only logged. On code 6002 the same alias is posted back to mHandler
     * after 1000 * 60 = 60000 ms, and each later timeout schedules another retry. Any other code
     * is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // 建议这里往 SharePreference 里写一个成功设置的状态。成功设置一次后，以后不必再次设置了。
                    PLog.i("umengsocial", "Set tag and alias success");
                    break;
                case 6002:    // 该错误码表示别名设置失败后可重试
                    PLog.i("umengsocial", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    PLog.e("umengsocial", "Failed with errorCode = " + code);
            }
        }
    };
}
