/*
 * Routes clicks from the dialog's continue and quit buttons to SaveStateDialog.onViewClicked.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class SaveStateDialog$$ViewBinder<T extends SaveStateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, so the failure shows up when the dialog is created.
    view = finder.findRequiredView(source, R.id.btn_save_state_continue, "method 'onViewClicked'");
    // The debounced listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_state_quit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing to clear, since no fields are bound.
   */
  @Override public void unbind(T target) {
  }
}
