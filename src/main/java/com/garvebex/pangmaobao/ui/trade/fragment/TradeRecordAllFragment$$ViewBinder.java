/*
 * Binds the trade record list, an XRecyclerView found by its id, to the fragment's xrcyTradeRecord
 * field, and clears that field on unbind. Binding fails if the layout lacks that id.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class TradeRecordAllFragment$$ViewBinder<T extends TradeRecordAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrcy_trade_record, "field 'xrcyTradeRecord'");
    target.xrcyTradeRecord = finder.castView(view, R.id.xrcy_trade_record, "field 'xrcyTradeRecord'");
  }

  @Override public void unbind(T target) {
    target.xrcyTradeRecord = null;
  }
}
