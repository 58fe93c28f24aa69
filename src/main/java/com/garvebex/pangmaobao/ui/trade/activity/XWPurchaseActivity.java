/*
 * Runs the purchase screen the same way as the cash screen. process sets the title bar's back
 * action, then adds a purchase money fragment to fl_xwpurchase and makes it that container's touch
 * listener. Touches that reach the activity hide the soft keyboard before normal handling. Both
 * back paths go through backActivity, which checks for a fragment tagged
 * "xWPurchaseSuccessFragment".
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
import com.garvebex.pangmaobao.ui.trade.fragment.XWPurchaseMoneyFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.XWPurchaseSuccessFragment;
import com.garvebex.pangmaobao.util.KeyboardUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

/**
 * 类描述：理财申购
 */
public class XWPurchaseActivity extends BasePangActivity {
    @Bind(R.id.tb_xwpurchase)
    TitleBar tbXwpurchase;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_xwpurchase;
    }

    @Override
    protected void process(Bundle bundle) {
        tbXwpurchase.setLeftBtnClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack(View view) {
                backActivity();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        XWPurchaseMoneyFragment xwPurchaseMoneyFragment = new XWPurchaseMoneyFragment();
        // The fragment instance doubles as the container's touch listener, so it must implement
        // View.OnTouchListener.
        findViewById(R.id.fl_xwpurchase).setOnTouchListener(xwPurchaseMoneyFragment);
        transaction.add(R.id.fl_xwpurchase, xwPurchaseMoneyFragment);
        transaction.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden before delegating, and the super result is returned unchanged, so
        // hiding never consumes the event by itself.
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
        XWPurchaseSuccessFragment xwPurchaseSuccessFragment = (XWPurchaseSuccessFragment) fm.findFragmentByTag("xWPurchaseSuccessFragment");
        if (xwPurchaseSuccessFragment == null) {
            // With no success fragment present, the default back behaviour runs: it pops a
            // back-stack entry if there is one, otherwise it finishes.
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
