/*
 * Finds the required view xrcy_my_discount in the source, casts it and stores it in
 * xrcyMyDiscount; unbind sets the field back to null.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class MyDiscountHistoryFragment$$ViewBinder<T extends MyDiscountHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.xrcy_my_discount, "field 'xrcyMyDiscount'");
    target.xrcyMyDiscount = finder.castView(view, R.id.xrcy_my_discount, "field 'xrcyMyDiscount'");
  }

  @Override public void unbind(T target) {
    target.xrcyMyDiscount = null;
  }
}
