/*
 * Shows a list of newly received coupons in a dialog. The caller picks the class by coupon count,
 * sets the list, then calls show(). show() triggers onCreate, which inflates the layout chosen at
 * construction, binds the views through the generated binder, and fills the RecyclerView with a
 * linear adapter over that list. Subclasses change only the layout id, and both buttons just
 * dismiss.
 */
package com.garvebex.pangmaobao.ui.home.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.adapter.HomeCouponAdapter;
import com.garvebex.pangmaobao.util.WindowUtil;

import java.util.List;
import java.util.Map;

/**
 * 首页 新到账优惠券弹框（1张）；2张、多张的弹框只换布局
 */
public class CouponOneDialog extends Dialog {

    @Bind(R.id.rcy_coupon)
    RecyclerView rcyCoupon;

    private Activity activity;
    private int layoutId;
    private List<Map<String, String>> list;

    /**
     * Must be called before show(); the list is put into the view when the dialog is created.
     */
    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    public CouponOneDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        this(activity, themeResId, R.layout.dialog_coupon_one);
    }

    /**
     * Only subclasses choose the layout, and it must hold rcy_coupon, btn_coupon_close and
     * btn_coupon_know, or binding fails in onCreate.
     */
    protected CouponOneDialog(@NonNull final Activity activity, @StyleRes int themeResId, @LayoutRes int layoutId) {
        super(activity, themeResId);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(layoutId, null);
        // rcyCoupon stays null until this bind, so it must run before the recycler view is
        // configured below.
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
        rcyCoupon.setLayoutManager(new LinearLayoutManager(activity));
        rcyCoupon.setAdapter(new HomeCouponAdapter(activity, R.layout.item_home_coupon, list));
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the content view is already set when
        // the window is adjusted.
        super.show();
        WindowUtil.centerDialog(activity, getWindow());
    }

    @OnClick({R.id.btn_coupon_close, R.id.btn_coupon_know})
    public void onViewClicked(View view) {
        dismiss();
    }
}
