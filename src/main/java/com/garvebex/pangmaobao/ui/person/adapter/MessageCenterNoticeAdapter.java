/*
 * Adapter for message-center notices: convert fills each row's title and date views from the map
 * item's title and createTimeFmt entries.
 */
package com.garvebex.pangmaobao.ui.person.adapter;

import android.content.Context;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

/**
 * 消息中心消息展示
 */
public class MessageCenterNoticeAdapter extends CommonAdapterForDataChange {


    public MessageCenterNoticeAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        // A non-Map item or a non-String value throws ClassCastException, while an absent key
        // passes null to setText.
        Map<String, Object> map = (Map<String, Object>) item;
        viewHolder.setText(R.id.tv_message_center_notice_title, (String) map.get("title"));
        viewHolder.setText(R.id.tv_message_center_notice_date, (String) map.get("createTimeFmt"));
    }
}
