/*
 * Renders home-page coupon rows from string maps. The minimum spend is rounded to whole yuan. Type
 * "1" is an interest coupon whose face value is split at the decimal point into a large integer
 * part and a small ".xx%" part. Type "2" is a bonus amount rounded to an integer.
 */
package com.garvebex.pangmaobao.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

/**
 * 首页 优惠券
 */

public class HomeCouponAdapter extends CommonAdapterForDataChange {
    private Activity context;

    public HomeCouponAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
        this.context = (Activity) context;
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder holder, Object object, final int position) {
        Map<String, String> data = (Map<String, String>) object;
        // useDownLimit "100.00" renders as 投资满100元可用; the value must parse as a double.
        holder.setText(R.id.tv_coupon_limit, "投资满" + Math.round(Double.parseDouble(data.get("useDownLimit"))) + "元可用");
        TextView tv_coupon_Type = holder.getView(R.id.tv_coupon_Type);
        if (data.get("couponType").equals("1")) {
            tv_coupon_Type.setText("加息券");
            // With couponFaceValueFmt "1.50" the views read 1 and .50%. The value must contain a
            // dot, otherwise split[1] is out of range.
            String[] split = data.get("couponFaceValueFmt").split("[.]");
            holder.setText(R.id.tv_coupon_facevalue, split[0]);
            TextView tvCouponFaceValueSmall = holder.getView(R.id.tv_coupon_facevalue_small);
            tvCouponFaceValueSmall.setVisibility(View.VISIBLE);
            tvCouponFaceValueSmall.setText("." + split[1] + "%");
        }
        if (data.get("couponType").equals("2")) {
            tv_coupon_Type.setText("福利金");
            // The small part is hidden again because a recycled row may still show it from a type
            // "1" coupon.
            holder.getView(R.id.tv_coupon_facevalue_small).setVisibility(View.GONE);
            holder.setText(R.id.tv_coupon_facevalue, "" + Math.round(Double.parseDouble(data.get("couponFaceValueFmt"))));
        }
    }
}
