/*
 * Fills a coupon row from a map of strings, with the constructor's type choosing between active
 * and history styling. Every row first shows the rounded couponFaceValue, which the couponType "1"
 * and "2" branches then replace while also setting the label and a use-days line. Validity dates
 * and the minimum investment are formatted last.
 */
package com.garvebex.pangmaobao.ui.wealth.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyDiscountAdapter extends CommonAdapterForDataChange {
    /**
     * Compared with "1" on each bind to choose history styling; any other value shows the row as
     * active with the status icon hidden.
     */
    private String type;
    private Context context;

    public MyDiscountAdapter(Context context, int layoutId, List mDatas, String type) {
        super(context, layoutId, mDatas);
        PLog.empty();
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        Map map = (Map) o;
        // Math.round gives a whole number, so "8.6" is shown as "9".
        holder.setText(R.id.tv_my_discount_facevalue, Math.round(Double.parseDouble((String) map.get("couponFaceValue"))) + "");
        TextView tvMyDiscountCouponType = holder.getView(R.id.tv_my_discount_couponType);
        ImageView imgMyDiscountIsused = holder.getView(R.id.img_my_discount_isused);
        RelativeLayout rlMyDiscountIcon = holder.getView(R.id.rl_my_discount_icon);
        // History rows get a grey label and the history background. Status "2" and "3" each set
        // their own indicator icon, and any other status leaves the indicator's background
        // unchanged but still makes it visible.
        if (type.equals("1")) {
            rlMyDiscountIcon.setBackgroundResource(R.mipmap.icon_my_discount_history);
            tvMyDiscountCouponType.setTextColor(context.getResources().getColor(R.color.color_848484));
            if ("2".equals(map.get("status"))) {
                imgMyDiscountIsused.setBackgroundResource(R.mipmap.icon_my_discount_passed);
            } else if (((String) map.get("status")).equals("3")) {
                imgMyDiscountIsused.setBackgroundResource(R.mipmap.icon_my_discount_used);
            }
            imgMyDiscountIsused.setVisibility(View.VISIBLE);
        } else {
            imgMyDiscountIsused.setVisibility(View.GONE);
        }
        if (((String) map.get("couponType")).equals("1")) {
            tvMyDiscountCouponType.setText("加息券");
            holder.setText(R.id.tv_my_discount_useDays, "加息天数 ： " + (String) map.get("useDays") + "天");
            PLog.e("couponFaceValueFmt", (String) map.get("couponFaceValueFmt"));
            // couponFaceValueFmt must contain a dot, since split[1] is read. "1.50" splits into
            // "1" for the main text and ".50%" for the small text.
            String[] split = ((String) map.get("couponFaceValueFmt")).split("[.]");
            holder.setText(R.id.tv_my_discount_facevalue, split[0] + "");
            TextView tvMyDiscountFacevalueSmall = holder.getView(R.id.tv_my_discount_facevalue_small);
            tvMyDiscountFacevalueSmall.setVisibility(View.VISIBLE);
            tvMyDiscountFacevalueSmall.setText("." + split[1] + "%");
        }

        // Type "2" rounds couponFaceValueFmt and overwrites the value set above, and hides the
        // small fraction that a recycled type "1" row may still show.
        if (((String) map.get("couponType")).equals("2")) {
            tvMyDiscountCouponType.setText("福利金");
            holder.getView(R.id.tv_my_discount_facevalue_small).setVisibility(View.GONE);
            holder.setText(R.id.tv_my_discount_useDays, "收益天数 ： " + (String) map.get("useDays") + "天");
            holder.setText(R.id.tv_my_discount_facevalue, Math.round(Double.parseDouble((String) map.get("couponFaceValueFmt"))) + "");
        }
        // Both dates arrive as yyyy-MM-dd and are shown as yyyy.MM.dd joined by a dash; a value in
        // any other pattern makes DateTime.parse throw.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTimeFormatter formatter2 = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime begin = DateTime.parse((String) map.get("validateBeginFmt"), formatter);
        DateTime end = DateTime.parse((String) map.get("validateEndFmt"), formatter2);
        holder.setText(R.id.tv_my_discount_validate, "有效期 ： " + begin.toString(("yyyy.MM.dd")) + "-" + end.toString("yyyy.MM.dd"));
        // The minimum is rounded to whole units, so "100.00" shows as 100.
        holder.setText(R.id.tv_my_discount_useDownLimit, "投资满" + Math.round(Double.parseDouble((String) map.get("useDownLimit"))) + "元可用");
    }
}
