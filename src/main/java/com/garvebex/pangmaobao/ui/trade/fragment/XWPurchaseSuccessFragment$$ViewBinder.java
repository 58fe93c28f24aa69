/*
 * Connects the purchase-success fragment to its layout. Seven text labels and one discount row are
 * found by id and stored in the target's fields, and the complete button is wired to
 * onViewClicked. The button itself is not stored in a field. unbind clears the eight fields but
 * leaves the click listener on the view.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class XWPurchaseSuccessFragment$$ViewBinder<T extends XWPurchaseSuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws with its description string when the id is missing from the layout,
        // so the layout must contain every one of these ids.
        target.tvPurchaseSuccessMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_money, "field 'tvPurchaseSuccessMoney'"), R.id.tv_xwpurchase_success_money, "field 'tvPurchaseSuccessMoney'");
        target.tvPurchaseSuccessProduct = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_product, "field 'tvPurchaseSuccessProduct'"), R.id.tv_xwpurchase_success_product, "field 'tvPurchaseSuccessProduct'");
        target.tvPurchaseSuccessArrivedtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_arrivedtime, "field 'tvPurchaseSuccessArrivedtime'"), R.id.tv_xwpurchase_success_arrivedtime, "field 'tvPurchaseSuccessArrivedtime'");
        target.tvPurchaseSuccessArrivedtimeTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_arrivedtime_time, "field 'tvPurchaseSuccessArrivedtimeTime'"), R.id.tv_xwpurchase_success_arrivedtime_time, "field 'tvPurchaseSuccessArrivedtimeTime'");
        // The discount row is stored as a RelativeLayout so the fragment can hide the whole row,
        // not just its text.
        target.rlPurchaseSuccessDiscount = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xwpurchase_success_discount, "field 'rlPurchaseSuccessDiscount'"), R.id.rl_xwpurchase_success_discount, "field 'rlPurchaseSuccessDiscount'");
        target.tvPurchaseSuccessDiscountAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_discount_amount, "field 'tvPurchaseSuccessDiscountAmount'"), R.id.tv_xwpurchase_success_discount_amount, "field 'tvPurchaseSuccessDiscountAmount'");
        target.tvPurchaseSuccessPurchaseDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_purchase_discount, "field 'tvPurchaseSuccessPurchaseDiscount'"), R.id.tv_xwpurchase_success_purchase_discount, "field 'tvPurchaseSuccessPurchaseDiscount'");
        target.tvXwpurchaseSuccessArrivedtimeTimeEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_arrivedtime_timeend, "field 'tvXwpurchaseSuccessArrivedtimeTimeEnd'"), R.id.tv_xwpurchase_success_arrivedtime_timeend, "field 'tvXwpurchaseSuccessArrivedtimeTimeEnd'");
        // The complete view is looked up only to attach the listener; its description names just
        // the method, as no field receives it.
        view = (View) finder.findRequiredView(source, R.id.tv_xwpurchase_success_complete, "method 'onViewClicked'");
        // Rapid repeated taps are suppressed by the debouncing listener before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this target's references to views of a destroyed layout.
        target.tvPurchaseSuccessMoney = null;
        target.tvPurchaseSuccessProduct = null;
        target.tvPurchaseSuccessArrivedtime = null;
        target.tvPurchaseSuccessArrivedtimeTime = null;
        target.rlPurchaseSuccessDiscount = null;
        target.tvPurchaseSuccessDiscountAmount = null;
        target.tvPurchaseSuccessPurchaseDiscount = null;
        target.tvXwpurchaseSuccessArrivedtimeTimeEnd = null;
    }
}
