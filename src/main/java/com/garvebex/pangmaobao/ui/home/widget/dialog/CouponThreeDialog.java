/*
 * Variant for three or more coupons; it behaves like CouponOneDialog but inflates
 * dialog_coupon_three, which must hold the same bound ids.
 */
package com.garvebex.pangmaobao.ui.home.widget.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.garvebex.pangmaobao.R;

/**
 * 首页 新到账优惠券弹框（3张及以上）
 */
public class CouponThreeDialog extends CouponOneDialog {

    public CouponThreeDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId, R.layout.dialog_coupon_three);
    }
}
