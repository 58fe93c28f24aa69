/*
 * Binds RiskDisclosureBookDialog's layout through ButterKnife. The confirm button is both stored
 * in the dialog's field and given a click handler, the cancel view gets only a click handler, and
 * both clicks go to onViewClicked.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class RiskDisclosureBookDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.RiskDisclosureBookDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_dialog_risk_disclosure_book_comfirm, "field 'btnDialogRiskDisclosureBookConfirm' and method 'onViewClicked'");
    // castView types the found view as the Button field, which is package-private so this
    // same-package class can assign it; unbind sets it back to null.
    target.btnDialogRiskDisclosureBookConfirm = finder.castView(view, R.id.btn_dialog_risk_disclosure_book_comfirm, "field 'btnDialogRiskDisclosureBookConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cancel view is required too, and is only given a click handler.
    view = finder.findRequiredView(source, R.id.tv_risk_disclosure_book_cancle, "method 'onViewClicked'");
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
    target.btnDialogRiskDisclosureBookConfirm = null;
  }
}
