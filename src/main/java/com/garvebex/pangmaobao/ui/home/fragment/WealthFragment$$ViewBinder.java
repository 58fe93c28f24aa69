/*
 * Connects a WealthFragment to its inflated layout for ButterKnife. bind looks up nine views by
 * resource id and stores them in the fragment's fields. It also attaches debouncing click
 * listeners to seven more views, and each of those forwards to the fragment's single onClick. The
 * Finder decides how ids are resolved against source, so the same code works with whatever root
 * object it is given. unbind nulls the nine stored views so the fragment stops holding them once
 * its view is gone. The id-to-field pairs here mirror the @Bind and @OnClick annotations in
 * WealthFragment.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

/**
 * Generic over T so one binder also serves subclasses of WealthFragment; the fields it writes must
 * stay non-private because they are assigned directly.
 */
public class WealthFragment$$ViewBinder<T extends com.garvebex.pangmaobao.ui.home.fragment.WealthFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view goes through findRequiredView and then castView. The first fails with an error
     * naming the field when the id is absent from source, and the second fails when the view is
     * not the declared type. A layout change therefore surfaces at bind time rather than as a
     * later null or cast error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Holds each click listener only long enough to attach it; it is reused for all seven
        // listeners and not kept after bind returns.
        Object unbinder;

        // The quoted field name is only used to build the error message if the lookup or cast
        // fails.
        view = (View) finder.findRequiredView(source, R.id.tv_wealth_yesterday_income, "field 'tvWealthYesterdayIncome'");
        target.tvWealthYesterdayIncome = (TextView) finder.castView(view, R.id.tv_wealth_yesterday_income, "field 'tvWealthYesterdayIncome'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_total_income, "field 'tvWealthTotalIncome'");
        target.tvWealthTotalIncome = (TextView) finder.castView(view, R.id.tv_wealth_total_income, "field 'tvWealthTotalIncome'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_total_assets, "field 'tvWealthTotalAssets'");
        target.tvWealthTotalAssets = (TextView) finder.castView(view, R.id.tv_wealth_total_assets, "field 'tvWealthTotalAssets'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_account_balance, "field 'tvWealthAccountBalance'");
        target.tvWealthAccountBalance = (TextView) finder.castView(view, R.id.tv_wealth_account_balance, "field 'tvWealthAccountBalance'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_my_regularnum, "field 'tvWealthMyRegularnum'");
        target.tvWealthMyRegularnum = (TextView) finder.castView(view, R.id.tv_wealth_my_regularnum, "field 'tvWealthMyRegularnum'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_my_invatationnum, "field 'tvWealthMyInvatationnum'");
        target.tvWealthMyInvatationnum = (TextView) finder.castView(view, R.id.tv_wealth_my_invatationnum, "field 'tvWealthMyInvatationnum'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_my_discountnum, "field 'tvWealthMyDiscountnum'");
        target.tvWealthMyDiscountnum = (TextView) finder.castView(view, R.id.tv_wealth_my_discountnum, "field 'tvWealthMyDiscountnum'");

        // The title bar is cast to the custom TitleBar widget, so the layout must use that widget
        // class at tb_wealth.
        view = (View) finder.findRequiredView(source, R.id.tb_wealth, "field 'tbWealth'");
        target.tbWealth = (TitleBar) finder.castView(view, R.id.tb_wealth, "field 'tbWealth'");

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_my_currentnum, "field 'tvWealthMyCurrentnum'");
        target.tvWealthMyCurrentnum = (TextView) finder.castView(view, R.id.tv_wealth_my_currentnum, "field 'tvWealthMyCurrentnum'");

        // From here on, views are only looked up to receive a listener and are not stored; the
        // description names onClick so a missing id reports which binding failed.
        view = (View) finder.findRequiredView(source, R.id.ll_wealth_trading_record, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to
        // the main thread has run. A quick double tap therefore does not start two requests or two
        // activities, and doClick passes the tapped view so onClick can switch on its id.
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_cash, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        view = (View) finder.findRequiredView(source, R.id.tv_wealth_deposit, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        view = (View) finder.findRequiredView(source, R.id.reout_wealth_my_current, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        view = (View) finder.findRequiredView(source, R.id.reout_wealth_my_regular, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        view = (View) finder.findRequiredView(source, R.id.reout_wealth_my_invitaion, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);

        // The seven ids given listeners here are the same seven listed in the fragment's @OnClick
        // annotation.
        view = (View) finder.findRequiredView(source, R.id.reout_wealth_my_discount, "method 'onClick'");
        unbinder = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        ((View) view).setOnClickListener((DebouncingOnClickListener) unbinder);
    }

    /**
     * Clears only the nine stored view references; the click listeners are left on their views.
     */
    @Override
    public void unbind(T target) {
        target.tvWealthYesterdayIncome = null;
        target.tvWealthTotalIncome = null;
        target.tvWealthTotalAssets = null;
        target.tvWealthAccountBalance = null;
        target.tvWealthMyRegularnum = null;
        target.tvWealthMyInvatationnum = null;
        target.tvWealthMyDiscountnum = null;
        target.tbWealth = null;
        target.tvWealthMyCurrentnum = null;

    }

}
