/*
 * Binds the fragment's single WebView from the root view into wbXwwebCash, throwing if the id is
 * missing; unbind sets the field back to null.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class XWWebCashFragment$$ViewBinder<T extends XWWebCashFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.wbXwwebCash = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wb_xwweb_cash, "field 'wbXwwebCash'"), R.id.wb_xwweb_cash, "field 'wbXwwebCash'");
    }

    @Override
    public void unbind(T target) {
        target.wbXwwebCash = null;
    }
}
