/*
 * Connects a MyBidDiscountActivity to its layout through ButterKnife: bind finds the required
 * recycler view by id, checks its type and stores it in the activity's field, and unbind clears
 * that field again.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class MyBidDiscountActivity$$ViewBinder<T extends MyBidDiscountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.xrcy_my_bid_discount, "field 'xrcyMyBidDiscount'"), R.id.xrcy_my_bid_discount, "field 'xrcyMyBidDiscount'");
        target.xrcyMyBidDiscount = (XRecyclerView) view;
    }
    @Override
    public void unbind(T target) {target.xrcyMyBidDiscount = null;
    }
}
