/*
 * Binds the project introduction WebView to the fragment's wvRegularProjectIntroduction field by
 * its layout id, and binding fails if that view is missing. unbind clears the field so the
 * fragment no longer holds the WebView.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class RegularProjectDetailsFragment$$ViewBinder<T extends RegularProjectDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_regular_project_introduction, "field 'wvRegularProjectIntroduction'");
    target.wvRegularProjectIntroduction = finder.castView(view, R.id.wv_regular_project_introduction, "field 'wvRegularProjectIntroduction'");
  }

  @Override public void unbind(T target) {
    target.wvRegularProjectIntroduction = null;
  }
}
