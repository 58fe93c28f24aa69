/*
 * Connects a TradeRecordActivity to its layout through ButterKnife. bind stores the title bar,
 * radio group and indicator line in the activity's fields and hooks the three tab buttons to its
 * onCheckedChanged; unbind clears the stored fields.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class TradeRecordActivity$$ViewBinder<T extends TradeRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView does the same if the view has the wrong type.
        view = finder.castView((View) finder.findRequiredView(source, R.id.tb_trade_record, "field 'tbTradeRecord'"), R.id.tb_trade_record, "field 'tbTradeRecord'");
        target.tbTradeRecord = (TitleBar) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rgp_trade_record, "field 'rgpTradeRecord'"), R.id.rgp_trade_record, "field 'rgpTradeRecord'");
        target.rgpTradeRecord = (RadioGroup) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_record_line, "field 'tvTradeRecordLine'"), R.id.tv_trade_record_line, "field 'tvTradeRecordLine'");
        target.tvTradeRecordLine = (TextView) view;
        // The tab buttons are looked up only to attach a listener and are not stored. Each check
        // change, whether on or off, is forwarded with its button to the activity.
        view = (View) finder.findRequiredView(source, R.id.rbtn_trade_record_all, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onCheckedChanged(button, checked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rbtn_trade_record_income, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onCheckedChanged(button, checked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rbtn_trade_record_spending, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onCheckedChanged(button, checked);
            }
        });
    }
    /**
     * Clears only the three stored fields; the listeners set on the tab buttons stay attached to
     * those views.
     */
    @Override
    public void unbind(T target) {target.tbTradeRecord = null;
        target.rgpTradeRecord = null;
        target.tvTradeRecordLine = null;
    }
}
