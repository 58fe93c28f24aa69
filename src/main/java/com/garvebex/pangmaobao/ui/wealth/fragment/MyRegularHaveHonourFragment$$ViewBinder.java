/*
 * Stores the cast RecyclerView into the fragment's rcyMyRegular field during bind and nulls it in
 * unbind, so the fragment keeps no reference to the view afterwards.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

/**
 * Binds the required RecyclerView rcy_my_regular for MyRegularHaveHonourFragment; binding fails if
 * the layout lacks it.
 */
public class MyRegularHaveHonourFragment$$ViewBinder<T extends MyRegularHaveHonourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field in any error about a missing id.
    view = finder.findRequiredView(source, R.id.rcy_my_regular, "field 'rcyMyRegular'");
    target.rcyMyRegular = finder.castView(view, R.id.rcy_my_regular, "field 'rcyMyRegular'");
  }

  @Override public void unbind(T target) {
    target.rcyMyRegular = null;
  }
}
