/*
 * Runs a deposit screen. process gives the title bar a back action and adds a deposit fragment to
 * the fl_xwdeposit container, which also becomes that container's touch listener. Unlike the cash
 * and purchase screens, it has no success-fragment check and does not hide the keyboard on touch.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.trade.fragment.XWDepositFragment;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 类描述：协位存入
 */
public class XWDepositActivity extends BasePangActivity {
    @Bind(R.id.tb_xwdeposit)
    TitleBar tbXwdeposit;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwdeposit;
    }

    @Override
    protected void process(Bundle bundle) {
        tbXwdeposit.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View view) {
                // Calls the superclass back handling directly and skips this class's override;
                // that override only delegates to super, so the effect is the same.
                XWDepositActivity.super.onBackPressed();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        XWDepositFragment xwDepositFragment = new XWDepositFragment();
        findViewById(R.id.fl_xwdeposit).setOnTouchListener(xwDepositFragment);
        transaction.add(R.id.fl_xwdeposit, xwDepositFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
