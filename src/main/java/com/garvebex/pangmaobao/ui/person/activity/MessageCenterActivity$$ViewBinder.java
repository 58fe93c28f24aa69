/*
 * Wires MessageCenterActivity's views for ButterKnife: bind finds the underline and radio group by
 * id and stores them in the activity, then attaches listeners on both radio buttons that forward
 * checked changes to onCheckedChanged. The buttons themselves are not kept in fields, so unbind
 * nulls only the two bound fields, leaving the listeners in place.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvMessageCenterLine = finder.castView(finder.findRequiredView(source, R.id.tv_message_center_line, "field 'tvMessageCenterLine'"), R.id.tv_message_center_line, "field 'tvMessageCenterLine'");
        target.rgpMessageCenter = finder.castView(finder.findRequiredView(source, R.id.rgp_message_center, "field 'rgpMessageCenter'"), R.id.rgp_message_center, "field 'rgpMessageCenter'");
        View view;
        // Looked up only to attach the listener; findRequiredView still fails when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.rbtn_message_center_notice, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        // Same forwarding as the notice button; onCheckedChanged distinguishes the two by view id.
        view = finder.findRequiredView(source, R.id.rbtn_message_center_mymessage, "method 'onCheckedChanged'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tvMessageCenterLine = null;
        target.rgpMessageCenter = null;
    }
}
