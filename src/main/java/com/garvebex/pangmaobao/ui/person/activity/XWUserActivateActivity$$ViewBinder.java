/*
 * Binds the title bar field of XWUserActivateActivity: bind looks the view up by id, failing with
 * the quoted field name if it is absent, and casts it; unbind nulls the field again.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class XWUserActivateActivity$$ViewBinder<T extends XWUserActivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwuser_activite, "field 'tbXwuserActivate'");
    target.tbXwuserActivate = finder.castView(view, R.id.tb_xwuser_activite, "field 'tbXwuserActivate'");
  }

  @Override public void unbind(T target) {
    target.tbXwuserActivate = null;
  }
}
