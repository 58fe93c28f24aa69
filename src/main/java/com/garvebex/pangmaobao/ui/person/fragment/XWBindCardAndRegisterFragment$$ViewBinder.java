/*
 * Routes taps on the tv_xwbindcard_andregister view to the fragment's onViewClicked through a
 * debounced listener. No fields are stored, so unbind has nothing to clear.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class XWBindCardAndRegisterFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.fragment.XWBindCardAndRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xwbindcard_andregister, "method 'onViewClicked'");
    // Debouncing drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
