/*
 * Binds CopyDialog's text view and routes its cancel and copy buttons to one click handler.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class CopyDialog$$ViewBinder<T extends CopyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so layout changes surface
    // when the dialog is created.
    view = finder.findRequiredView(source, R.id.tv_copy_content, "field 'tvCopyContent'");
    target.tvCopyContent = finder.castView(view, R.id.tv_copy_content, "field 'tvCopyContent'");
    view = finder.findRequiredView(source, R.id.btn_copy_cancel, "method 'onViewClicked'");
    // Debounced so rapid repeat taps do not copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons call onViewClicked, which switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_copy_copy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the listeners stay attached.
    target.tvCopyContent = null;
  }
}
