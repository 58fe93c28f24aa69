/*
 * Shows the fragment_xwuser_activate_upgrade layout and does no setup in process. Tapping its
 * button replaces this fragment in the fl_xwuser_activite container with a new
 * XWUserActivateUpgradeWebFragment, which requests the activation form.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;

import org.mym.plog.PLog;

public class XWUserActivateUpgradeFragment extends BasePangFragment {


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwuser_activate_upgrade;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_xwuser_activate_upgrade)
    public void onViewClicked() {
        XWUserActivateUpgradeWebFragment xwUserActivateUpgradeFragment = new XWUserActivateUpgradeWebFragment();
        // The fl_xwuser_activite container must exist in the host activity's layout for the
        // replace transaction to place the new fragment.
        getFragmentManager().beginTransaction().replace(R.id.fl_xwuser_activite, xwUserActivateUpgradeFragment).commit();

    }
}
