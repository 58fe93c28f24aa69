/*
 * Binds the trade-password screen's title bar and WebView. bind finds each required view by id in
 * source, casts it to the field's type and assigns it on the target, failing if the layout lacks
 * it. unbind nulls both fields so the activity no longer holds the views.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWModifyTradePasswordActivity$$ViewBinder<T extends XWModifyTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwmodify_trade_password, "field 'tbXwmodifyTradePassword'");
    target.tbXwmodifyTradePassword = finder.castView(view, R.id.tb_xwmodify_trade_password, "field 'tbXwmodifyTradePassword'");
    view = finder.findRequiredView(source, R.id.wv_xwmodify_trade_password, "field 'wvXwmodifyTradePassword'");
    target.wvXwmodifyTradePassword = finder.castView(view, R.id.wv_xwmodify_trade_password, "field 'wvXwmodifyTradePassword'");
  }

  @Override public void unbind(T target) {
    target.tbXwmodifyTradePassword = null;
    target.wvXwmodifyTradePassword = null;
  }
}
