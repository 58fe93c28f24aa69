/*
 * Binds the agreement screen's web view and title bar into the activity's fields for ButterKnife.
 * Binding fails at once if either id is missing, and unbind clears both fields.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_agreement_detail, "field 'wvAgreementDetail'");
    target.wvAgreementDetail = finder.castView(view, R.id.wv_agreement_detail, "field 'wvAgreementDetail'");
    view = finder.findRequiredView(source, R.id.tb_agreement_center, "field 'tbAgreementCenter'");
    target.tbAgreementCenter = finder.castView(view, R.id.tb_agreement_center, "field 'tbAgreementCenter'");
  }

  @Override
  public void unbind(T target) {
    target.wvAgreementDetail = null;
    target.tbAgreementCenter = null;
  }
}
