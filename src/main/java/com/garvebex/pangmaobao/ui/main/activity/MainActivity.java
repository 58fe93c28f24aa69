/*
 * Runs the app's main screen: two tabs share one container, a radio group switches between them,
 * and a left drawer holds the account menu. The first tab is always open, while the second tab and
 * most drawer entries depend on login and activation flags kept in PreferenceUtil. At start it
 * registers a receiver that can close the screen, shows the drawer block that matches the stored
 * login flag, starts a background version check, and opens the first tab. The version check can
 * send the user to a maintenance page or show an update dialog. A fragment reports the user's head
 * image, count and risk level through onAccountSummary, which fills the drawer header. currentPage
 * records the last tab that was actually shown, so a refused tab switch can check the previous
 * button again.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.home.listener.DrawLayoutListener;
import com.garvebex.pangmaobao.ui.home.fragment.HomeFragment;
import com.garvebex.pangmaobao.ui.home.fragment.WealthFragment;
import com.garvebex.pangmaobao.ui.main.broadcast.AppVersionUtils;
import com.garvebex.pangmaobao.ui.main.broadcast.BroadcastActions;
import com.garvebex.pangmaobao.ui.main.listener.AccountSummaryListener;
import com.garvebex.pangmaobao.ui.main.widget.dialog.MandatoryUpdateDialog;
import com.garvebex.pangmaobao.ui.main.widget.dialog.UpdateNowDialog;
import com.garvebex.pangmaobao.ui.menu.activity.HelperAndFeedbackActivity;
import com.garvebex.pangmaobao.ui.menu.activity.InformationDisclosureActivity;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWBindBankCardAndRegisterActivity;
import com.garvebex.pangmaobao.ui.person.activity.XWUserActivateActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyDiscountActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationQrcodeActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.StringValidator;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.glide.GlideImageLoader;
import com.garvebex.pangmaobao.util.http.ApiUrls;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.UrlRequestParams;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;
import com.garvebex.pangmaobao.util.request.QuietSubscriber;
import com.garvebex.pangmaobao.widget.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implements DrawLayoutListener so a tab can ask for the drawer to open, and AccountSummaryListener so a
 * tab can hand over the account data shown in the drawer header.
 */
public class MainActivity extends BasePangActivity implements DrawLayoutListener, AccountSummaryListener {

    @Bind(R.id.fl_main)
    FrameLayout flMain;

    @Bind(R.id.rgp_main)
    RadioGroup rgpMain;

    @Bind(R.id.btn_menu_login)
    TextView btnMenuLogin;

    @Bind(R.id.btn_menu_register)
    TextView btnMenuRegister;

    @Bind(R.id.reout_menu_account_setting)
    RelativeLayout reoutMenuAccountSetting;

    @Bind(R.id.reout_menu_my_qrcode)
    RelativeLayout reoutMenuMyQrcode;

    @Bind(R.id.reout_menu_my_discount)
    RelativeLayout reoutMenuMyDiscount;

    @Bind(R.id.dl_main)
    DrawerLayout dlMain;

    @Bind(R.id.rbtn_main_home)
    RadioButton rbtnMainHome;

    @Bind(R.id.rbtn_main_wealth)
    RadioButton rbtnMainWealth;

    @Bind(R.id.linout_main_menu_unlogin)
    LinearLayout linoutMainMenuUnlogin;

    @Bind(R.id.cimg_menu_head)
    CircleImageView cimgMenuHead;

    @Bind(R.id.tv_menu_account)
    TextView tvMenuAccount;

    @Bind(R.id.reout_main_menu_login)
    RelativeLayout reoutMainMenuLogin;

    @Bind(R.id.tv_main_menu_account)
    TextView tvMainMenuAccount;

