/*
 * Shows a contact page that fills in the app version label and reacts to taps on nine rows.
 * onViewClicked switches on the tapped view's id. Depending on the row, it opens an in-app web
 * page through AgreementActivity with a url and title, shows one of three lazily built dialogs,
 * starts an external app, or opens a market listing. Each dialog is kept in a field, built on its
 * first tap and reused on later taps while the activity lives.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.main.broadcast.AppVersionUtils;
import com.garvebex.pangmaobao.ui.menu.util.AppInstallChecker;
import com.garvebex.pangmaobao.ui.menu.widget.CallPhoneDialog;
import com.garvebex.pangmaobao.ui.menu.widget.CopyDialog;
import com.garvebex.pangmaobao.ui.menu.widget.SelectMapDialog;

import org.mym.plog.PLog;

import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.ToastUtil;

public class ContactUsActivity extends BasePangActivity {
    @Bind(R.id.tv_contact_us_updateversion)
    TextView tvContactUsUpdateversion;
    /**
     * Built on the first tap of the phone row and shown again on later taps.
     */
    private CallPhoneDialog callPhoneDialog;
    /**
     * One dialog is shared by four rows; each row sets its own content before showing it.
     */
    private CopyDialog copyDialog;
    /**
     * Built on the first tap of the address row; every later tap shows the same instance.
     */
    private SelectMapDialog selectMapDialog;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_contact_us;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Puts the version name from AppVersionUtils for this activity into the bound label.
        tvContactUsUpdateversion.setText(AppVersionUtils.getVersionName(activity));
    }

    @OnClick({R.id.rl_company_site,
            R.id.rl_customer_service_phone,
            R.id.rl_customer_service_weixin,
            R.id.rl_business_mailbox,
            R.id.rl_wechat_public_number,
            R.id.rl_sina_weibo,
            R.id.rl_company_name,
            R.id.rl_company_address,
            R.id.rl_app_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company_site:
                Bundle bundle = new Bundle();
                // AgreementActivity is handed the page address and header text under the "url" and
                // "title" keys; the fallback web page further down uses the same keys.
                bundle.putString("url", "https://www.company.example/");
                bundle.putString("title", "公司网址");
                ActivityLauncher.startActivity(activity, bundle, AgreementActivity.class);
                break;
            case R.id.rl_customer_service_phone:
                // Lazy creation: the dialog is built with the dl_password style only when the
                // field is still null, so any state it holds carries over between taps.
                if (callPhoneDialog == null) {
                    callPhoneDialog = new CallPhoneDialog(activity, R.style.dl_password);
                    callPhoneDialog.show();
                } else {
                    callPhoneDialog.show();
                }
                break;
            case R.id.rl_customer_service_weixin:
                // If setContent were dropped from the else branch, tapping this row after the
                // mailbox row would show the mailbox text instead of this row's text.
                if (copyDialog == null) {
                    copyDialog = new CopyDialog(activity, R.style.dl_password);
                    copyDialog.setContent("example_service");
                    copyDialog.show();
                } else {
                    copyDialog.setContent("example_service");
                    copyDialog.show();
                }

                break;
            case R.id.rl_business_mailbox:

                if (copyDialog == null) {
                    copyDialog = new CopyDialog(activity, R.style.dl_password);
                    copyDialog.setContent("kf@company.example");
                    copyDialog.show();
                } else {
                    copyDialog.setContent("kf@company.example");
                    copyDialog.show();
                }
                break;
            case R.id.rl_wechat_public_number:

                if (copyDialog == null) {
                    copyDialog = new CopyDialog(activity, R.style.dl_password);
                    copyDialog.setContent("示例应用");
                    copyDialog.show();
                } else {
                    copyDialog.setContent("示例应用");
                    copyDialog.show();
                }
                break;
            case R.id.rl_sina_weibo:
                //新浪微博
                if (AppInstallChecker.isInstalled(activity, "com.sina.weibo")) {
                    try {
                        Intent intent = new Intent();
                        // An explicit component targets one activity inside the other app, and the
                        // uid extra carries the profile id to open.
                        ComponentName cn = new ComponentName(
                                "com.sina.weibo",
                                "com.sina.weibo.page.ProfileInfoActivity");
                        // NEW_TASK starts the external activity in its own task rather than on
                        // this app's back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cn);
                        intent.putExtra("uid", "1000000000");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bundle bundle_url = new Bundle();
                    bundle_url.putString("url", "https://weibo.com/u/1000000000");
                    bundle_url.putString("title", "新浪微博-示例应用");
                    ActivityLauncher.startActivity(activity, bundle_url, AgreementActivity.class);
                }
                break;
            case R.id.rl_company_name:
                if (copyDialog == null) {
                    copyDialog = new CopyDialog(activity, R.style.dl_password);
                    copyDialog.setContent("示例企业");
                    copyDialog.show();
                } else {
                    copyDialog.setContent("示例企业");
                    copyDialog.show();
                }
                break;
            case R.id.rl_company_address:
                // Same lazy pattern as the phone dialog: build once, then show the kept instance.
                if (selectMapDialog == null) {
                    selectMapDialog = new SelectMapDialog(activity, R.style.dl_password);
                    selectMapDialog.show();
                } else {
                    selectMapDialog.show();
                }
                break;
            case R.id.rl_app_store:
                // The market: scheme needs an app-store handler; with none installed the user is
                // told so.
                Uri uri = Uri.parse("market://details?id=com.garvebex.pangmaobao");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showMessage("您尚未安装应用市场");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the annotated views up in the activity's content, so it runs
        // after super.onCreate; it also installs the click listeners that route taps to
        // onViewClicked.
        ButterKnife.bind(this);
    }
}
