/*
 * Binds the verification-code dialog's six views into its fields and wires their events to the
 * dialog. Text changes in the code box reach afterTextChanged. Clicks on the confirm button, the
 * delete icon and the get-code text all reach the single onClick method, which tells them apart by
 * view id. unbind clears every bound field.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class GetPhoneCodeDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.GetPhoneCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inputcode_money, "field 'tvInputcodeMoney'");
    target.tvInputcodeMoney = finder.castView(view, R.id.tv_inputcode_money, "field 'tvInputcodeMoney'");
    view = finder.findRequiredView(source, R.id.tv_inputcode_phone, "field 'tvInputcodePhone'");
    target.tvInputcodePhone = finder.castView(view, R.id.tv_inputcode_phone, "field 'tvInputcodePhone'");
    // The edit text is both stored as a field and given a text listener, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.edt_inputcode_code, "field 'edtInputcodeCode' and method 'afterTextChanged'");
    target.edtInputcodeCode = finder.castView(view, R.id.edt_inputcode_code, "field 'edtInputcodeCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence s,
          int start,
          int before,
          int count
      ) {

      }

      @Override
      public void beforeTextChanged(
          CharSequence s,
          int start,
          int count,
          int after
      ) {

      }

      // Of the three TextWatcher callbacks, only this one forwards to the dialog; the other two do
      // nothing.
      @Override
      public void afterTextChanged(
          Editable editable
      ) {
        target.afterTextChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_inputcode_comfirm, "field 'btnInputcodeConfirm' and method 'onClick'");
    target.btnInputcodeConfirm = finder.castView(view, R.id.btn_inputcode_comfirm, "field 'btnInputcodeConfirm'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_inputcode_delete, "field 'imgInputcodeDelete' and method 'onClick'");
    target.imgInputcodeDelete = finder.castView(view, R.id.img_inputcode_delete, "field 'imgInputcodeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inputcode_getcode, "field 'tvInputcodeGetcode' and method 'onClick'");
    target.tvInputcodeGetcode = finder.castView(view, R.id.tv_inputcode_getcode, "field 'tvInputcodeGetcode'");
    // The get-code text uses the same onClick target as the other two buttons, so its listener is
    // identical to theirs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * All six fields are set to null, including the three whose click listeners are still attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvInputcodeMoney = null;
    target.tvInputcodePhone = null;
    target.edtInputcodeCode = null;
    target.btnInputcodeConfirm = null;
    target.imgInputcodeDelete = null;
    target.tvInputcodeGetcode = null;
  }
}
