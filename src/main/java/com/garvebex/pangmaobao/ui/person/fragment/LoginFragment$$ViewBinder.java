/*
 * Connects LoginFragment's views to its fields and handlers. bind looks up each view by id in
 * source, stores three of them in the target's fields, and attaches listeners that forward to the
 * target's methods. Both text inputs report each finished edit to onPhoneChanged or
 * onPasswordChanged. Both buttons share onClick, so the target tells them apart by view id. unbind
 * drops the three stored view references after bind.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.ClearEditText;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names this field and method if the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone' and method 'onPhoneChanged'");
    target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged forwards, so the target sees the whole edited text once per change.
      @Override public void afterTextChanged(Editable editable) {
        target.onPhoneChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword' and method 'onPasswordChanged'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable editable) {
        target.onPasswordChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_login, "field 'tvLoginLogin' and method 'onClick'");
    target.tvLoginLogin = finder.castView(view, R.id.tv_login_login, "field 'tvLoginLogin'");
    // The debouncing listener drops further clicks that arrive in quick succession before the
    // first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The forgot-password view gets only a click handler and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.tvLoginLogin = null;
  }
}
