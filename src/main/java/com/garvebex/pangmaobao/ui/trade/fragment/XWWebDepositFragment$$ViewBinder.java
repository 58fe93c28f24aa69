/*
 * Looks up the WebView with id wb_xwweb_deposit in the source view and stores it in the deposit
 * fragment's field, then sets that field back to null on unbind.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWWebDepositFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.fragment.XWWebDepositFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so bind never leaves the field null.
    view = finder.findRequiredView(source, R.id.wb_xwweb_deposit, "field 'wvXwwebDeposit'");
    target.wvXwwebDeposit = finder.castView(view, R.id.wb_xwweb_deposit, "field 'wvXwwebDeposit'");
  }

  @Override
  public void unbind(T target) {
    target.wvXwwebDeposit = null;
  }
}
