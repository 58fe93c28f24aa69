/*
 * Attaches a debounced click listener to tv_start_assessment_start that calls onViewClicked; no
 * fields are bound, so unbind has nothing to clear, and a missing button makes bind throw.
 */
package com.garvebex.pangmaobao.ui.menu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class StartAssessmentFragment$$ViewBinder<T extends StartAssessmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_assessment_start, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