    @Bind(R.id.tv_main_menu_risklevel)
    TextView tvMainMenuRisklevel;
    /**
     * Each fragment is created on first use by pageTo and then kept here, so later tab switches
     * only hide and show it.
     */
    private HomeFragment homeFragment;
    private WealthFragment wealthFragment;
    /**
     * Index of the tab that was last shown (0 or 1); it is read back to check the previous radio
     * button again when a switch to the second tab is refused or redirected.
     */
    private int currentPage;
    /**
     * Kept in a field only so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver receiver;
    /**
     * Stays null until onAccountSummary runs; the risk-assessment entry passes its current value
     * on, which may be null.
     */
    private String riskName;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        // The layout must contain every id that MainActivity$$ViewBinder looks up as required.
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens set these flags; each flag is cleared once it has been acted on, so the
        // head image is reloaded from the stored URL only once per change.
        if (PreferenceUtil.readBoolean("isChangePersonHead", false)){
            Glide.with(activity).load(PreferenceUtil.readString("userHeadUrl", "")).into(cimgMenuHead);
            PreferenceUtil.writeBoolean("isChangePersonHead", false);
        }
        if (PreferenceUtil.readBoolean("isChangePersonNickname", false)){
            PreferenceUtil.writeBoolean("isChangePersonNickname", false);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        registerReceiver();

        // Only one of the two drawer header blocks is visible at a time; when the user is logged
        // out the risk text is also cleared.
        if (PreferenceUtil.readBoolean("isLoginSuccess", false)){
            linoutMainMenuUnlogin.setVisibility(View.GONE);
            reoutMainMenuLogin.setVisibility(View.VISIBLE);
        }else {
            tvMainMenuRisklevel.setText("");
            linoutMainMenuUnlogin.setVisibility(View.VISIBLE);
            reoutMainMenuLogin.setVisibility(View.GONE);
        }
        // The version request runs asynchronously, so the first tab below is shown while the
        // request is still pending.
        getClientVersion();
        // A recreated screen takes back the tabs that the fragment manager restored.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
        wealthFragment = (WealthFragment) getSupportFragmentManager().findFragmentByTag("wealthFragment");
        pageTo(0);
    }

    protected void registerReceiver() {
        // Any broadcast carrying FINISH_ACTION closes this activity, whatever it is showing.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 处理自定义的广播消息
                finish();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.FINISH_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, not the one that first started the
        // activity; a missing "currentPage" extra counts as 0.
        setIntent(intent);
        PLog.e("currentPage", intent.getIntExtra("currentPage", 0) + "");
        // The field currentPage is not updated here; only tab 0 refreshes the drawer's login block.
        int page = intent.getIntExtra("currentPage", 0);
        if (page == 0){
            if (PreferenceUtil.readBoolean("isLoginSuccess", false)){
                linoutMainMenuUnlogin.setVisibility(View.GONE);
                reoutMainMenuLogin.setVisibility(View.VISIBLE);
            }else {
                linoutMainMenuUnlogin.setVisibility(View.VISIBLE);
                reoutMainMenuLogin.setVisibility(View.GONE);
            }
        }
        pageTo(page);
    }

    /**
     * Both tab buttons share this handler, and only the button that becomes checked acts. Because
     * pageTo and the reset calls below use setChecked, this handler also runs for changes made in
     * code, not just for taps.
     */
    @OnCheckedChanged({R.id.rbtn_main_home, R.id.rbtn_main_wealth})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rbtn_main_home:
                if (isChecked) {
                    currentPage = 0;
                    pageTo(0);
                }
                break;

