/*
 * Binds the re-assessment dialog's title view into its field and connects the confirm button to
 * onViewClicked.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class OnlyReRiskDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.OnlyReRiskDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_onlyrerisk_title, "field 'tvOnlyreriskTitle'");
    target.tvOnlyreriskTitle = finder.castView(view, R.id.tv_onlyrerisk_title, "field 'tvOnlyreriskTitle'");
    // The confirm button is bound only for its click and has no field, so unbind clears only the
    // title.
    view = finder.findRequiredView(source, R.id.btn_onlyrerisk_comfirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvOnlyreriskTitle = null;
  }
}
