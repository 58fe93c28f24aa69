/*
 * Connects the fourth navigation page's start view to the fragment. bind looks up the required
 * view tv_second_page_start in the source and attaches a ButterKnife debouncing click listener
 * that calls target.onClick.
 */
package com.garvebex.pangmaobao.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class NavigationPageFourthFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.main.fragment.NavigationPageFourthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    ((View)finder.findRequiredView(source, R.id.tv_second_page_start, "method 'onClick'"))
          .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onClick();
            }
          });
  }

  /**
   * bind stores no views on the target, so there is nothing to reset.
   */
  @Override
  public void unbind(T target) {
  }
}
