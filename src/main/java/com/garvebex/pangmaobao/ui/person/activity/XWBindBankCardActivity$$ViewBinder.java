/*
 * Binds XWBindBankCardActivity's title bar and WebView. bind finds each required view by id in
 * source, casts it to the field's type and stores it on the target, failing if a view is missing.
 * unbind sets both fields back to null.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWBindBankCardActivity$$ViewBinder<T extends XWBindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwbind_bankcard, "field 'tbXwbindBankcard'");
    target.tbXwbindBankcard = finder.castView(view, R.id.tb_xwbind_bankcard, "field 'tbXwbindBankcard'");
    view = finder.findRequiredView(source, R.id.wv_xwbind_bankcard, "field 'wvXwbindBankcard'");
    target.wvXwbindBankcard = finder.castView(view, R.id.wv_xwbind_bankcard, "field 'wvXwbindBankcard'");
  }

  @Override public void unbind(T target) {
    target.tbXwbindBankcard = null;
    target.wvXwbindBankcard = null;
  }
}
