/*
 * Shows trade records in three tabs, all, income and spending, each a fragment in one container,
 * with a line under the tabs that slides to the chosen one. process sizes the line, takes back any
 * fragments restored by tag and opens the first tab. A tab change runs onCheckedChanged, which
 * animates the line from fromX to the tab's offset and calls pageTo. pageTo hides every existing
 * fragment, checks the matching button, and adds the tab's fragment on first use or shows it after
 * that.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.os.Bundle;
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
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordAllFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordIncomeFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.TradeRecordSpendingFragment;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class TradeRecordActivity extends BasePangActivity {

    @Bind(R.id.tb_trade_record)
    TitleBar tbTradeRecord;
    @Bind(R.id.rgp_trade_record)
    RadioGroup rgpTradeRecord;
    @Bind(R.id.tv_trade_record_line)
    TextView tvTradeRecordLine;

    private TradeRecordAllFragment tradeRecordAllFragment;
    private TradeRecordIncomeFragment tradeRecordIncomeFragment;
    private TradeRecordSpendingFragment tradeRecordSpendingFragment;

    /**
     * Left offset in pixels where the line last ended: 0, a third or two thirds of the screen
     * width, for example 0, 360 or 720 on a 1080-pixel screen.
     */
    private int fromX;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_trade_record;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // One third of the screen width, so the line covers exactly one of the three tabs.
        tvTradeRecordLine.setMinWidth(ScreenUtil.getScreenWidth(activity) / 3);
        // A recreated screen takes back the tabs that the fragment manager restored.
        tradeRecordAllFragment = (TradeRecordAllFragment) getSupportFragmentManager().findFragmentByTag("tradeRecordAllFragment");
        tradeRecordIncomeFragment = (TradeRecordIncomeFragment) getSupportFragmentManager().findFragmentByTag("tradeRecordIncomeFragment");
        tradeRecordSpendingFragment = (TradeRecordSpendingFragment) getSupportFragmentManager().findFragmentByTag("tradeRecordSpendingFragment");
        pageTo(0);
    }

    @OnCheckedChanged({R.id.rbtn_trade_record_all,
            R.id.rbtn_trade_record_income,
            R.id.rbtn_trade_record_spending
    })
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Calls with checked false come from the button being left and are ignored; only the newly
        // checked button moves the line and switches pages.
        switch (buttonView.getId()) {
            case R.id.rbtn_trade_record_all:
                if (checked) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, 0, 0, 0);
                    translateAnimation.setDuration(200);
                    // The animation does not move the view's layout, so fill-after keeps the line
                    // drawn at its end offset, and fromX records that offset as the start of the
                    // next slide.
                    translateAnimation.setFillAfter(true);
                    fromX = 0;
                    tvTradeRecordLine.startAnimation(translateAnimation);

                    pageTo(0);
                }
                break;
            case R.id.rbtn_trade_record_income:
                if (checked) {
                    // Moving from the all tab on a 1080-pixel screen slides the line from 0 to
                    // 360.
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, ScreenUtil.getScreenWidth(activity) / 3, 0, 0);
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(true);
                    fromX = ScreenUtil.getScreenWidth(activity) / 3;
                    tvTradeRecordLine.startAnimation(translateAnimation);

                    pageTo(1);
                }
                break;
            case R.id.rbtn_trade_record_spending:
                if (checked) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, ScreenUtil.getScreenWidth(activity) / 3 * 2, 0, 0);
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(true);
                    fromX = ScreenUtil.getScreenWidth(activity) / 3 * 2;
                    tvTradeRecordLine.startAnimation(translateAnimation);
                    pageTo(2);
                }
                break;
        }
    }

    /**
     * Fragments are created lazily and kept, so switching back shows the old instance instead of
     * building a new one. The button check relies on the group's first three children being the
     * tab buttons in order. Checking a button that was not checked fires onCheckedChanged, which
     * calls pageTo again for the same index before this switch runs; that nested call may create
     * and add the fragment, and this call then takes the show branch.
     */
    private void pageTo(int index) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (tradeRecordAllFragment != null) {
            transaction.hide(tradeRecordAllFragment);
        }

        if (tradeRecordIncomeFragment != null) {
            transaction.hide(tradeRecordIncomeFragment);
        }

        if (tradeRecordSpendingFragment != null) {
            transaction.hide(tradeRecordSpendingFragment);
        }

        ((RadioButton) rgpTradeRecord.getChildAt(index)).setChecked(true);

        switch (index) {

            case 0:
                if (tradeRecordAllFragment == null) {
                    tradeRecordAllFragment = new TradeRecordAllFragment();
                    transaction.add(R.id.fl_trade_record, tradeRecordAllFragment, "tradeRecordAllFragment");
                } else {
                    transaction.show(tradeRecordAllFragment);
                }

                // commitAllowingStateLoss lets the switch go through even after the state is
                // saved, at the cost that such a change may not be restored.
                transaction.commitAllowingStateLoss();
                break;

            case 1:
                if (tradeRecordIncomeFragment == null) {
                    tradeRecordIncomeFragment = new TradeRecordIncomeFragment();
                    transaction.add(R.id.fl_trade_record, tradeRecordIncomeFragment, "tradeRecordIncomeFragment");
                } else {
                    transaction.show(tradeRecordIncomeFragment);
                }

                transaction.commitAllowingStateLoss();
                break;

            case 2:
                if (tradeRecordSpendingFragment == null) {
                    tradeRecordSpendingFragment = new TradeRecordSpendingFragment();
                    transaction.add(R.id.fl_trade_record, tradeRecordSpendingFragment, "tradeRecordSpendingFragment");
                } else {
                    transaction.show(tradeRecordSpendingFragment);
                }

                transaction.commitAllowingStateLoss();
                break;
        }

    }
}
