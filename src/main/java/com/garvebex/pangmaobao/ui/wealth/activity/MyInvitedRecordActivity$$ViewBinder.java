/*
 * Binds the title bar, tab radio group and underline view of the invited-record screen into a
 * MyInvitedRecordActivity. It also routes checked changes on both tab radio buttons to the
 * activity's onCheckedChanged. bind must run before the activity touches these fields, and unbind
 * nulls the three fields.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class MyInvitedRecordActivity$$ViewBinder<T extends MyInvitedRecordActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.tbInvitedRecord = (TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.tb_invited_record, "field 'tbInvitedRecord'"), R.id.tb_invited_record, "field 'tbInvitedRecord'");
        target.rgpInvitedRecord = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rgp_invited_record, "field 'rgpInvitedRecord'"), R.id.rgp_invited_record, "field 'rgpInvitedRecord'");
        target.tvInvatedRecordLine = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_invated_record_line, "field 'tvInvatedRecordLine'"), R.id.tv_invated_record_line, "field 'tvInvatedRecordLine'");
        ((CompoundButton)finder.findRequiredView(source, R.id.rbtn_invited_record_investfriend, "method 'onCheckedChanged'")).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        ((CompoundButton)finder.findRequiredView(source, R.id.rbtn_invited_record_uninvestfriend, "method 'onCheckedChanged'")).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the fields are cleared here; the listeners set in bind stay attached to their
        // buttons.
        target.tbInvitedRecord = null;
        target.rgpInvitedRecord = null;
        target.tvInvatedRecordLine = null;
    }
}
