/*
 * Message center with two tabs, notices and my messages, each a lazily created fragment in
 * fl_message_center, selected by a radio group with an underline that slides across half the
 * screen width. process sizes the underline and opens the notice tab. onCheckedChanged moves the
 * underline and calls pageTo, while pageTo checks the matching button, which can fire
 * onCheckedChanged in turn; fromX carries the underline's last position between calls.
 */
package com.garvebex.pangmaobao.ui.person.activity;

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
import com.garvebex.pangmaobao.ui.person.fragment.MessageCenterMyMessageFragment;
import com.garvebex.pangmaobao.ui.person.fragment.MessageCenterNoticeFragment;
import com.garvebex.pangmaobao.util.ScreenUtil;

import org.mym.plog.PLog;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BasePangActivity {

    @Bind(R.id.tv_message_center_line)
    TextView tvMessageCenterLine;
    @Bind(R.id.rgp_message_center)
    RadioGroup rgpMessageCenter;

    private MessageCenterNoticeFragment messageCenterNoticeFragment;
    private MessageCenterMyMessageFragment messageCenterMyMessageFragment;
    /**
     * Starts at 0, matching the notice tab shown first; it is set to half the screen width while
     * my messages is selected.
     */
    private int fromX;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_message_center;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Sized from the screen width instead of the measured group, so no measure step is needed;
        // e.g. a 1080 px screen gives a 540 px underline.
        tvMessageCenterLine.setMinWidth(ScreenUtil.getScreenWidth(activity) / 2);
        // A recreated screen takes back the tabs that the fragment manager restored.
        messageCenterNoticeFragment = (MessageCenterNoticeFragment) getSupportFragmentManager().findFragmentByTag("messageCenterNoticeFragment");
        messageCenterMyMessageFragment = (MessageCenterMyMessageFragment) getSupportFragmentManager().findFragmentByTag("messageCenterMyMessageFragment");
        pageTo(0);
    }

    /**
     * My messages maps to position 1 and offset half the screen width, notices to position 0 and
     * offset 0; on a 1080 px screen switching to my messages slides from 0 to 540.
     */
    @OnCheckedChanged({R.id.rbtn_message_center_mymessage, R.id.rbtn_message_center_notice})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TranslateAnimation animation = null;
        switch (buttonView.getId()) {
            case R.id.rbtn_message_center_mymessage:
                if (isChecked) {
                    animation = new TranslateAnimation(fromX, ScreenUtil.getScreenWidth(activity) / 2, 0, 0);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    fromX = ScreenUtil.getScreenWidth(activity) / 2;        //移动结束之后最新的位置
                    tvMessageCenterLine.startAnimation(animation);
                    pageTo(1);
                }
                break;
            case R.id.rbtn_message_center_notice:
                if (isChecked) {
                    animation = new TranslateAnimation(fromX, 0, 0, 0);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    fromX = 0;  //移动结束之后最新的位置
                    tvMessageCenterLine.startAnimation(animation);
                    pageTo(0);
                }
                break;
        }
    }

    //切换到另一个页面
    private void pageTo(int position) {
        // Radio child 0 must be the notice button and child 1 the my-messages button, or the
        // checked button and the shown fragment disagree; fragments are hidden and shown, never
        // removed, so their state survives tab switches.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (messageCenterNoticeFragment != null) {
            transaction.hide(messageCenterNoticeFragment);
        }
        if (messageCenterMyMessageFragment != null) {
            transaction.hide(messageCenterMyMessageFragment);
        }
        ((RadioButton) rgpMessageCenter.getChildAt(position)).setChecked(true);
        switch (position) {
            case 0:
                if (messageCenterNoticeFragment == null) {
                    messageCenterNoticeFragment = new MessageCenterNoticeFragment();
                    transaction.add(R.id.fl_message_center, messageCenterNoticeFragment, "messageCenterNoticeFragment");
                } else {
                    transaction.show(messageCenterNoticeFragment);
                }
                // commitAllowingStateLoss avoids an exception when the activity state has already
                // been saved.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (messageCenterMyMessageFragment == null) {
                    messageCenterMyMessageFragment = new MessageCenterMyMessageFragment();
                    transaction.add(R.id.fl_message_center, messageCenterMyMessageFragment, "messageCenterMyMessageFragment");
                } else {
                    transaction.show(messageCenterMyMessageFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

}
