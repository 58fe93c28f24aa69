/*
 * Binds the seven result views of RiskStateFragment by id and routes clicks on
 * tv_risk_state_retest to onViewClicked. Every lookup goes through findRequiredView, so a layout
 * lacking any of these ids fails at bind time with the quoted field or method name in the error.
 * castView then casts each view to the declared type of its field.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class RiskStateFragment$$ViewBinder<T extends RiskStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dial_risk_state_progress, "field 'dialRiskStateProgress'");
    target.dialRiskStateProgress = finder.castView(view, R.id.dial_risk_state_progress, "field 'dialRiskStateProgress'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_limit, "field 'tvRiskStateLimit'");
    target.tvRiskStateLimit = finder.castView(view, R.id.tv_risk_state_limit, "field 'tvRiskStateLimit'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_time, "field 'tvRiskStateTime'");
    target.tvRiskStateTime = finder.castView(view, R.id.tv_risk_state_time, "field 'tvRiskStateTime'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_point, "field 'tvRiskStatePoint'");
    target.tvRiskStatePoint = finder.castView(view, R.id.tv_risk_state_point, "field 'tvRiskStatePoint'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_type, "field 'tvRiskStateType'");
    target.tvRiskStateType = finder.castView(view, R.id.tv_risk_state_type, "field 'tvRiskStateType'");
    view = finder.findRequiredView(source, R.id.img_risk_state_level, "field 'imgRiskStateLevel'");
    target.imgRiskStateLevel = finder.castView(view, R.id.img_risk_state_level, "field 'imgRiskStateLevel'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_state, "field 'tvRiskStateState'");
    target.tvRiskStateState = finder.castView(view, R.id.tv_risk_state_state, "field 'tvRiskStateState'");
    view = finder.findRequiredView(source, R.id.tv_risk_state_retest, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listener set in bind stays on the retest view.
   */
  @Override public void unbind(T target) {
    target.dialRiskStateProgress = null;
    target.tvRiskStateLimit = null;
    target.tvRiskStateTime = null;
    target.tvRiskStatePoint = null;
    target.tvRiskStateType = null;
    target.imgRiskStateLevel = null;
    target.tvRiskStateState = null;
  }
}
