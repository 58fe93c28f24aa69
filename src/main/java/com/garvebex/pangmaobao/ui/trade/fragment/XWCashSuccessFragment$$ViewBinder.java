/*
 * Wires the withdrawal result screen's fee and amount text views into the fragment's fields, and
 * sends clicks on the complete button to onViewClicked. The button is not stored in a field, so
 * unbind clears only the two text views.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class XWCashSuccessFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.fragment.XWCashSuccessFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xwcash_success_fees, "field 'tvCashSuccessFees'");
    target.tvCashSuccessFees = finder.castView(view, R.id.tv_xwcash_success_fees, "field 'tvCashSuccessFees'");
    // The view with the product id fills the amount field.
    view = finder.findRequiredView(source, R.id.tv_xwcash_success_product, "field 'tvCashSuccessAmount'");
    target.tvCashSuccessAmount = finder.castView(view, R.id.tv_xwcash_success_product, "field 'tvCashSuccessAmount'");
    view = finder.findRequiredView(source, R.id.tv_xwcash_success_complete, "method 'onViewClicked'");
    // Repeated taps that arrive while a click is still being handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCashSuccessFees = null;
    target.tvCashSuccessAmount = null;
  }
}
