/*
 * Looks up the WebView with id wb_xwuser_activite and stores it in the fragment's
 * wbXwbindCardRegister field. unbind clears that field so the fragment holds no view once it is
 * unbound.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWBindCardAndRegisterWebFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.fragment.XWBindCardAndRegisterWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.wb_xwuser_activite, "field 'wbXwbindCardRegister'");
    target.wbXwbindCardRegister = finder.castView(view, R.id.wb_xwuser_activite, "field 'wbXwbindCardRegister'");
  }

  @Override public void unbind(T target) {
    target.wbXwbindCardRegister = null;
  }
}
