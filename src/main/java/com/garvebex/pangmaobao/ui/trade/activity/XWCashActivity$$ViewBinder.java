/*
 * Binds the title bar with id tb_xwcash into the activity's tbXwcash field, failing on bind if the
 * layout has no such view, and sets that field back to null on unbind.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWCashActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.activity.XWCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_xwcash, "field 'tbXwcash'");
    target.tbXwcash = finder.castView(view, R.id.tb_xwcash, "field 'tbXwcash'");
  }

  @Override
  public void unbind(T target) {
    target.tbXwcash = null;
  }
}
