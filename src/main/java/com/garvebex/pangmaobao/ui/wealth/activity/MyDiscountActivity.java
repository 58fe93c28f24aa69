/*
 * Screen with two tabs, available and history discounts, each shown as a fragment in one
 * container. Checking a radio button slides an underline, half a screen wide, under that tab and
 * calls pageTo. pageTo hides both fragments, creates the chosen one on first use and shows it
 * otherwise. fromX records where the underline last stopped, so the next animation starts there.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyDiscountAvailableFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyDiscountHistoryFragment;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class MyDiscountActivity extends BasePangActivity {

    @Bind(R.id.tb_my_discount)
    TitleBar tbMyDiscount;
    @Bind(R.id.rgp_my_discount)
    RadioGroup rgpMyDiscount;
    @Bind(R.id.tv_my_discount_line)
    TextView tvMyDiscountLine;

    /**
     * Current x offset of the underline in pixels: 0 under the first tab, half the screen width
     * under the second.
     */
    private int fromX;
    /**
     * Created lazily by pageTo and reused afterwards, so each tab keeps its state while hidden.
     */
    private MyDiscountAvailableFragment myDiscountAvailableFragment;
    private MyDiscountHistoryFragment myDiscountHistoryFragment;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_discount;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The line is half the screen wide to match two tabs, e.g. 540px on a 1080px screen,
        // sliding between x 0 and 540.
        tvMyDiscountLine.setMinWidth(ScreenUtil.getScreenWidth(activity) / 2);
        // A recreated screen takes back the tabs that the fragment manager restored.
        myDiscountAvailableFragment = (MyDiscountAvailableFragment) getSupportFragmentManager().findFragmentByTag("myDiscountAvailableFragment");
        myDiscountHistoryFragment = (MyDiscountHistoryFragment) getSupportFragmentManager().findFragmentByTag("myDiscountHistoryFragment");
        // Opens the first tab at start; checking its button inside pageTo also fires
        // onCheckedChanged if it was not already checked.
        pageTo(0);
    }

    @OnCheckedChanged({R.id.rbtn_my_discount_available, R.id.rbtn_my_discount_history})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts, because the other button's callback arrives with
        // isChecked false and is ignored.
        switch (buttonView.getId()) {
            case R.id.rbtn_my_discount_available:
                if (isChecked) {
                    TranslateAnimation ta = new TranslateAnimation(fromX, 0, 0, 0);
                    ta.setDuration(200);
                    // setFillAfter keeps the line at the end point, since a view animation moves
                    // only the drawing and not the view's layout position.
                    ta.setFillAfter(true);
                    // Stored so the next switch starts from here, e.g. going back from history
                    // animates from screenWidth/2 to 0.
                    fromX = 0;
                    tvMyDiscountLine.startAnimation(ta);
                    pageTo(0);
                }
                break;
            case R.id.rbtn_my_discount_history:
                if (isChecked) {
                    TranslateAnimation ta = new TranslateAnimation(fromX, ScreenUtil.getScreenWidth(activity) / 2, 0, 0);
                    ta.setDuration(200);
                    ta.setFillAfter(true);
                    fromX = ScreenUtil.getScreenWidth(activity) / 2;
                    tvMyDiscountLine.startAnimation(ta);
                    pageTo(1);
                }
                break;
        }
    }

    private void pageTo(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        if (myDiscountAvailableFragment != null)
            transaction.hide(myDiscountAvailableFragment);
        if (myDiscountHistoryFragment != null)
            transaction.hide(myDiscountHistoryFragment);
        RadioButton rbButton = (RadioButton) rgpMyDiscount.getChildAt(position);
        // Assumes the group's children are the buttons in tab order. setChecked on an already
        // checked button fires no callback, so calling pageTo from onCheckedChanged does not loop.
        rbButton.setChecked(true);
        switch (position) {
            case 0:
                if (myDiscountAvailableFragment == null) {
                    myDiscountAvailableFragment = new MyDiscountAvailableFragment();
                    transaction.add(R.id.fl_my_discount, myDiscountAvailableFragment, "myDiscountAvailableFragment");
                } else {
                    transaction.show(myDiscountAvailableFragment);
                }
                // commitAllowingStateLoss lets the switch go through even after the activity has
                // saved its state, and such a change is not restored.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (myDiscountHistoryFragment == null) {
                    myDiscountHistoryFragment = new MyDiscountHistoryFragment();
                    transaction.add(R.id.fl_my_discount, myDiscountHistoryFragment, "myDiscountHistoryFragment");
                } else {
                    transaction.show(myDiscountHistoryFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }
}
