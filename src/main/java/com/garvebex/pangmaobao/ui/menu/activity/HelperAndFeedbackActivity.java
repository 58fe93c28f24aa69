/*
 * Routes taps on the help page. Seven category rows open QuestionTypeActivity with a title and a
 * dictId string. The last two rows open the contact page and the feedback screen without extras.
 * process does nothing, so all behaviour lives in the click handler.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.activity.FeedbackActivity;

import org.mym.plog.PLog;

import com.garvebex.pangmaobao.util.ActivityLauncher;

public class HelperAndFeedbackActivity extends BasePangActivity {


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_helper_and_feedback;
    }

    /**
     * Left empty: the page needs no setup beyond its layout and its click bindings.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
    }


    @OnClick({R.id.rl_wealth_management_products,//标的相关
            R.id.rl_company_introduction,//公司介绍
            R.id.rl_security,//安全保障
            R.id.rl_sign_in,//注册登录
            R.id.rl_recharge_withdrawal,//充值提现
            R.id.rl_realname_bindcard,//实名绑卡
            R.id.rl_guidelines,//活动指南
            R.id.rl_contact_us,
            R.id.rl_feedback_prize})
    public void onViewClicked(View view) {
        // A fresh Bundle is made on every tap, but only the category cases fill it; the last two
        // cases launch without it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The category rows map to dictId "1" through "7" in row order; tapping rl_security,
            // for example, sends title 安全保障 with dictId "3". The values are stored as strings, so
            // a receiver must read them with getString.
            case R.id.rl_wealth_management_products://标的相关
                bundle.putString("title", "标的相关");
                bundle.putString("dictId", "1");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_company_introduction://公司介绍
                bundle.putString("title", "公司介绍");
                bundle.putString("dictId", "2");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_security://安全保障
                bundle.putString("title", "安全保障");
                bundle.putString("dictId", "3");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_sign_in://注册登录
                bundle.putString("title", "注册登录");
                bundle.putString("dictId", "4");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_recharge_withdrawal://充值提现
                bundle.putString("title", "充值提现");
                bundle.putString("dictId", "5");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_realname_bindcard://实名绑卡
                bundle.putString("title", "实名绑卡");
                bundle.putString("dictId", "6");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            case R.id.rl_guidelines://活动指南
                bundle.putString("title", "活动指南");
                bundle.putString("dictId", "7");
                ActivityLauncher.startActivity(activity, bundle, QuestionTypeActivity.class);
                break;
            // These two rows use the ActivityLauncher overload that takes no Bundle.
            case R.id.rl_contact_us://联系我们
                ActivityLauncher.startActivity(activity, ContactUsActivity.class);
                break;
            case R.id.rl_feedback_prize://有奖反馈
                ActivityLauncher.startActivity(activity, FeedbackActivity.class);
                break;
        }
    }
}
