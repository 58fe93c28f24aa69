/*
 * Wires CallPhoneDialog to its layout: it fills the number TextView and routes both buttons'
 * clicks to one handler.
 */
package com.garvebex.pangmaobao.ui.menu.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class CallPhoneDialog$$ViewBinder<T extends CallPhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so a renamed view
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_call_phone_number, "field 'tvCallPhoneNumber'");
    target.tvCallPhoneNumber = finder.castView(view, R.id.tv_call_phone_number, "field 'tvCallPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_call_phone_cancel, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and call share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_call_phone_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.tvCallPhoneNumber = null;
  }
}
