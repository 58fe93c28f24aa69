/*
 * Connects the views of fragment_xwpurchase_money to the fragment's fields and forwards their
 * events: clicks go to onClick, edits of the amount box go to afterText, and checkbox changes go
 * to onCheckedChanged. bind must run before the fragment reads any view field, and unbind clears
 * those fields again. Each lookup pairs a layout id with a description naming the field or method,
 * so a missing or wrongly typed view is reported under that name.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.ClearEditText;

/**
 * Typed on T, so it also binds subclasses of the fragment, writing straight into their
 * package-visible fields.
 */
public class XWPurchaseMoneyFragment$$ViewBinder<T extends XWPurchaseMoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_name, "field 'tvPurchaseName'");
        target.tvPurchaseName = (TextView) finder.castView(view, R.id.tv_xwpurchase_name, "field 'tvPurchaseName'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_remaining_canbuy, "field 'tvPurchaseRemainingCanbuy'");
        target.tvPurchaseRemainingCanbuy = (TextView) finder.castView(view, R.id.tv_xwpurchase_remaining_canbuy, "field 'tvPurchaseRemainingCanbuy'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_annualized_returns, "field 'tvPurchaseAnnualizedReturns'");
        target.tvPurchaseAnnualizedReturns = (TextView) finder.castView(view, R.id.tv_xwpurchase_annualized_returns, "field 'tvPurchaseAnnualizedReturns'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_time_limit, "field 'tvPurchaseTimeLimit'");
        target.tvPurchaseTimeLimit = (TextView) finder.castView(view, R.id.tv_xwpurchase_time_limit, "field 'tvPurchaseTimeLimit'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_my_canuse, "field 'tvPurchaseMyCanuse'");
        target.tvPurchaseMyCanuse = (TextView) finder.castView(view, R.id.tv_xwpurchase_my_canuse, "field 'tvPurchaseMyCanuse'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_recharge, "field 'tvPurchaseRecharge' and method 'onClick'");
        target.tvPurchaseRecharge = (TextView) finder.castView(view, R.id.tv_xwpurchase_recharge, "field 'tvPurchaseRecharge'");
        // The debouncing listener filters rapid repeated taps before they reach onClick. This
        // matters most for the confirm button, where each accepted click can open dialogs or send
        // a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback on
        // afterText; the other two watcher methods are left empty. afterText reads the checkbox
        // and label fields bound further down, so the box's text must not change until bind
        // returns.
        view = finder.findRequiredView(source, R.id.edt_xwpurchase_money, "field 'edtPurchaseMoney' and method 'afterText'");
        target.edtPurchaseMoney = (ClearEditText) finder.castView(view, R.id.edt_xwpurchase_money, "field 'edtPurchaseMoney'");
        ((TextView) view).addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        target.afterText(editable);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_coupons, "field 'tvPurchaseCoupons'");
        target.tvPurchaseCoupons = (TextView) finder.castView(view, R.id.tv_xwpurchase_coupons, "field 'tvPurchaseCoupons'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_prospective_earningsearnings, "field 'tvPurchaseProspectiveEarnings'");
        target.tvPurchaseProspectiveEarnings = (TextView) finder.castView(view, R.id.tv_xwpurchase_prospective_earningsearnings, "field 'tvPurchaseProspectiveEarnings'");
        // Checked changes pass the button and its state through unchanged, and onCheckedChanged
        // switches on the button id.
        view = finder.findRequiredView(source, R.id.cbx_xwpurchase_prospective_earning, "field 'cbxPurchaseProspectiveEarning' and method 'onCheckedChanged'");
        target.cbxPurchaseProspectiveEarning = (CheckBox) finder.castView(view, R.id.cbx_xwpurchase_prospective_earning, "field 'cbxPurchaseProspectiveEarning'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        target.onCheckedChanged(button, isChecked);
                    }
                });
        // The confirm button shares the same onClick as the other links; onClick tells them apart
        // only by view id.
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_comfirm_buy, "field 'tvPurchaseConfirmBuy' and method 'onClick'");
        target.tvPurchaseConfirmBuy = (TextView) finder.castView(view, R.id.tv_xwpurchase_comfirm_buy, "field 'tvPurchaseConfirmBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_predict_time, "field 'tvPurchasePredictTime'");
        target.tvPurchasePredictTime = (TextView) finder.castView(view, R.id.tv_xwpurchase_predict_time, "field 'tvPurchasePredictTime'");
        // The coupon row is bound for clicks even when initData later disables or hides it, so
        // whether it responds depends on its enabled state and visibility at runtime.
        view = finder.findRequiredView(source, R.id.reout_xwpurchase_more, "field 'reoutPurchaseMore' and method 'onClick'");
        target.reoutPurchaseMore = (RelativeLayout) finder.castView(view, R.id.reout_xwpurchase_more, "field 'reoutPurchaseMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_money_more, "field 'tvPurchaseMoneyMore'");
        target.tvPurchaseMoneyMore = (TextView) finder.castView(view, R.id.tv_xwpurchase_money_more, "field 'tvPurchaseMoneyMore'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_annualized_tag, "field 'tvXwpurchaseAnnualizedTag'");
        target.tvXwpurchaseAnnualizedTag = (TextView) finder.castView(view, R.id.tv_xwpurchase_annualized_tag, "field 'tvXwpurchaseAnnualizedTag'");
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_risk_disclosure, "field 'tvXwpurchaseRiskDisclosure' and method 'onClick'");
        target.tvXwpurchaseRiskDisclosure = (TextView) finder.castView(view, R.id.tv_xwpurchase_risk_disclosure, "field 'tvXwpurchaseRiskDisclosure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_transfer_and_service, "field 'tvXwpurchaseTransferAndService' and method 'onClick'");
        target.tvXwpurchaseTransferAndService = (TextView) finder.castView(view, R.id.tv_xwpurchase_transfer_and_service, "field 'tvXwpurchaseTransferAndService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_prospective_activityearn, "field 'tvXwpurchaseProspectiveActivityearn'");
        target.tvXwpurchaseProspectiveActivityearn = (TextView) finder.castView(view, R.id.tv_xwpurchase_prospective_activityearn, "field 'tvXwpurchaseProspectiveActivityearn'");
        // This view has no field and is looked up only to attach a click handler, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_xwpurchase_lender, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tvPurchaseName = null;
        target.tvPurchaseRemainingCanbuy = null;
        target.tvPurchaseAnnualizedReturns = null;
        target.tvPurchaseTimeLimit = null;
        target.tvPurchaseMyCanuse = null;
        target.tvPurchaseRecharge = null;
        target.edtPurchaseMoney = null;
        target.tvPurchaseCoupons = null;
        target.tvPurchaseProspectiveEarnings = null;
        target.cbxPurchaseProspectiveEarning = null;
        target.tvPurchaseConfirmBuy = null;
        target.tvPurchasePredictTime = null;
        target.reoutPurchaseMore = null;
        target.tvPurchaseMoneyMore = null;
        target.tvXwpurchaseAnnualizedTag = null;
        target.tvXwpurchaseRiskDisclosure = null;
        target.tvXwpurchaseTransferAndService = null;
        target.tvXwpurchaseProspectiveActivityearn = null;
    }
}
