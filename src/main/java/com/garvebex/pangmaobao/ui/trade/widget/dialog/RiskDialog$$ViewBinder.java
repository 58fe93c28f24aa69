/*
 * Connects RiskDialog's cancel and confirm buttons to its onViewClicked method through
 * ButterKnife; nothing is stored on the target, so unbind does nothing.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class RiskDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description; clicks pass through a
    // debouncing listener that ignores rapid repeats.
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_comfirm, "method 'onViewClicked'");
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
