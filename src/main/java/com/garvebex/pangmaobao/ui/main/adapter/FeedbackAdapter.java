/*
 * Binds feedback rows, each a map with a "text" entry, by showing that text and a checkbox. Ticks
 * are stored in the shared state map keyed by the text, so a recycled row view shows the tick of
 * the row it now holds.
 */
package com.garvebex.pangmaobao.ui.main.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class FeedbackAdapter extends CommonAdapterForDataChange {

    /**
     * Only ticked texts are kept, each mapped to true. An absent key means unticked. Rows with the
     * same text share one entry.
     */
    public HashMap<String, Boolean> state = new HashMap<String, Boolean>();

    public FeedbackAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        PLog.empty();

    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        /**
         * 二次封装代码，以便于直接处理各自的数据即可
         */
        final Map<String, String> map = (Map<String, String>) item;
        holder.setText(R.id.tv_feedback_text, map.get("text"));
        CheckBox cbx = holder.getView(R.id.cbx_feedback_ischeck);
        // The listener is replaced before the setChecked call below. On a reused view, that call
        // then writes back to this row's own entry and not to the previous row's entry.
        cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    state.put(map.get("text"), true);
                } else {
                    state.remove(map.get("text"));
                }
            }
        });
        // 处理重用显示的情况
        cbx.setChecked(state.get(map.get("text")) == null ? false : (state.get(map.get("text")) ? true : false));
    }
}
