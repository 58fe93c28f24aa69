/*
 * Binds the password input and the confirm button of SetTradePasswordConfirmFragment and sends
 * confirm clicks to its onClick.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class SetTradePasswordConfirmFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.fragment.SetTradePasswordConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is missing, so layout changes fail as soon as the fragment binds.
    view = finder.findRequiredView(source, R.id.psedt_set_trade_password, "field 'psedtSetTradePassword'");
    target.psedtSetTradePassword = finder.castView(view, R.id.psedt_set_trade_password, "field 'psedtSetTradePassword'");
    // A single view serves as a bound field and as a click source, so it is looked up only once.
    view = finder.findRequiredView(source, R.id.tv_set_trade_password_comfirm, "field 'tvSetTradePasswordConfirm' and method 'onClick'");
    target.tvSetTradePasswordConfirm = finder.castView(view, R.id.tv_set_trade_password_comfirm, "field 'tvSetTradePasswordConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is ignored; onClick takes no arguments.
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Both fields are cleared; the confirm listener stays on the view.
    target.psedtSetTradePassword = null;
    target.tvSetTradePasswordConfirm = null;
  }
}
