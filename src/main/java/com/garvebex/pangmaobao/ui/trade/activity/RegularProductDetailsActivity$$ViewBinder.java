/*
 * Connects RegularProductDetailsActivity's annotated fields and handlers to its layout through
 * ButterKnife. bind finds each required view in source by id, casts it to the field's type and
 * stores it on the target. For the two radio buttons, the buy bar and the pager, it also attaches
 * listeners that call the activity's onCheckedChanged, onClick, onPageSelected and
 * onPagerScrolled. unbind clears the same fields afterwards. Every id used by the activity's
 * annotations must exist in the layout, since each lookup is required.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrodex.ScrollableLayout;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

/**
 * T is bounded by the activity so that the listeners can call its handler methods and assign its
 * fields directly.
 */
public class RegularProductDetailsActivity$$ViewBinder<T extends RegularProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The last argument names the field, so a missing or mis-typed view reports which binding
    // failed.
    target.tvMyRegularProductSevenyear = finder.castView(finder.<View>findRequiredView(source, R.id.tv_my_regualr_product_sevenyear, "field 'tvMyRegularProductSevenyear'"), R.id.tv_my_regualr_product_sevenyear, "field 'tvMyRegularProductSevenyear'");
    target.tvRegularProductPurchasedPeople = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regualr_product_purchased_people, "field 'tvRegularProductPurchasedPeople'"), R.id.tv_regualr_product_purchased_people, "field 'tvRegularProductPurchasedPeople'");
    target.tvRegularProductPercent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_percent, "field 'tvRegularProductPercent'"), R.id.tv_regular_product_percent, "field 'tvRegularProductPercent'");
    // castView returns the view as the field's type, SeekBar; a view of another type at this id
    // fails here with the field name from the last argument.
    target.sbRegularProductPercent = finder.castView(finder.<View>findRequiredView(source, R.id.sb_regular_product_percent, "field 'sbRegularProductPercent'"), R.id.sb_regular_product_percent, "field 'sbRegularProductPercent'");
    target.tvRegularProductTotal = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_total, "field 'tvRegularProductTotal'"), R.id.tv_regular_product_total, "field 'tvRegularProductTotal'");
    target.tvRegularProductRemainder = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_remainder, "field 'tvRegularProductRemainder'"), R.id.tv_regular_product_remainder, "field 'tvRegularProductRemainder'");
    target.tvRegularProductTimeLimit = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_time_limit, "field 'tvRegularProductTimeLimit'"), R.id.tv_regular_product_time_limit, "field 'tvRegularProductTimeLimit'");
    target.tvRegularProductMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_money, "field 'tvRegularProductMoney'"), R.id.tv_regular_product_money, "field 'tvRegularProductMoney'");
    target.tvRegularProductValueday = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_valueday, "field 'tvRegularProductValueday'"), R.id.tv_regular_product_valueday, "field 'tvRegularProductValueday'");
    target.tvRegularProductRepayment = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_repayment, "field 'tvRegularProductRepayment'"), R.id.tv_regular_product_repayment, "field 'tvRegularProductRepayment'");
    target.rgpRegularProduct = finder.castView(finder.<View>findRequiredView(source, R.id.rgp_regular_product, "field 'rgpRegularProduct'"), R.id.rgp_regular_product, "field 'rgpRegularProduct'");
    target.tvRegularProductLine = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_line, "field 'tvRegularProductLine'"), R.id.tv_regular_product_line, "field 'tvRegularProductLine'");
    target.tvRealnameAuthenticationRemaining = finder.castView(finder.<View>findRequiredView(source, R.id.tv_realname_authentication_remaining, "field 'tvRealnameAuthenticationRemaining'"), R.id.tv_realname_authentication_remaining, "field 'tvRealnameAuthenticationRemaining'");
    target.llRegularProductPercent = finder.castView(finder.<View>findRequiredView(source, R.id.ll_regualr_product_percent, "field 'llRegularProductPercent'"), R.id.ll_regualr_product_percent, "field 'llRegularProductPercent'");
    // Reused for views that need both a field and a listener, so one lookup serves both steps.
    View view;
    // This description names the handler as well, since the view is required for both.
    view = finder.findRequiredView(source, R.id.rbtn_regular_product_productdetail, "field 'rbtnRegularProductProductdetail' and method 'onCheckedChanged'");
    target.rbtnRegularProductProductdetail = finder.castView(view, R.id.rbtn_regular_product_productdetail, "field 'rbtnRegularProductProductdetail'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Both radio buttons forward to one handler, which tells them apart by buttonView's id.
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    // Bound the same way as the first radio button, with its own listener instance calling the
    // same handler.
    view = finder.findRequiredView(source, R.id.rbtn_regular_product_projectdetail, "field 'rbtnRegularProductProjectdetail' and method 'onCheckedChanged'");
    target.rbtnRegularProductProjectdetail = finder.castView(view, R.id.rbtn_regular_product_projectdetail, "field 'rbtnRegularProductProjectdetail'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.linout_realname_authentication_buynow, "field 'linoutRealnameAuthenticationBuynow' and method 'onClick'");
    target.linoutRealnameAuthenticationBuynow = finder.castView(view, R.id.linout_realname_authentication_buynow, "field 'linoutRealnameAuthenticationBuynow'");
    // DebouncingOnClickListener drops a click that follows the previous one too closely, then
    // calls doClick, which forwards to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // clickedView is the buy bar, so onClick's switch reaches its only real case.
          target.onClick(clickedView);
        }
      });
    target.tbRegularProductDetail = finder.castView(finder.<View>findRequiredView(source, R.id.tb_regualr_product_detail, "field 'tbRegularProductDetail'"), R.id.tb_regualr_product_detail, "field 'tbRegularProductDetail'");
    target.tvRegularProductBuynow = finder.castView(finder.<View>findRequiredView(source, R.id.tv_regular_product_buynow, "field 'tvRegularProductBuynow'"), R.id.tv_regular_product_buynow, "field 'tvRegularProductBuynow'");
    target.tvRegularProductTag = finder.castView(finder.<View>findRequiredView(source, R.id.tv_my_regular_product_tag, "field 'tvRegularProductTag'"), R.id.tv_my_regular_product_tag, "field 'tvRegularProductTag'");
    target.sllRegularProductDetails = finder.castView(finder.<View>findRequiredView(source, R.id.sll_regular_product_details, "field 'sllRegularProductDetails'"), R.id.sll_regular_product_details, "field 'sllRegularProductDetails'");
    // One pager listener serves both pager annotations; setOnPageChangeListener replaces any
    // listener set on the pager earlier.
    view = finder.findRequiredView(source, R.id.vpg_regular_product_details, "field 'vpgRegularProductDetails', method 'onPageSelected', and method 'onPagerScrolled'");
    target.vpgRegularProductDetails = finder.castView(view, R.id.vpg_regular_product_details, "field 'vpgRegularProductDetails'");
    ((ViewPager) view).setOnPageChangeListener(
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          // Forwarded unchanged; the activity uses position both to check the matching radio
          // button and to pick the scroll target.
          target.onPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          // The pager's onPageScrolled reaches the activity as onPagerScrolled, with the same
          // three arguments.
          target.onPagerScrolled(position, positionOffset, positionOffsetPixels);
        }

        // The activity has no handler for scroll-state changes, so this stays empty.
        @Override
        public void onPageScrollStateChanged(int state) {
        }
      });
  }

  /**
   * Clears every field that bind assigned; the listeners attached in bind stay on their views. A
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvMyRegularProductSevenyear = null;
    target.tvRegularProductPurchasedPeople = null;
    target.tvRegularProductPercent = null;
    target.sbRegularProductPercent = null;
    target.tvRegularProductTotal = null;
    target.tvRegularProductRemainder = null;
    target.tvRegularProductTimeLimit = null;
    target.tvRegularProductMoney = null;
    target.tvRegularProductValueday = null;
    target.tvRegularProductRepayment = null;
    target.rgpRegularProduct = null;
    target.tvRegularProductLine = null;
    target.tvRealnameAuthenticationRemaining = null;
    target.llRegularProductPercent = null;
    target.rbtnRegularProductProductdetail = null;
    target.rbtnRegularProductProjectdetail = null;
    target.linoutRealnameAuthenticationBuynow = null;
    target.tbRegularProductDetail = null;
    target.tvRegularProductBuynow = null;
    target.tvRegularProductTag = null;
    target.sllRegularProductDetails = null;
    target.vpgRegularProductDetails = null;
  }
}
