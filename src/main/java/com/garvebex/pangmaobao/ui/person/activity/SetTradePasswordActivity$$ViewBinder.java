/*
 * Binds the trade-password screen's title bar into SetTradePasswordActivity's field. bind fails if
 * the layout lacks that id, and unbind sets the field back to null.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class SetTradePasswordActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.activity.SetTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tb_set_trade_password, "field 'tbSetTradePassword'");
        target.tbSetTradePassword = finder.castView(view, R.id.tb_set_trade_password, "field 'tbSetTradePassword'");
    }

    @Override
    public void unbind(T target) {
        target.tbSetTradePassword = null;
    }
}
