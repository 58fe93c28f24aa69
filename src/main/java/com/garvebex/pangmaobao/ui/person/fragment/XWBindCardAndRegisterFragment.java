/*
 * Shows the fragment_xwbindcard_andregister layout and does no setup in process. Tapping its
 * button replaces this fragment in the fl_xwbind_bankcard container with a new
 * XWBindCardAndRegisterWebFragment, which requests the registration form.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;

import org.mym.plog.PLog;

public class XWBindCardAndRegisterFragment extends BasePangFragment {


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_xwbindcard_andregister;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_xwbindcard_andregister)
    public void onViewClicked() {
        XWBindCardAndRegisterWebFragment xwBindCardAndregisterFragment=new XWBindCardAndRegisterWebFragment();
        // The fl_xwbind_bankcard container must exist in the host activity's layout for the
        // replace transaction to find a place for the new fragment.
        getFragmentManager().beginTransaction().replace(R.id.fl_xwbind_bankcard,xwBindCardAndregisterFragment).commit();
    }
}
