/*
 * Binds one investment record map to a row, using the same view ids as the other
 * regular-investment adapters. It sets the title, the thousand-separated invested amount and
 * interest, and the activity income prefixed with "+". The time line renders the interestDateStr
 * value through Html.fromHtml in color #4a4a4a. Every map value is cast to String, so each key
 * read must hold a string.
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

public class MyRegularInterestRatesAdapter extends CommonAdapterForDataChange {
    public MyRegularInterestRatesAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        Map map = (Map) o;
        holder.setText(R.id.tv_my_regualr_interesrates_name, (String) map.get("title"));
        holder.setText(R.id.tv_my_regualr_interesrates_amount, NumberFormatUtil.toThousands((String) map.get("sumInvestAmount")));
        holder.setText(R.id.tv_my_regualr_interesrates_interest, NumberFormatUtil.toThousands((String) map.get("sumBidInterest")));
        holder.setText(R.id.tv_my_regualr_interesrates_activityincome, "+" + NumberFormatUtil.toThousands((String) map.get("sumUserActivityIncomeFmt")));
        TextView view = holder.getView(R.id.tv_my_regualr_interesrates_time);
        view.setText(Html.fromHtml("计息日 : <font color='#4a4a4a'>" + (String) map.get("interestDateStr") + "</font>"));
    }
}
