/*
 * Runs a two-tab screen in which each tab is a fragment placed in the same container. Checking a
 * tab slides an underline to that tab's half of the screen and calls pageTo, which hides both
 * fragments and then adds or shows the chosen one. fromX carries the underline's last offset from
 * one animation to the next. The fragment fields are refilled by tag from the fragment manager, so
 * a recreated activity reuses the restored fragments instead of adding duplicates.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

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
import com.garvebex.pangmaobao.ui.wealth.fragment.InvitedRecordInvestFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.InvitedRecordUninvestFragment;
import com.garvebex.pangmaobao.util.ScreenUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class MyInvitedRecordActivity extends BasePangActivity {

    @Bind(R.id.tb_invited_record)
    TitleBar tbInvitedRecord;

    @Bind(R.id.rgp_invited_record)
    RadioGroup rgpInvitedRecord;

    @Bind(R.id.tv_invated_record_line)
    TextView tvInvatedRecordLine;



    private InvitedRecordInvestFragment invitedRecordInvestFragment;

    private InvitedRecordUninvestFragment invitedRecordUninvestFragment;

    /**
     * Pixel offset where the underline currently rests: 0 under the first tab, or half the screen
     * width under the second.
     */
    private int fromX ;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_invited_record;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The underline is at least half the screen wide so it spans one of the two tabs, for
        // example 540 px on a 1080 px wide screen.
        tvInvatedRecordLine.setMinWidth(ScreenUtil.getScreenWidth(activity) / 2);
        // A recreated screen takes back the tabs that the fragment manager restored.
        invitedRecordInvestFragment = (InvitedRecordInvestFragment) getSupportFragmentManager().findFragmentByTag("invitedRecordInvestFragment");
        invitedRecordUninvestFragment = (InvitedRecordUninvestFragment) getSupportFragmentManager().findFragmentByTag("invitedRecordUninvestFragment");
        pageTo(0);
    }

    @OnCheckedChanged({R.id.rbtn_invited_record_investfriend, R.id.rbtn_invited_record_uninvestfriend})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        switch (buttonView.getId()){
            case R.id.rbtn_invited_record_investfriend:
                if (isChecked) {
                    // Animates from wherever the line last stopped back to 0. setFillAfter holds
                    // the end position, because the animation does not move the view itself.
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, 0, 0, 0);
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(true);
                    fromX = 0;
                    tvInvatedRecordLine.startAnimation(translateAnimation);

                    pageTo(0);
                }
                break;
            case R.id.rbtn_invited_record_uninvestfriend:
                if (isChecked) {
                    // On a 1080 px screen with the line under the first tab, this animates from 0
                    // to 540 and records fromX as 540, so the next switch starts from 540.
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromX, ScreenUtil.getScreenWidth(activity) / 2, 0, 0);
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(true);
                    fromX = ScreenUtil.getScreenWidth(activity) / 2;
                    tvInvatedRecordLine.startAnimation(translateAnimation);
                    pageTo(1);
                }
                break;
        }
    }


    private void pageTo(int position){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both tabs are hidden first so that only the fragment shown below remains visible; the
        // null checks cover tabs that have not been created yet.
        if (invitedRecordInvestFragment != null){
            transaction.hide(invitedRecordInvestFragment);
        }
        if (invitedRecordUninvestFragment != null){
            transaction.hide(invitedRecordUninvestFragment);
        }
        RadioButton rb = (RadioButton) rgpInvitedRecord.getChildAt(position);
        // Checking a button not already checked fires onCheckedChanged, which calls pageTo again.
        // The fragment null checks below run after this call, so each fragment is still added only
        // once.
        rb.setChecked(true);
        switch (position){
            case 0 :
                if (invitedRecordInvestFragment == null) {
                    invitedRecordInvestFragment = new InvitedRecordInvestFragment();
                    // This tag must match the one looked up in process, or a restored fragment
                    // would go unfound and a second copy would be added.
                    transaction.add(R.id.fl_invited_record, invitedRecordInvestFragment, "invitedRecordInvestFragment");
                }else {
                    transaction.show(invitedRecordInvestFragment);
                }
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state has been saved, though such a change may not survive a restore.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (invitedRecordUninvestFragment == null) {
                    invitedRecordUninvestFragment = new InvitedRecordUninvestFragment();
                    transaction.add(R.id.fl_invited_record, invitedRecordUninvestFragment, "invitedRecordUninvestFragment");
                }else {
                    transaction.show(invitedRecordUninvestFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }
}
