/*
 * Binds the title bar with id tb_xwpurchase into the activity's tbXwpurchase field, failing on
 * bind if the layout has no such view, and sets that field back to null on unbind.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWPurchaseActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.activity.XWPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwpurchase, "field 'tbXwpurchase'");
    target.tbXwpurchase = finder.castView(view, R.id.tb_xwpurchase, "field 'tbXwpurchase'");
  }

  @Override
  public void unbind(T target) {
    target.tbXwpurchase = null;
  }
}
