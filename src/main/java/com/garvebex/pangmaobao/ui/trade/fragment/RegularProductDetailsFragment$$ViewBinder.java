/*
 * Connects the nine TextViews of the regular product details layout to the matching fields of the
 * fragment, and releases them again. bind looks up each view by its id in source and casts it to
 * the type of its field. It must run after the layout is inflated and before the fragment writes
 * to any of these fields. unbind sets the same nine fields to null, so the fragment keeps no views
 * once its layout is gone.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class RegularProductDetailsFragment$$ViewBinder<T extends RegularProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by its id and then casts it to the declared type of
   * its field. The quoted string names the field, so a missing id or a wrong type is reported
   * against that field. Every view is required, so a layout that lacks any of these ids makes
   * binding fail at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_risklevel, "field 'tvRegularProductDetailRisklevel'");
    target.tvRegularProductDetailRisklevel = finder.castView(view, R.id.tv_regular_product_detail_risklevel, "field 'tvRegularProductDetailRisklevel'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_money, "field 'tvRegularProductDetailMoney'");
    target.tvRegularProductDetailMoney = finder.castView(view, R.id.tv_regular_product_detail_money, "field 'tvRegularProductDetailMoney'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_enddate, "field 'tvRegularProductDetailEnddate'");
    target.tvRegularProductDetailEnddate = finder.castView(view, R.id.tv_regular_product_detail_enddate, "field 'tvRegularProductDetailEnddate'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_fee, "field 'tvRegularProductDetailFee'");
    target.tvRegularProductDetailFee = finder.castView(view, R.id.tv_regular_product_detail_fee, "field 'tvRegularProductDetailFee'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_max, "field 'tvRegularProductDetailMax'");
    target.tvRegularProductDetailMax = finder.castView(view, R.id.tv_regular_product_detail_max, "field 'tvRegularProductDetailMax'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_raise, "field 'tvRegularProductDetailRaise'");
    target.tvRegularProductDetailRaise = finder.castView(view, R.id.tv_regular_product_detail_raise, "field 'tvRegularProductDetailRaise'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_useloan, "field 'tvRegularProductDetailUseloan'");
    target.tvRegularProductDetailUseloan = finder.castView(view, R.id.tv_regular_product_detail_useloan, "field 'tvRegularProductDetailUseloan'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_riskassessment, "field 'tvRegularProductDetailRiskassessment'");
    target.tvRegularProductDetailRiskassessment = finder.castView(view, R.id.tv_regular_product_detail_riskassessment, "field 'tvRegularProductDetailRiskassessment'");
    view = finder.findRequiredView(source, R.id.tv_regular_product_detail_mayberisk, "field 'tvRegularProductDetailMayberisk'");
    target.tvRegularProductDetailMayberisk = finder.castView(view, R.id.tv_regular_product_detail_mayberisk, "field 'tvRegularProductDetailMayberisk'");
  }

  /**
   * Clears exactly the fields that bind sets. Any field added to bind needs a matching line here,
   * or the fragment keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvRegularProductDetailRisklevel = null;
    target.tvRegularProductDetailMoney = null;
    target.tvRegularProductDetailEnddate = null;
    target.tvRegularProductDetailFee = null;
    target.tvRegularProductDetailMax = null;
    target.tvRegularProductDetailRaise = null;
    target.tvRegularProductDetailUseloan = null;
    target.tvRegularProductDetailRiskassessment = null;
    target.tvRegularProductDetailMayberisk = null;
  }
}
