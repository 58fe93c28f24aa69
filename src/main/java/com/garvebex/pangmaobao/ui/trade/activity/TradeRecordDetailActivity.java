/*
 * Shows the details of one recharge from the query result passed in the launching intent. process
 * parses that result and, only when its code is 000000, fills the amount, dates, bank memo and
 * status label; any other code leaves the views as the layout defines them.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class TradeRecordDetailActivity extends BasePangActivity {

    @Bind(R.id.tb_trade_record)
    TitleBar tbTradeRecord;
    @Bind(R.id.tv_trade_record_detail_sum)
    TextView tvTradeRecordDetailSum;
    @Bind(R.id.tv_trade_record_detail_date)
    TextView tvTradeRecordDetailDate;
    @Bind(R.id.tv_trade_record_detail_bankname)
    TextView tvTradeRecordDetailBankname;
    @Bind(R.id.tv_trade_record_detail_product_deposit_time)
    TextView tvTradeRecordDetailProductDepositTime;
    @Bind(R.id.tv_trade_record_detail_state)
    TextView tvTradeRecordDetailState;
    @Bind(R.id.tv_trade_record_detail_dealtime)
    TextView tvTradeRecordDetailDealtime;
    @Bind(R.id.v_trade_record_detail_flag)
    View vTradeRecordDetailFlag;
    @Bind(R.id.tv_trade_record_detail_depositstate)
    TextView tvTradeRecordDetailDepositstate;
    @Bind(R.id.tv_trade_record_detail_reason)
    TextView tvTradeRecordDetailReason;
    @Bind(R.id.tv_trade_record_detail_arrived)
    TextView tvTradeRecordDetailArrived;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder once the superclass's onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_trade_record_detail;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The result is a JSON string in the appRechargeQueryResult extra, while the amount comes
        // from a separate amount extra.
        ResponseData parser = ResponseParser.helper(getIntent().getStringExtra("appRechargeQueryResult"));
        if (parser.getResCode().equals("000000")){
                // The amount from its own extra gets a leading plus sign after thousands
                // formatting.
                tvTradeRecordDetailSum.setText("+"+ NumberFormatUtil.toThousands(getIntent().getStringExtra("amount")));
                tvTradeRecordDetailDate.setText(parser.getContentByKey("createTime"));
                tvTradeRecordDetailBankname.setText(parser.getContentByKey("bankMemo"));
                // Three views show createTime; the deposit-state view shows updateTime, and the
                // reason view reads the key tvTradeRecordDetailstate.
                tvTradeRecordDetailProductDepositTime.setText(parser.getContentByKey("createTime"));
                tvTradeRecordDetailDealtime.setText(parser.getContentByKey("createTime"));
                tvTradeRecordDetailDepositstate.setText(parser.getContentByKey("updateTime"));
                tvTradeRecordDetailReason.setText(parser.getContentByKey("tvTradeRecordDetailstate"));
            // Status 0 shows the recharge-failed label; every other status value shows recharge
            // succeeded.
            if (parser.getContentByKey("status").equals("0")){
                tvTradeRecordDetailArrived.setText("充值失败");
            }else {
                tvTradeRecordDetailArrived.setText("充值成功");
            }
        }
    }
}
