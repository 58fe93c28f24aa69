/*
 * Hosts XWBindCardAndRegisterFragment in fl_xwbind_bankcard under a titled bar for the account
 * upgrade. The title-bar back button and the system back key behave the same. When fromActivity is
 * login or register, MainActivity is started on page 0 with FLAG_ACTIVITY_CLEAR_TOP, and the
 * screen then finishes in every case.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.fragment.XWBindCardAndRegisterFragment;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**********************
 * 类        名 :
 * XWBindBankCardAndRegisterActivity
 * 功        能 :
 * 账户升级页面
 **********************/
public class XWBindBankCardAndRegisterActivity extends BasePangActivity {

    @Bind(R.id.tb_xwbind_bankcard)
    TitleBar tbXwbindBankcard;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwbind_bankcard_andregist;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        tbXwbindBankcard.setTitle("账户升级");

        tbXwbindBankcard.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View v) {
                // Calling equals on the literal makes a missing extra simply false, so only the
                // two named callers are routed to MainActivity.
                if ("login".equals(getIntent().getStringExtra("fromActivity")) || "register".equals(getIntent().getStringExtra("fromActivity"))) {

                    /**
                     * 由登录界面和注册界面跳转过来
                     */
                    Intent intent = new Intent();
                    // CLEAR_TOP clears any activities above an existing MainActivity off the task
                    // instead of stacking a new one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentPage", 0);
                    intent.setClass(activity, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        // The upgrade form is a fragment added on the first start; a recreated activity gets it
        // back from the saved state.
        if (savedInstanceState == null) {
            XWBindCardAndRegisterFragment xwBindCardAndRegisterFragment = new XWBindCardAndRegisterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_xwbind_bankcard, xwBindCardAndRegisterFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as the title-bar handler, so the two must be changed together. super is not
        // called, so finish alone closes the screen.
        if ("login".equals(getIntent().getStringExtra("fromActivity")) || "register".equals(getIntent().getStringExtra("fromActivity"))) {

            /**
             * 由登录界面和注册界面跳转过来
             */
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("currentPage", 0);
            intent.setClass(activity, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
