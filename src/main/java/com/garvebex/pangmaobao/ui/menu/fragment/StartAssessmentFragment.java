/*
 * Entry screen of the assessment. It loads no data, and its start button replaces it in the
 * fl_risk_assessment container with a new AssessmentFragment tagged assessmentFragment, leaving
 * the host's title unchanged.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;

import org.mym.plog.PLog;

public class StartAssessmentFragment extends BasePangFragment {

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_start_assessment;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_start_assessment_start)
    public void onViewClicked() {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_risk_assessment, new AssessmentFragment(), "assessmentFragment");
        transaction.commit();
    }
}
