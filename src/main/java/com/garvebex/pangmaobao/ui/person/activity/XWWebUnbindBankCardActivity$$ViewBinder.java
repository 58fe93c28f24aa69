/*
 * Binds the title bar and WebView fields of XWWebUnbindBankCardActivity: bind finds each view by
 * id, throwing with the quoted field name if one is missing, and casts it to the field's type.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class XWWebUnbindBankCardActivity$$ViewBinder<T extends XWWebUnbindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwweb_unbind_bankcard, "field 'tbXwwebUnbindBankcard'");
    target.tbXwwebUnbindBankcard = finder.castView(view, R.id.tb_xwweb_unbind_bankcard, "field 'tbXwwebUnbindBankcard'");
    view = finder.findRequiredView(source, R.id.wb_xwweb_unbind_bankcard, "field 'wbXwwebUnbindBankcard'");
    target.wbXwwebUnbindBankcard = finder.castView(view, R.id.wb_xwweb_unbind_bankcard, "field 'wbXwwebUnbindBankcard'");
  }

  /**
   * Clearing both fields keeps the target from holding its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.tbXwwebUnbindBankcard = null;
    target.wbXwwebUnbindBankcard = null;
  }
}