            case R.id.rbtn_main_wealth:
                if (isChecked) {

                    // When the user is not logged in, userQuit starts the login screen, and the
                    // previously shown tab's button is checked again through currentPage.
                    if (!PreferenceUtil.readBoolean("isLoginSuccess", false)) {
                        userQuit();
                        RadioButton rbtnGroup = (RadioButton) rgpMain.getChildAt(currentPage);
                        rbtnGroup.setChecked(true);
                        break;
                    }

                    // If the activation flag is already set, the second tab opens at once.
                    // Otherwise the server decides through the recharge-view request.
                    if (PreferenceUtil.readBoolean("isUserActivate", false)){
                        currentPage = 1;
                        pageTo(1);
                    }else {
                        getAppRechargeRechargeView();
                    }
                }
                break;
        }
    }

    /**
     * Posts a signed request with the stored token. Three result codes each open their own setup
     * activity and check the previous tab's button again. Any other code counts as "ready" and
     * opens the second tab. A failed request does nothing.
     */
    private void getAppRechargeRechargeView() {
        // 初始化对象
        UrlRequestParams requestParams = new UrlRequestParams();
        //设置登陆Token
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        //sign校验
        requestParams.setSign(SignUtils.getSign(true));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        String url = "app/recharge/rechargeView";
        RetrofitClient.getInstance().postResult(url, requestBody, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {
                ResponseData responseData = ResponseParser.helper((String) result);
                if (responseData.getResCode().equals("010204")){
                    ActivityLauncher.startActivity(activity, XWUserActivateActivity.class);
                    RadioButton rbtnGroup = (RadioButton) rgpMain.getChildAt(currentPage);
                    rbtnGroup.setChecked(true);
                }else if(responseData.getResCode().equals("010205")){
                    ActivityLauncher.startActivity(activity, XWBindBankCardAndRegisterActivity.class);
                    RadioButton rbtnGroup = (RadioButton) rgpMain.getChildAt(currentPage);
                    rbtnGroup.setChecked(true);
                }else if(responseData.getResCode().equals("010301")){
                    ActivityLauncher.startActivity(activity, XWBindBankCardActivity.class);
                    RadioButton rbtnGroup = (RadioButton) rgpMain.getChildAt(currentPage);
                    rbtnGroup.setChecked(true);
                }else {
                    // currentPage is set before pageTo, so a later refusal falls back to this tab.
                    currentPage = 1;
                    pageTo(1);
                }
            }

            @Override
            public void onFailed() {

            }
        }, activity));
    }

    /**
     * 获取app使用版本接口
     */
    private void getClientVersion() {
        // 初始化对象
        UrlRequestParams requestParams = new UrlRequestParams();
        //设置登陆Token
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        //sign校验
        requestParams.setSign(SignUtils.getSign(false));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        String url = "client/version";
        RetrofitClient.getInstance().postResult(url, requestBody, new QuietSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {
                ResponseData responseData = ResponseParser.helper((String) result);

                // Both times must match "yyyy-MM-dd HH:mm", or DateTime.parse throws. The device
                // time is formatted and parsed with the same pattern, so all three values are
                // truncated to the minute.
                String beginTime = responseData.getContentByKey("beginTime");
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
                DateTime beginDateTime = DateTime.parse(beginTime, formatter);

                String endTime = responseData.getContentByKey("endTime");
                DateTime endDateTime = DateTime.parse(endTime, formatter);

                DateTime systemTime = DateTime.parse(StringValidator.getSystemTime("yyyy-MM-dd HH:mm"), formatter);
                boolean after = systemTime.isAfter(beginDateTime);
                boolean before = systemTime.isBefore(endDateTime);

                // Both bounds are exclusive. With begin 10:00 and end 12:00, a device time of
                // 10:00 does not open the maintenance page, 10:01 does, and 12:00 does not.
                if (after && before){
                    Bundle bundle = new Bundle();
                    bundle.putString("beginTime", beginTime);
                    bundle.putString("endTime", endTime);
                    // The maintenance page receives both times, and this screen finishes so the
                    // user cannot go back to it.
                    ActivityLauncher.startActivity(activity, bundle, MaintenancePageActivity.class);
                    finish();
                }else {
                    // Nothing happens when the server's newest version equals the local version
                    // code. Otherwise the dotted updateVersion is compared part by part with the
                    // app's own version.
                    if (!responseData.getContentByKey("newestVersion").equals(AppVersionUtils.getVersionCode(activity))){
                        String[] updateVersions = responseData.getContentByKey("updateVersion").split("[.]");
                        String[] localUpdateVersions = PangmaobaoApplication.appVersion.split("[.]");
                        PLog.e("updateVersions0", updateVersions[0]);
                        PLog.e("localUpdateVersions0", localUpdateVersions[0]);
                        // Skipped when the newest version equals the value stored under
                        // "downloadUpdateVersion".
                        if (!responseData.getContentByKey("newestVersion").equals(PreferenceUtil.readString("downloadUpdateVersion", ""))){
                            // A different first part makes the update mandatory: with "3.0.0"
                            // against a local "2.1.5", the dialog with the dl_undismiss style is
                            // shown.
                            if (!updateVersions[0].equals(localUpdateVersions[0])){
                                MandatoryUpdateDialog mandatoryUpdateDialog = new MandatoryUpdateDialog(activity, R.style.dl_undismiss);
                                mandatoryUpdateDialog.setUpdateContext(responseData.getContentByKey("updateContext"));
                                mandatoryUpdateDialog.setVersionName(responseData.getContentByKey("newestVersion"));
                                mandatoryUpdateDialog.show();
                            }else {
                                PreferenceUtil.writeString("downloadUpdateVersion", responseData.getContentByKey("newestVersion"));
                                if (!PreferenceUtil.readBoolean("isDownloadUpdate", false)){
                                    // With equal first parts, a different second part offers the
                                    // optional dialog: "2.3.0" against "2.1.5" compares "3" with
                                    // "1". Both strings need at least two dot-separated parts,
                                    // otherwise index 1 throws.
                                    if (!updateVersions[1].equals(localUpdateVersions[1])){
                                        UpdateNowDialog updateNowDialog = new UpdateNowDialog(activity, R.style.dl_password);
                                        updateNowDialog.setUpdateContext(responseData.getContentByKey("updateContext"));
                                        updateNowDialog.setVersionName(responseData.getContentByKey("newestVersion"));
                                        // The flag is written before the dialog shows, so the
                                        // optional dialog appears once until the flag is cleared.
                                        PreferenceUtil.writeBoolean("isDownloadUpdate", true);
                                        updateNowDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
            }
        }, activity));
    }

    /**
     * Hides both fragments that exist, then adds the chosen one on first use or shows it again,
     * all in one transaction. Only indexes 0 and 1 are handled.
     */
    private void pageTo(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (wealthFragment != null) {
            ft.hide(wealthFragment);
        }

        RadioButton rbtnGroup = (RadioButton) rgpMain.getChildAt(index);
        // If the button was not checked yet, this fires onCheckedChanged, which calls pageTo
        // again. The nested call finds the button already checked, so the nesting goes only one
        // level deep.
        rbtnGroup.setChecked(true);

        switch (index) {
            case 0: {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_main, homeFragment, "homeFragment");
                } else {
                    ft.show(homeFragment);
                }
                ft.commit();
                break;
            }
            case 1: {
                if (wealthFragment == null) {
                    wealthFragment = new WealthFragment();
                    ft.add(R.id.fl_main, wealthFragment, "wealthFragment");
                } else {
                    ft.show(wealthFragment);
                }
                ft.commit();
                break;
            }
        }
    }

    @OnClick({R.id.btn_menu_login, R.id.btn_menu_register, R.id.reout_menu_my_discount,R.id.reout_menu_account_mywealth,R.id.reout_menu_account_setting, R.id.cimg_menu_head,
            R.id.reout_menu_risk_assessment, R.id.reout_menu_my_qrcode, R.id.reout_menu_my_feedback, R.id.reout_menu_information_disclosure, R.id.reout_menu_understand_pangmaobao})
    public void onClick(View view) {
        // The login flag is read once per click, and every gated entry below checks this same
        // value.
        boolean isLoginSuccess = PreferenceUtil.readBoolean("isLoginSuccess", false);
        Bundle bundle = null;
        switch (view.getId()) {
            // 登陆按钮
            case R.id.btn_menu_login:
                ActivityLauncher.startActivity(activity, LoginActivity.class);
                dlMain.closeDrawer(Gravity.START);
                break;

            // 注册按钮
            case R.id.btn_menu_register:
                bundle = new Bundle();
                bundle.putString("fromActivity", "fromMainActivity");
                // Registration opens the same LoginActivity as login; the "fromActivity" extra is
                // what sets it apart.
                ActivityLauncher.startActivity(activity, bundle, LoginActivity.class);
                dlMain.closeDrawer(Gravity.START);
                break;

            // 账户设置按钮
            case R.id.cimg_menu_head:
                if (isLoginSuccess){
                    ActivityLauncher.startActivity(activity, AccountSettingActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 我的财富
            case R.id.reout_menu_account_mywealth:
                if (isLoginSuccess){
                    // Checking the second tab's button runs onCheckedChanged, which applies the
                    // activation check for this entry too.
                    ((RadioButton) rgpMain.getChildAt(1)).setChecked(true);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 账户设置按钮
            case R.id.reout_menu_account_setting:
                if (isLoginSuccess){
                    ActivityLauncher.startActivity(activity, AccountSettingActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 信息披露
            case R.id.reout_menu_information_disclosure:
                if (isLoginSuccess){
                    bundle = new Bundle();
                    // The page address is built from ApiUrls.getBaseURL() plus a fixed path and
                    // passed on as the "url" extra.
                    String url = ApiUrls.getBaseURL() + "direct/common/protocol/15";
                    bundle.putString("url", url);
                    ActivityLauncher.startActivity(activity, bundle, InformationDisclosureActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            case R.id.reout_menu_my_discount:
                if (isLoginSuccess){
                    ActivityLauncher.startActivity(activity, MyDiscountActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 风险评估
            case R.id.reout_menu_risk_assessment:
                if (isLoginSuccess){
                    bundle = new Bundle();
                    bundle.putString("riskName", riskName);
                    ActivityLauncher.startActivity(activity, bundle, RiskAssessmentActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 了解胖猫宝
            case R.id.reout_menu_understand_pangmaobao:
                // This is the only menu entry besides login and register that opens without a
                // login check.
                bundle = new Bundle();
                String url = ApiUrls.getBaseURL() + "direct/common/protocol/10";
                bundle.putString("url", url);
                bundle.putString("title", "了解胖猫宝");
                ActivityLauncher.startActivity(activity, bundle, AgreementActivity.class);
                dlMain.closeDrawer(Gravity.START);
                break;

            // 我的邀请
            case R.id.reout_menu_my_qrcode:
                if (isLoginSuccess){
                    ActivityLauncher.startActivity(activity, MyInvitationQrcodeActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;

            // 帮助与反馈
            case R.id.reout_menu_my_feedback:
                if (isLoginSuccess){
                    ActivityLauncher.startActivity(activity, HelperAndFeedbackActivity.class);
                    dlMain.closeDrawer(Gravity.START);
                }else {
                    userQuit();
                }
                break;
        }
    }

    /**
     * Used whenever a gated action finds no login. It finishes this screen, opens LoginActivity,
     * and clears the login, gesture and activation flags so the next start counts as logged out.
     * finish() does not return early, so the remaining lines still run.
     */
    private void userQuit() {
        finish();
        ActivityLauncher.startActivity(activity, LoginActivity.class);
        PreferenceUtil.writeBoolean("isLoginSuccess", false);
        PreferenceUtil.writeBoolean("isOpenGesture", false);
        PreferenceUtil.writeBoolean("isUserActivate", false);
        ToastUtil.showMessage("用户未登录");
        dlMain.closeDrawer(Gravity.START);
    }

    @Override
    public void onDrawLayoutListener() {
        // Checking isDrawerOpen first means that repeated requests while the drawer is open change
        // nothing.
        if (!dlMain.isDrawerOpen(Gravity.START)){
            dlMain.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onAccountSummary(String headUrl, String couponCount, String riskName) {

        // An empty head URL keeps whatever image is already shown.
        if (!TextUtils.isEmpty(headUrl)){
            GlideImageLoader.load(activity, headUrl, cimgMenuHead);
        }

        if (!TextUtils.isEmpty(couponCount)){
            // Wraps the count in a colored font tag before Html.fromHtml, so "3" is shown colored
            // and followed by " 张".
            String accountStr = "<font color='#ff9129'>"+ couponCount +"</font>" + " 张";
            tvMainMenuAccount.setText(Html.fromHtml(accountStr));
        }else {
            tvMainMenuAccount.setText("");
        }

        if (PreferenceUtil.readBoolean("isLoginSuccess", false)){
            tvMenuAccount.setText(NumberFormatUtil.phoneReplaceCenter(PreferenceUtil.readString("userMobile", "")));
        }

        if (!TextUtils.isEmpty(riskName)){
            tvMainMenuRisklevel.setText(riskName);
        }else {
            tvMainMenuRisklevel.setText(riskName);
        }

        // Stored so the risk-assessment menu entry can pass it on.
        this.riskName = riskName;
    }

    /**
     * -1 means there was no earlier back press; otherwise it holds the time in milliseconds of the
     * press that showed the exit toast.
     */
    private long backBtnClickTime = -1;

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press, and the exit timer is not touched.
        if (dlMain.isDrawerOpen(Gravity.START)) {
            dlMain.closeDrawer(Gravity.START);
        } else {
            long curTimeMillis = System.currentTimeMillis();
            // A second press within 3000 ms exits. With a first press at 1000 and a second at
            // 3500, the gap is 2500, so the activity closes; at 4500 the gap is 3500, so the toast
            // shows again and the time is reset. The check that the current time is later guards
            // against a clock that has moved backwards.
            if ((backBtnClickTime > 0) && (curTimeMillis > backBtnClickTime) && (curTimeMillis - backBtnClickTime < 3000)) {
                super.onBackPressed();
            } else {
                ToastUtil.showMessage("再按一次退出应用");
                backBtnClickTime = curTimeMillis;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if process registered the receiver; that call happens in process.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
