/*
 * Fills each trade-record row from a map of strings. The order type's display name, the status
 * name and the creation time go into their text views, and the amount gets a sign chosen by the
 * order-type code. Code "00" also colours the type label orange; every other code colours it dark
 * grey.
 */
package com.garvebex.pangmaobao.ui.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

/**
 * 类描述：交易记录适配器
 */
public class TradeRecordAdapter extends CommonAdapterForDataChange {
    public TradeRecordAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Items must be Map<String, String> with an "orderType" key, or the cast or the first
        // equals call fails.
        Map<String, String> data = (Map<String, String>) item;
        TextView orderType = holder.getView(R.id.tv_trade_record_type);

        if (data.get("orderType").equals("00")) {
            orderType.setTextColor(Color.parseColor("#ffb441"));
            holder.setText(R.id.tv_trade_record_money, "¥+" + NumberFormatUtil.toThousands(data.get("amount")));
        } else {
            orderType.setTextColor(Color.parseColor("#4a4a4a"));
        }
        // Codes "01" and "03" show a minus sign, and "02" and "04" a plus; for example, "03" with
        // amount "1500" shows "¥-" followed by the thousands-formatted 1500. Codes outside "00" to
        // "04" leave the amount text unset here.
        if (data.get("orderType").equals("01")) {
            holder.setText(R.id.tv_trade_record_money, "¥-" + NumberFormatUtil.toThousands(data.get("amount")));
        }
        if (data.get("orderType").equals("02")) {
            holder.setText(R.id.tv_trade_record_money, "¥+" + NumberFormatUtil.toThousands(data.get("amount")));
        }
        if (data.get("orderType").equals("03")) {
            holder.setText(R.id.tv_trade_record_money, "¥-" + NumberFormatUtil.toThousands(data.get("amount")));
        }
        if (data.get("orderType").equals("04")) {
            holder.setText(R.id.tv_trade_record_money, "¥+" + NumberFormatUtil.toThousands(data.get("amount")));
        }
        orderType.setText(data.get("orderTypeShowName"));
        holder.setText(R.id.tv_trade_record_status, data.get("statusShowName"));
        holder.setText(R.id.tv_trade_record_time, data.get("createTime"));
    }
}
