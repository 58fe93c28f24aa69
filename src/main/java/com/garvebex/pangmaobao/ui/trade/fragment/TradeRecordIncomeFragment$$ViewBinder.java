/*
 * Wires the fragment's xrcyTradeRecord field to the required view with id xrcy_trade_record when
 * ButterKnife binds, and nulls it again on unbind so the view is not held afterwards.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class TradeRecordIncomeFragment$$ViewBinder<T extends TradeRecordIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrcy_trade_record, "field 'xrcyTradeRecord'");
    target.xrcyTradeRecord = finder.castView(view, R.id.xrcy_trade_record, "field 'xrcyTradeRecord'");
  }

  @Override public void unbind(T target) {
    target.xrcyTradeRecord = null;
  }
}
