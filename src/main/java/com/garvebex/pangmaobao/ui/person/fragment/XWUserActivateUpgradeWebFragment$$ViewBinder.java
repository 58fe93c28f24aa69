/*
 * Looks up the WebView with id wb_xwuser_activite, stores it in wbXwuserActivite, and clears that
 * field on unbind so the fragment holds no view afterwards.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWUserActivateUpgradeWebFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.fragment.XWUserActivateUpgradeWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.wb_xwuser_activite, "field 'wbXwuserActivite'");
    target.wbXwuserActivite = finder.castView(view, R.id.wb_xwuser_activite, "field 'wbXwuserActivite'");
  }

  @Override public void unbind(T target) {
    target.wbXwuserActivite = null;
  }
}
