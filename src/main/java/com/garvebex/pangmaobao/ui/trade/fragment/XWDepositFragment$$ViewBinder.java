/*
 * Connects the deposit fragment to its layout. It looks up the amount input, the limit label and
 * the deposit button by id and stores them in the target's fields. Every change to the amount text
 * is forwarded to afterText, and each button click to onClick. unbind clears all three fields, so
 * the target must not touch them after it runs.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.ClearEditText;

public class XWDepositFragment$$ViewBinder<T extends XWDepositFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description when the id is absent; the found view is
        // kept in view so the same object also gets the text watcher below.
        view = (View) finder.findRequiredView(source, R.id.edt_xwdeposit_money, "field 'edtXwdepositMoney' and method 'afterText'");
        target.edtXwdepositMoney = (ClearEditText) finder.castView(view, R.id.edt_xwdeposit_money, "field 'edtXwdepositMoney'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterText(editable);
            }
        });
        target.tvXwdepositLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xwdeposit_limit, "field 'tvXwdepositLimit'"), R.id.tv_xwdeposit_limit, "field 'tvXwdepositLimit'");
        view = (View) finder.findRequiredView(source, R.id.btn_xwdeposit_deposit, "field 'btnXwdepositDeposit' and method 'onClick'");
        target.btnXwdepositDeposit = (Button) finder.castView(view, R.id.btn_xwdeposit_deposit, "field 'btnXwdepositDeposit'");
        // The debouncing listener suppresses rapid repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtXwdepositMoney = null;
        target.tvXwdepositLimit = null;
        target.btnXwdepositDeposit = null;
    }

}
