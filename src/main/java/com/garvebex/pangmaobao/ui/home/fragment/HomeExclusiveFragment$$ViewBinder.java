/*
 * Binds HomeExclusiveFragment's list and sort-icon fields to views found in the bound layout
 * through ButterKnife's finder, and routes taps on the sort icon to onViewClicked. unbind releases
 * both fields.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class HomeExclusiveFragment$$ViewBinder<T extends HomeExclusiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.xrcy_home_exclusive, "field 'xrcyHomeExclusive'");
    target.xrcyHomeExclusive = finder.castView(view, R.id.xrcy_home_exclusive, "field 'xrcyHomeExclusive'");
    view = finder.findRequiredView(source, R.id.img_home_exclusive_sort, "field 'imgHomeExclusiveSort' and method 'onViewClicked'");
    target.imgHomeExclusiveSort = finder.castView(view, R.id.img_home_exclusive_sort, "field 'imgHomeExclusiveSort'");
    // The debouncing wrapper filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.xrcyHomeExclusive = null;
    target.imgHomeExclusiveSort = null;
  }
}
