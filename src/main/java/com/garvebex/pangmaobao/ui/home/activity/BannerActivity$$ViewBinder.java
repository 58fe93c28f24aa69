/*
 * Binds a BannerActivity's web view and title bar to their layout views by id, and clears both
 * fields again on unbind.
 */
package com.garvebex.pangmaobao.ui.home.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class BannerActivity$$ViewBinder<T extends BannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so the finder's error for a missing view
    // points at wvBannerDetail.
    view = finder.findRequiredView(source, R.id.wv_banner_detail, "field 'wvBannerDetail'");
    target.wvBannerDetail = finder.castView(view, R.id.wv_banner_detail, "field 'wvBannerDetail'");
    view = finder.findRequiredView(source, R.id.tb_banner_center, "field 'tbBannerCenter'");
    target.tbBannerCenter = finder.castView(view, R.id.tb_banner_center, "field 'tbBannerCenter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields after unbind means the activity no longer holds references to its views.
    target.wvBannerDetail = null;
    target.tbBannerCenter = null;
  }
}
