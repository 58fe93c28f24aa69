/*
 * Wires RiskContinueDialog's cancel and continue buttons to its onViewClicked method through
 * ButterKnife; no fields are stored, so unbind is empty.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class RiskContinueDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskContinueDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing; the debouncing
    // listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_continue, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
