/*
 * Binds the title bar and WebView of MyInvitationActivity by id, failing with the field name if
 * either id is missing from source; unbind sets both fields back to null.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class MyInvitationActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.wealth.activity.MyInvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_my_invatation, "field 'tbMyInvatation'");
    target.tbMyInvatation = finder.castView(view, R.id.tb_my_invatation, "field 'tbMyInvatation'");
    view = finder.findRequiredView(source, R.id.wv_my_invited, "field 'wvMyInvited'");
    target.wvMyInvited = finder.castView(view, R.id.wv_my_invited, "field 'wvMyInvited'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both view fields are null, so activity code that still touches wvMyInvited
    // would then throw.
    target.tbMyInvatation = null;
    target.wvMyInvited = null;
  }
}
