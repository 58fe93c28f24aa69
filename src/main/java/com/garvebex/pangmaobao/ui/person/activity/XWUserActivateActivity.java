/*
 * Account-upgrade screen: loadContentLayout names the layout, and process titles the bar, wires
 * its back button and adds an XWUserActivateUpgradeFragment to the frame container. Both exits,
 * the title-bar back button and the system back key, run the same check on the fromActivity extra
 * and then finish.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.fragment.XWUserActivateUpgradeFragment;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 账户升级
 */
public class XWUserActivateActivity extends BasePangActivity {

    @Bind(R.id.tb_xwuser_activite)
    TitleBar tbXwuserActivate;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwuser_activite;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        tbXwuserActivate.setTitle("账户升级");
        tbXwuserActivate.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View v) {

                // Only arrivals from login or register go on to MainActivity; any other value, or
                // no extra at all, just finishes. The literal is the receiver of equals, so a null
                // extra gives false rather than throwing.
                if ("login".equals(getIntent().getStringExtra("fromActivity")) || "register".equals(getIntent().getStringExtra("fromActivity")) ) {
                    Intent intent = new Intent();
                    // CLEAR_TOP closes the activities above an existing MainActivity in the task
                    // instead of stacking another copy on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentPage", 0);//传递跳转页面
                    intent.setClass(activity, MainActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        });

        // The fragment is added on the first start only; a recreated activity gets its fragments
        // back from the saved state.
        if (savedInstanceState == null) {
            Fragment fragment = new XWUserActivateUpgradeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_xwuser_activite,fragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as the title-bar handler; super.onBackPressed is never called, so finish
        // alone closes the screen.
        if ("login".equals(getIntent().getStringExtra("fromActivity")) || "register".equals(getIntent().getStringExtra("fromActivity")) ) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("currentPage", 0);//传递跳转页面
            intent.setClass(activity, MainActivity.class);
            startActivity(intent);
        }

        finish();
    }
}
