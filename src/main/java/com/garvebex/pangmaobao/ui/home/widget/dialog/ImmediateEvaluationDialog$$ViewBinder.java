/*
 * Connects the cancel and confirm buttons of the evaluation prompt to one onViewClicked, which
 * tells them apart by id; if either id is missing from the layout, binding fails.
 */
package com.garvebex.pangmaobao.ui.home.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class ImmediateEvaluationDialog$$ViewBinder<T extends ImmediateEvaluationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_immediate_evaluation_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_immediate_evaluation_comfirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
