/*
 * Copies the risk-assessment screen's title bar out of its layout into the activity's
 * tbRiskAssessment field, failing at bind time with the field name if the required ID is absent.
 * unbind sets the field back to null so the activity stops referring to the discarded view.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class RiskAssessmentActivity$$ViewBinder<T extends RiskAssessmentActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * 绑定成员变量
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // ------------------------------------------------------------------------------------ //
        //   控件                                       ID                                         //
        target.tbRiskAssessment = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.tb_risk_assessment, "field 'tbRiskAssessment'"), R.id.tb_risk_assessment, "field 'tbRiskAssessment'");
    }

    /**
     * 取消绑定成员变量
     */
    @Override
    public void unbind(T target) {
        // ------------------------------------------------------------------------------------ //
        //   控件                                                                                 //
        target.tbRiskAssessment = null;

    }
}
