/*
 * Connects the registration fragment's views to its fields and handlers. bind looks up each
 * required view in the source and stores the cast view on the target. It then attaches a text
 * watcher or a click listener to each view, and these listeners forward events to the target's
 * methods. All six clickable ids lead into the same onClick, which chooses what to do from the
 * view id. unbind sets the stored view fields back to null, so the target can use them only
 * between bind and unbind.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;

public class RegisterFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.fragment.RegisterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method the id was meant for, so a missing
    // required view can be reported clearly. The one lookup serves both the field assignment and
    // the listener.
    view = finder.findRequiredView(source, R.id.edt_register_phone, "field 'edtRegisterPhone' and method 'onPhoneChanged'");
    target.edtRegisterPhone = finder.castView(view, R.id.edt_register_phone, "field 'edtRegisterPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_register_password, "field 'edtRegisterPassword' and method 'onPasswordChanged'");
    target.edtRegisterPassword = finder.castView(view, R.id.edt_register_password, "field 'edtRegisterPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_register_phonecode, "field 'edtRegisterPhonecode'");
    target.edtRegisterPhonecode = finder.castView(view, R.id.edt_register_phonecode, "field 'edtRegisterPhonecode'");
    view = finder.findRequiredView(source, R.id.tv_register_phonecode, "field 'tvRegisterPhonecode' and method 'onClick'");
    target.tvRegisterPhonecode = finder.castView(view, R.id.tv_register_phonecode, "field 'tvRegisterPhonecode'");
    // The debouncing listener drops a quick second tap that arrives while an earlier click is
    // still being handled, so one tap cannot fire onClick twice in a row.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_register_agreement, "field 'cbxRegisterAgreement'");
    target.cbxRegisterAgreement = finder.castView(view, R.id.cbx_register_agreement, "field 'cbxRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.tv_register_register, "field 'tvRegisterRegister' and method 'onClick'");
    target.tvRegisterRegister = finder.castView(view, R.id.tv_register_register, "field 'tvRegisterRegister'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids get no field, only a click listener, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_register_registprotocol, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_agreement, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_useprotocol, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_privacy, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields that bind assigned are nulled here. The listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.edtRegisterPhone = null;
    target.edtRegisterPassword = null;
    target.edtRegisterPhonecode = null;
    target.tvRegisterPhonecode = null;
    target.cbxRegisterAgreement = null;
    target.tvRegisterRegister = null;
  }
}
