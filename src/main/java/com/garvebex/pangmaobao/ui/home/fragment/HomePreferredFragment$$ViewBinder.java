/*
 * Binds the fragment's list and sort image from a layout and sends taps on the image to the
 * fragment's onViewClicked. bind must run before the fragment reads either field, and unbind nulls
 * both again.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class HomePreferredFragment$$ViewBinder<T extends HomePreferredFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrcy_home_preferred, "field 'xrcyHomePreferred'");
    target.xrcyHomePreferred = (XRecyclerView) finder.castView(view, R.id.xrcy_home_preferred, "field 'xrcyHomePreferred'");
    view = finder.findRequiredView(source, R.id.img_home_preferred, "field 'imgHomePreferred' and method 'onViewClicked'");
    target.imgHomePreferred = (ImageView) finder.castView(view, R.id.img_home_preferred, "field 'imgHomePreferred'");
    // The debouncing listener ignores a tap that arrives while an earlier click is still being
    // dispatched, so one quick double tap opens the popup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.xrcyHomePreferred = null;
    target.imgHomePreferred = null;
  }
}
