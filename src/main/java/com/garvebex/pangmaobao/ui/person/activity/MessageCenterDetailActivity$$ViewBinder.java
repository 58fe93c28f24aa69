/*
 * Binds MessageCenterDetailActivity's WebView and TitleBar fields by id, with findRequiredView
 * failing when either is missing from the layout. No listeners are attached. unbind clears both
 * references.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class MessageCenterDetailActivity$$ViewBinder<T extends MessageCenterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.wvMessageCenterDetail = finder.castView(finder.findRequiredView(source, R.id.wv_message_center_detail, "field 'wvMessageCenterDetail'"), R.id.wv_message_center_detail, "field 'wvMessageCenterDetail'");
        target.tbMessageCenter = finder.castView(finder.findRequiredView(source, R.id.tb_message_center, "field 'tbMessageCenter'"), R.id.tb_message_center, "field 'tbMessageCenter'");
    }

    @Override
    public void unbind(T target) {
        target.wvMessageCenterDetail = null;
        target.tbMessageCenter = null;
    }
}
