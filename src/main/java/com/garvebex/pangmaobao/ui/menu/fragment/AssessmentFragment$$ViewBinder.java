/*
 * Connects the wv_assessment view in the inflated layout to the fragment's WebView field on bind
 * and nulls it on unbind; findRequiredView throws when that id is missing from the source.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class AssessmentFragment$$ViewBinder<T extends AssessmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_assessment, "field 'wvAssessment'");
    target.wvAssessment = finder.castView(view, R.id.wv_assessment, "field 'wvAssessment'");
  }

  @Override public void unbind(T target) {
    target.wvAssessment = null;
  }
}
