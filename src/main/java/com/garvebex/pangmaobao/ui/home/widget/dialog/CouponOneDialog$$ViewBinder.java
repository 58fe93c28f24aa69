/*
 * Wires an inflated coupon dialog layout to a CouponOneDialog or subclass: the coupon list field
 * is looked up and cast, and both the close and the acknowledge button route to the same
 * onViewClicked.
 */
package com.garvebex.pangmaobao.ui.home.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class CouponOneDialog$$ViewBinder<T extends CouponOneDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so every layout a subclass passes must
    // contain it.
    view = finder.findRequiredView(source, R.id.rcy_coupon, "field 'rcyCoupon'");
    target.rcyCoupon = finder.castView(view, R.id.rcy_coupon, "field 'rcyCoupon'");
    view = finder.findRequiredView(source, R.id.btn_coupon_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_coupon_know, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.rcyCoupon = null;
  }
}
