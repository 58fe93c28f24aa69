/*
 * Connects the forget-password screen's views to its activity. bind looks up six required views in
 * source and stores each one in the matching field of target. It gives the four input fields text
 * watchers and the two text buttons debounced click listeners, and each of these forwards to a
 * handler on the activity. unbind clears those same six fields. Handlers can only fire after bind
 * has run, because bind is the only place the listeners are attached.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.ClearEditText;

/**
 * The type parameter is bounded by ForgetLoginPasswordActivity, so the binder can assign that
 * activity's package-visible fields directly, and it also works for subclasses of it.
 */
public class ForgetLoginPasswordActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.activity.ForgetLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If source has no view with this id, findRequiredView throws with this description, so
    // binding stops at that view. The same view object then serves for the field, the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.edt_forget_password_phone, "field 'edtForgetPasswordPhone' and method 'onPhoneChanged'");
    // castView checks the view against the requested type and reports the field name if it does
    // not match.
    target.edtForgetPasswordPhone = finder.<ClearEditText>castView(view, R.id.edt_forget_password_phone, "field 'edtForgetPasswordPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, and it passes the already-updated Editable, so the
        // activity sees the final text of each edit, including the text it sets itself.
        target.onPhoneChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_forget_password_code, "field 'edtForgetPasswordCode' and method 'onCodeChanged'");
    // Unlike the other three inputs, the code field is bound as a plain EditText.
    target.edtForgetPasswordCode = finder.<EditText>castView(view, R.id.edt_forget_password_code, "field 'edtForgetPasswordCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCodeChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_forget_password_loginpassword, "field 'edtForgetPasswordLoginpassword' and method 'onNewPasswordChanged'");
    target.edtForgetPasswordLoginpassword = finder.<ClearEditText>castView(view, R.id.edt_forget_password_loginpassword, "field 'edtForgetPasswordLoginpassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNewPasswordChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_forget_password_confirm, "field 'edtForgetPasswordConfirm' and method 'onConfirmPasswordChanged'");
    target.edtForgetPasswordConfirm = finder.<ClearEditText>castView(view, R.id.edt_forget_password_confirm, "field 'edtForgetPasswordConfirm'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onConfirmPasswordChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password_phonecode, "field 'tvForgetPasswordPhonecode' and method 'onClick'");
    target.tvForgetPasswordPhonecode = finder.<TextView>castView(view, R.id.tv_forget_password_phonecode, "field 'tvForgetPasswordPhonecode'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both buttons call the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password_next, "field 'tvForgetPasswordNext' and method 'onClick'");
    target.tvForgetPasswordNext = finder.<TextView>castView(view, R.id.tv_forget_password_next, "field 'tvForgetPasswordNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields assigned in bind; the listeners added there stay on the views.
    target.edtForgetPasswordPhone = null;
    target.edtForgetPasswordCode = null;
    target.edtForgetPasswordLoginpassword = null;
    target.edtForgetPasswordConfirm = null;
    target.tvForgetPasswordPhonecode = null;
    target.tvForgetPasswordNext = null;
  }
}
