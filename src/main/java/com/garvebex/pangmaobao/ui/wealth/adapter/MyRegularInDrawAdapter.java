/*
 * Binds an investment record map to a row and wires its disclosure link. Title and amounts are
 * formatted as in the other row adapters, and the expected end date line becomes a range when an
 * upper-limit date is present. A tap on the disclosure text opens InformationDisclosureActivity
 * with a URL built from disclosureInfoUrl and two ids from the same map.
 */
package com.garvebex.pangmaobao.ui.wealth.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.menu.activity.InformationDisclosureActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;
import java.util.Map;

import org.mym.plog.PLog;

public class MyRegularInDrawAdapter extends CommonAdapterForDataChange {
    /**
     * Base address of the disclosure page; the query string is appended per row on each tap.
     */
    private String disclosureInfoUrl;
    private Context context;

    public MyRegularInDrawAdapter(Context context, int layoutId, List mDatas, String disclosureInfoUrl) {
        super(context, layoutId, mDatas);
        this.disclosureInfoUrl = disclosureInfoUrl;
        this.context = context;
        PLog.empty();
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        final Map map = (Map) o;
        holder.setText(R.id.tv_my_regualr_interesrates_name, (String) map.get("title"));
        String acceptanceTimeFormat = (String) map.get("acceptanceTimeFormat");
        TextView view = holder.getView(R.id.tv_my_regualr_interesrates_time);
        // A non-empty acceptanceTimeToplimitStr turns the line into an end-to-limit range joined
        // by 至; an empty or missing one shows the end date alone.
        if (!TextUtils.isEmpty((CharSequence) map.get("acceptanceTimeToplimitStr"))) {
            view.setText(Html.fromHtml("预计到期日 : <font color='#4a4a4a'>" + (String) map.get("expectInterestEndTimeStr") + "至" + (String) map.get("acceptanceTimeToplimitStr") + "</font>"));
        } else {
            view.setText(Html.fromHtml("预计到期日 : <font color='#4a4a4a'>" + (String) map.get("expectInterestEndTimeStr") + "</font>"));
        }
        holder.setText(R.id.tv_my_regualr_interesrates_amount, NumberFormatUtil.toThousands((String) map.get("sumInvestAmount")));
        holder.setText(R.id.tv_my_regualr_interesrates_interest, NumberFormatUtil.toThousands((String) map.get("sumBidInterest")));
        holder.setText(R.id.tv_my_regualr_interesrates_activityincome, "+" + NumberFormatUtil.toThousands((String) map.get("sumUserActivityIncomeFmt")));
        TextView tvIsClosure = holder.getView(R.id.tv_my_regualr_interesrates_updatetime);
        // The link text and listener are set even when the link is hidden, so a reused row always
        // carries the current record's values.
        if (TextUtils.isEmpty((CharSequence) map.get("merchanismCreditUpdateTimeStr"))) {
            tvIsClosure.setVisibility(View.GONE);
        } else {
            tvIsClosure.setVisibility(View.VISIBLE);
        }
        tvIsClosure.setText("信息披露(" + (String) map.get("merchanismCreditUpdateTimeStr") + "更新)");
        tvIsClosure.setOnClickListener(new View.OnClickListener() {
            /**
             * 信息披露
             */
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The map is final, so the listener reads this row's ids when tapped. With base U,
                // credit id 12 and id 34, the bundle's url is
                // U?merchanismHisAuditAcceptCreditId=12&bidId=34.
                bundle.putString("url", disclosureInfoUrl + "?merchanismHisAuditAcceptCreditId=" + (String) map.get("merchanismHisAuditAcceptCreditId") + "&bidId=" + (String) map.get("id"));
                ActivityLauncher.startActivity(context, bundle, InformationDisclosureActivity.class);
            }
        });
    }
}
