/*
 * Binds the title bar of XWBindBankCardAndRegisterActivity. bind finds the required view by id,
 * casts it and stores it, and unbind clears the field. The fragment container is not bound.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWBindBankCardAndRegisterActivity$$ViewBinder<T extends XWBindBankCardAndRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwbind_bankcard, "field 'tbXwbindBankcard'");
    target.tbXwbindBankcard = finder.castView(view, R.id.tb_xwbind_bankcard, "field 'tbXwbindBankcard'");
  }

  @Override public void unbind(T target) {
    target.tbXwbindBankcard = null;
  }
}
