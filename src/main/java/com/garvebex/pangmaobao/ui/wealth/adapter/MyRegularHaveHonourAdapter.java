/*
 * Binds one investment record map to a row. Title, invested amount, interest and activity income
 * are set, with the amounts passed through NumberFormatUtil.toThousands and a "+" before the
 * activity income. The last line is built as HTML, so Html.fromHtml colors the acceptanceDateStr
 * value #4a4a4a while the label keeps the view's own color.
 */
package com.garvebex.pangmaobao.ui.wealth.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class MyRegularHaveHonourAdapter extends CommonAdapterForDataChange {

    public MyRegularHaveHonourAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Every value is cast to String, so each key read here must hold a string.
        Map map = (Map) o;
        holder.setText(R.id.tv_my_regualr_interesrates_name, (String) map.get("title"));
        holder.setText(R.id.tv_my_regualr_interesrates_amount, NumberFormatUtil.toThousands((String) map.get("sumInvestAmount")));
        holder.setText(R.id.tv_my_regualr_interesrates_interest, NumberFormatUtil.toThousands((String) map.get("sumBidInterest")));
        holder.setText(R.id.tv_my_regualr_interesrates_activityincome, "+" + NumberFormatUtil.toThousands((String) map.get("sumUserActivityIncomeFmt")));
        TextView view = holder.getView(R.id.tv_my_regualr_interesrates_time);
        view.setText(Html.fromHtml("兑付日 :  <font color='#4a4a4a'>" + (String) map.get("acceptanceDateStr") + "</font>"));
    }
}
