/*
 * Connects a TradeRecordDetailActivity to its layout through ButterKnife. bind looks up the title
 * bar, the flag view and nine text views by id and stores each in the matching field; unbind sets
 * all eleven fields back to null. The activity's ButterKnife.bind call in onCreate is what runs
 * this binder's bind.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class TradeRecordDetailActivity$$ViewBinder<T extends TradeRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch holder reused by every lookup; each value is copied into its field
        // right after.
        View view;
        // The title bar shares its id name with the trade record list screen; lookups are made
        // only within the view tree passed as source.
        view = finder.castView((View) finder.findRequiredView(source, R.id.tb_trade_record, "field 'tbTradeRecord'"), R.id.tb_trade_record, "field 'tbTradeRecord'");
        target.tbTradeRecord = (TitleBar) view;
        // castView converts the found view to the field's type and puts the quoted description in
        // its error if the type does not match; findRequiredView fails in the same way when the id
        // is absent.
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_sum, "field 'tvTradeRecordDetailSum'"), R.id.tv_trade_record_detail_sum, "field 'tvTradeRecordDetailSum'");
        target.tvTradeRecordDetailSum = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_date, "field 'tvTradeRecordDetailDate'"), R.id.tv_trade_record_detail_date, "field 'tvTradeRecordDetailDate'");
        target.tvTradeRecordDetailDate = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_bankname, "field 'tvTradeRecordDetailBankname'"), R.id.tv_trade_record_detail_bankname, "field 'tvTradeRecordDetailBankname'");
        target.tvTradeRecordDetailBankname = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_product_deposit_time, "field 'tvTradeRecordDetailProductDepositTime'"), R.id.tv_trade_record_detail_product_deposit_time, "field 'tvTradeRecordDetailProductDepositTime'");
        target.tvTradeRecordDetailProductDepositTime = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_state, "field 'tvTradeRecordDetailState'"), R.id.tv_trade_record_detail_state, "field 'tvTradeRecordDetailState'");
        target.tvTradeRecordDetailState = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_dealtime, "field 'tvTradeRecordDetailDealtime'"), R.id.tv_trade_record_detail_dealtime, "field 'tvTradeRecordDetailDealtime'");
        target.tvTradeRecordDetailDealtime = (TextView) view;
        // The flag field is a plain View, so its lookup needs no castView step.
        view = (View) finder.findRequiredView(source, R.id.v_trade_record_detail_flag, "field 'vTradeRecordDetailFlag'");
        target.vTradeRecordDetailFlag = (View) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_depositstate, "field 'tvTradeRecordDetailDepositstate'"), R.id.tv_trade_record_detail_depositstate, "field 'tvTradeRecordDetailDepositstate'");
        target.tvTradeRecordDetailDepositstate = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_reason, "field 'tvTradeRecordDetailReason'"), R.id.tv_trade_record_detail_reason, "field 'tvTradeRecordDetailReason'");
        target.tvTradeRecordDetailReason = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_detail_arrived, "field 'tvTradeRecordDetailArrived'"), R.id.tv_trade_record_detail_arrived, "field 'tvTradeRecordDetailArrived'");
        target.tvTradeRecordDetailArrived = (TextView) view;
    }
    /**
     * Nulls every field that bind set, eleven in all, so the activity keeps no references to views
     * after unbinding.
     */
    @Override
    public void unbind(T target) {target.tbTradeRecord = null;
        target.tvTradeRecordDetailSum = null;
        target.tvTradeRecordDetailDate = null;
        target.tvTradeRecordDetailBankname = null;
        target.tvTradeRecordDetailProductDepositTime = null;
        target.tvTradeRecordDetailState = null;
        target.tvTradeRecordDetailDealtime = null;
        target.vTradeRecordDetailFlag = null;
        target.tvTradeRecordDetailDepositstate = null;
        target.tvTradeRecordDetailReason = null;
        target.tvTradeRecordDetailArrived = null;
    }
}
