/*
 * The last navigation page. Its start view ends the navigation flow. A click reads the
 * isOpenGesture preference. It launches the gesture unlock screen when that is true and the main
 * activity otherwise, then finishes the host activity so back does not return here.
 */
package com.garvebex.pangmaobao.ui.main.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.UnlockGesturePasswordActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.mym.plog.PLog;

public class NavigationPageFourthFragment extends BasePangFragment {

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_navigation_page_four;
    }

    @Override
    protected void process(Bundle savedInstanceState) {


    }

    @OnClick(R.id.tv_second_page_start)
    public void onClick() {
        // The default of false applies when the preference was never written, so that case goes to
        // MainActivity.
        boolean isPwd=PreferenceUtil.readBoolean("isOpenGesture",false);
        if (isPwd){
            ActivityLauncher.startActivity(activity, UnlockGesturePasswordActivity.class);
            activity.finish();
        }else{
            ActivityLauncher.startActivity(activity, MainActivity.class);
            activity.finish();
        }

    }
}
