/*
 * Binds KnowAboutPangmaobaoActivity's WebView field by required lookup and cast, and sets it back
 * to null on unbind so the activity no longer holds the view.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class KnowAboutPangmaobaoActivity$$ViewBinder<T extends KnowAboutPangmaobaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_know_about_pangmaobao, "field 'wvKnowAboutPangmaobao'");
    target.wvKnowAboutPangmaobao = finder.castView(view, R.id.wv_know_about_pangmaobao, "field 'wvKnowAboutPangmaobao'");
  }

  @Override public void unbind(T target) {
    target.wvKnowAboutPangmaobao = null;
  }
}
