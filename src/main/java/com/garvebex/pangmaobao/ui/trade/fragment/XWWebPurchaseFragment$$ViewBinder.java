/*
 * Looks up the WebView with id wb_xwweb_purchase in the source view and stores it in the purchase
 * fragment's field, then sets that field back to null on unbind.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWWebPurchaseFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.fragment.XWWebPurchaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView fails and reports the quoted field
    // name, so the fragment never receives a null WebView.
    view = finder.findRequiredView(source, R.id.wb_xwweb_purchase, "field 'wbXwwebPurchase'");
    target.wbXwwebPurchase = finder.castView(view, R.id.wb_xwweb_purchase, "field 'wbXwwebPurchase'");
  }

  @Override
  public void unbind(T target) {
    target.wbXwwebPurchase = null;
  }
}
