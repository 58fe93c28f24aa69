/*
 * Wires the fragment's xrcyMyDiscount field to the view with id xrcy_my_discount, and
 * findRequiredView makes bind fail if that view is missing from the layout.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class MyDiscountAvailableFragment$$ViewBinder<T extends MyDiscountAvailableFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xrcy_my_discount, "field 'xrcyMyDiscount'");
        target.xrcyMyDiscount = finder.castView(view, R.id.xrcy_my_discount, "field 'xrcyMyDiscount'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the view reference on unbind; the field stays null until the next bind.
        target.xrcyMyDiscount = null;
    }
}
