/*
 * Runs a cash screen. loadContentLayout supplies its layout, and process wires the title bar's
 * back button and adds a money-entry fragment to the fl_xwcash container, making that fragment the
 * container's touch listener too. Touches that reach the activity itself hide the soft keyboard
 * first. The title-bar back button and the system back button both go through backActivity, which
 * looks up a success fragment by tag to choose between default back handling and finishing.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.trade.fragment.XWCashMoneyFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.XWCashSuccessFragment;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 类描述：现金
 */
public class XWCashActivity extends BasePangActivity {
    @Bind(R.id.tb_xwcash)
    TitleBar tbXwcash;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwcash;
    }

    @Override
    protected void process(Bundle bundle) {
        tbXwcash.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View view) {
                backActivity();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        XWCashMoneyFragment xwCashMoneyFragment = new XWCashMoneyFragment();
        // The fragment instance also serves as the container's touch listener, so it must
        // implement View.OnTouchListener.
        findViewById(R.id.fl_xwcash).setOnTouchListener(xwCashMoneyFragment);
        transaction.add(R.id.fl_xwcash, xwCashMoneyFragment);
        transaction.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        backActivity();
    }

    // Once the success page is shown, back closes the whole activity
    private void backActivity() {
        FragmentManager fm = getSupportFragmentManager();
        XWCashSuccessFragment xwCashSuccessFragment = (XWCashSuccessFragment) fm.findFragmentByTag("xWCashSuccessFragment");
        if(xwCashSuccessFragment==null) {
            // With no success fragment present, the default back behaviour runs: it pops a
            // back-stack entry if there is one, otherwise it finishes.
            super.onBackPressed();
        }else{
            finish();
        }
    }

}
