/*
 * Adapter for the my-messages list in the message center: convert fills each row from one map
 * item, putting notificationContent in the title view and createTimeFmt in the date view, and
 * hides the detail link on every row.
 */
package com.garvebex.pangmaobao.ui.person.adapter;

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
 * 消息中心-我的消息
 */
public class MessageCenterMyMessageAdapter extends CommonAdapterForDataChange {

    public MessageCenterMyMessageAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        // Items must be maps with String values; any other type throws ClassCastException, and a
        // missing key passes null to setText.
        Map<String, Object> map = (Map<String, Object>) item;
        viewHolder.setText(R.id.tv_message_center_notice_title, (String) map.get("notificationContent"));
        viewHolder.setText(R.id.tv_message_center_notice_date, (String) map.get("createTimeFmt"));

        TextView textView = viewHolder.getView(R.id.tv_message_center_detail_go);
        textView.setVisibility(View.GONE);
    }

}
