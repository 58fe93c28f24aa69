/*
 * Binds each invitee map to a row: an avatar loaded from imgPrefix plus the headImgUrl value, a
 * 1-based rank, and the formatted mobile number and creation time.
 */
package com.garvebex.pangmaobao.ui.wealth.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;
import com.garvebex.pangmaobao.util.glide.GlideImageLoader;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class InvitedRecordAdapter extends CommonAdapterForDataChange {
    private Context context;
    private String imgPrefix;

    /**
     * Must be called before rows are bound, since convert prepends imgPrefix to every headImgUrl.
     */
    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public InvitedRecordAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
        PLog.empty();
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        Map map = (Map) o;
        ImageView cimgInvitedRecordHead = holder.getView(R.id.cimg_invited_record_head);
        GlideImageLoader.load(context, imgPrefix + (String) map.get("headImgUrl"), cimgInvitedRecordHead);
        // The rank is the list position plus one, so the first row shows "1".
        holder.setText(R.id.tv_invited_record_no, (position + 1) + "");
        holder.setText(R.id.tv_invited_record_phone, (String) map.get("mobileFmt"));
        holder.setText(R.id.tv_invited_record_date, (String) map.get("createTimeFmt"));
    }
}
