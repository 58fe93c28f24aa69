/*
 * Wires the cash-out fragment's six views into its fields once its layout exists. It also routes
 * the amount field's after-text event to the fragment's afterText, and clicks on the fill-all and
 * cash buttons to its onClick. bind has to run before the fragment reads any of these fields.
 * unbind only nulls the fields again.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class XWCashMoneyFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.fragment.XWCashMoneyFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description in its message when the id is absent, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edt_xwcash_money, "field 'edtXwcashMoney' and method 'afterText'");
    target.edtXwcashMoney = finder.castView(view, R.id.edt_xwcash_money, "field 'edtXwcashMoney'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xwcash_all, "field 'tvXwcashAll' and method 'onClick'");
    target.tvXwcashAll = finder.castView(view, R.id.tv_xwcash_all, "field 'tvXwcashAll'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are display-only, so they are looked up and cast with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.tv_xwcash_poundage, "field 'tvXwcashPoundage'");
    target.tvXwcashPoundage = finder.castView(view, R.id.tv_xwcash_poundage, "field 'tvXwcashPoundage'");
    view = finder.findRequiredView(source, R.id.tv_xwcash_limit, "field 'tvXwcashLimit'");
    target.tvXwcashLimit = finder.castView(view, R.id.tv_xwcash_limit, "field 'tvXwcashLimit'");
    view = finder.findRequiredView(source, R.id.tv_xwcash_count, "field 'tvXwcashCount'");
    target.tvXwcashCount = finder.castView(view, R.id.tv_xwcash_count, "field 'tvXwcashCount'");
    // The cash button shares the same onClick as the fill-all button; the fragment tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_xwcash_cash, "field 'tvXwcashCash' and method 'onClick'");
    target.tvXwcashCash = finder.castView(view, R.id.tv_xwcash_cash, "field 'tvXwcashCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not remove the listeners set in bind; they stay on the views until
    // those are discarded.
    target.edtXwcashMoney = null;
    target.tvXwcashAll = null;
    target.tvXwcashPoundage = null;
    target.tvXwcashLimit = null;
    target.tvXwcashCount = null;
    target.tvXwcashCash = null;
  }
}
