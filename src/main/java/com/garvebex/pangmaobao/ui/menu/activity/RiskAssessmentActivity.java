/*
 * Hosts the risk-assessment flow in a single fragment container and keeps the title bar in step
 * with what is shown. process picks the first fragment from the riskName intent extra, and
 * fragments report later title changes through onRiskTitleChange. On back, a fragment found under
 * the assessmentFragment tag routes the exit through a SaveStateDialog; otherwise the screen just
 * finishes.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.home.listener.RiskContinueListener;
import com.garvebex.pangmaobao.ui.menu.fragment.AssessmentFragment;
import com.garvebex.pangmaobao.ui.menu.fragment.RiskStateFragment;
import com.garvebex.pangmaobao.ui.menu.fragment.StartAssessmentFragment;
import com.garvebex.pangmaobao.ui.menu.listener.RiskTitleListener;
import com.garvebex.pangmaobao.ui.menu.widget.SaveStateDialog;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class RiskAssessmentActivity extends BasePangActivity implements RiskTitleListener {

    @Bind(R.id.tb_risk_assessment)
    TitleBar tbRiskAssessment;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_risk_assessment;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String riskName = getIntent().getStringExtra("riskName");
        // A null or empty riskName opens the start fragment; any other value opens the result
        // fragment and sets a fixed result title on the bar.
        if (TextUtils.isEmpty(riskName)) {
            StartAssessmentFragment fragment = new StartAssessmentFragment();
            ft.add(R.id.fl_risk_assessment, fragment);
        } else {
            ft.add(R.id.fl_risk_assessment, new RiskStateFragment());
            tbRiskAssessment.setTitle("评测结果");
        }
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ft.commit();
        }
    }

    @Override
    public void onRiskTitleChange(String title) {
        tbRiskAssessment.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        AssessmentFragment assessmentFragment = (AssessmentFragment) fm.
                findFragmentByTag("assessmentFragment");
        // With no fragment under the assessmentFragment tag, back closes the screen at once; the
        // cast means any fragment registered under that tag must be an AssessmentFragment.
        if (assessmentFragment == null)
            finish();
        else {
            SaveStateDialog dialog = new SaveStateDialog(activity, R.style.dl_password);
            // Here finish is left to the dialog's continue callback instead of being called
            // directly.
            dialog.continueListener = new RiskContinueListener() {
                @Override
                public void onRiskContinue() {
                    finish();
                }
            };
            dialog.show();
        }
    }
}
