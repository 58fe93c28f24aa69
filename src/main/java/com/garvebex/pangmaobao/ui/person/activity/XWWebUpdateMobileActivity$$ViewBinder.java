/*
 * Binds the title bar and WebView fields of XWWebUpdateMobileActivity to the views with ids
 * tb_xwweb_appley_solutionto and wb_xwweb_appley_solutionto; findRequiredView throws, naming the
 * field, when either view is missing from the layout.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class XWWebUpdateMobileActivity$$ViewBinder<T extends XWWebUpdateMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwweb_appley_solutionto, "field 'tbXwwebUpdateMobile'");
    target.tbXwwebUpdateMobile = finder.castView(view, R.id.tb_xwweb_appley_solutionto, "field 'tbXwwebUpdateMobile'");
    view = finder.findRequiredView(source, R.id.wb_xwweb_appley_solutionto, "field 'wbXwwebUpdateMobile'");
    target.wbXwwebUpdateMobile = finder.castView(view, R.id.wb_xwweb_appley_solutionto, "field 'wbXwwebUpdateMobile'");
  }

  /**
   * Nulling both fields releases the views once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.tbXwwebUpdateMobile = null;
    target.wbXwwebUpdateMobile = null;
  }
}
