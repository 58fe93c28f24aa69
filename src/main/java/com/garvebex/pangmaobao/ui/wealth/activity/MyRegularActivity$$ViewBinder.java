/*
 * Wires the activity's views and listeners once the layout is inflated. bind looks up each
 * required view by id and casts it into the matching field of the target. It also attaches
 * listeners that forward events to the target's handler methods, and unbind clears the stored view
 * fields. bind must run before the activity reads any of these fields, and the activity's handlers
 * assume every lookup succeeded.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrodex.ScrollableLayout;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class MyRegularActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.wealth.activity.MyRegularActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception when the id is missing from source, and the
   * quoted description names the field or methods in that error. castView then casts to the
   * declared field type, so a view of another type fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_my_regular, "field 'tbMyRegular'");
    target.tbMyRegular = finder.castView(view, R.id.tb_my_regular, "field 'tbMyRegular'");
    view = finder.findRequiredView(source, R.id.tv_my_regular_totalincome, "field 'tvMyRegularTotalincome'");
    target.tvMyRegularTotalincome = finder.castView(view, R.id.tv_my_regular_totalincome, "field 'tvMyRegularTotalincome'");
    view = finder.findRequiredView(source, R.id.tv_my_regular_capital, "field 'tvMyRegularCapital'");
    target.tvMyRegularCapital = finder.castView(view, R.id.tv_my_regular_capital, "field 'tvMyRegularCapital'");
    view = finder.findRequiredView(source, R.id.tv_my_regular_income, "field 'tvMyRegularIncome'");
    target.tvMyRegularIncome = finder.castView(view, R.id.tv_my_regular_income, "field 'tvMyRegularIncome'");
    view = finder.findRequiredView(source, R.id.rgp_my_regular, "field 'rgpMyRegular'");
    target.rgpMyRegular = finder.castView(view, R.id.rgp_my_regular, "field 'rgpMyRegular'");
    view = finder.findRequiredView(source, R.id.tv_my_regular_line, "field 'tvMyRegularLine'");
    target.tvMyRegularLine = finder.castView(view, R.id.tv_my_regular_line, "field 'tvMyRegularLine'");
    // The pager is both stored and given one page-change listener. Scroll-state changes are
    // dropped, scroll offsets drive the underline animation, and page selection keeps the radio
    // tabs in step.
    view = finder.findRequiredView(source, R.id.vpg_my_regular, "field 'vpgMyRegular', method 'onPageSelected', and method 'onPagerScrolled'");
    target.vpgMyRegular = finder.castView(view, R.id.vpg_my_regular, "field 'vpgMyRegular'");
    ((android.support.v4.view.ViewPager) view).setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPagerScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }
    });
    view = finder.findRequiredView(source, R.id.sll_my_regular, "field 'sllMyRegular'");
    target.sllMyRegular = finder.castView(view, R.id.sll_my_regular, "field 'sllMyRegular'");
    // The three tab buttons are looked up only to attach listeners and are not kept as fields. All
    // three forward to the single target.onCheckedChanged, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rbtn_myregular_in_draw, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_my_regular_interest_rates, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_myregular_have_honour, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
  }

  /**
   * Clears only the eight view fields set in bind; the listeners attached there stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.tbMyRegular = null;
    target.tvMyRegularTotalincome = null;
    target.tvMyRegularCapital = null;
    target.tvMyRegularIncome = null;
    target.rgpMyRegular = null;
    target.tvMyRegularLine = null;
    target.vpgMyRegular = null;
    target.sllMyRegular = null;
  }
}
