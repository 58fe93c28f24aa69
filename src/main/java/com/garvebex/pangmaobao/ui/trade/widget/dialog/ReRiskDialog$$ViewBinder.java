/*
 * Wires the two buttons of ReRiskDialog's layout to its onViewClicked method through ButterKnife;
 * no fields are bound, so unbind has nothing to clear.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class ReRiskDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.ReRiskDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding the view.
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_comfirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_dialog_rerisk_comfirm, "method 'onViewClicked'");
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
