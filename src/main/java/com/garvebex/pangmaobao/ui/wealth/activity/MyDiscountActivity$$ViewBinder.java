/*
 * Wires MyDiscountActivity to its layout. bind looks up the title bar, radio group and underline
 * by id, casts them into the activity's fields, and routes both radio buttons' check changes to
 * the activity's onCheckedChanged. unbind clears the three fields.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

public class MyDiscountActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.wealth.activity.MyDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted name in its message when the id is absent from
    // source, so layout ids and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.tb_my_discount, "field 'tbMyDiscount'");
    target.tbMyDiscount = finder.castView(view, R.id.tb_my_discount, "field 'tbMyDiscount'");
    view = finder.findRequiredView(source, R.id.rgp_my_discount, "field 'rgpMyDiscount'");
    target.rgpMyDiscount = finder.castView(view, R.id.rgp_my_discount, "field 'rgpMyDiscount'");
    view = finder.findRequiredView(source, R.id.tv_my_discount_line, "field 'tvMyDiscountLine'");
    target.tvMyDiscountLine = finder.castView(view, R.id.tv_my_discount_line, "field 'tvMyDiscountLine'");
    view = finder.findRequiredView(source, R.id.rbtn_my_discount_available, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_my_discount_history, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the check-change listeners set in bind stay on the
    // buttons.
    target.tbMyDiscount = null;
    target.rgpMyDiscount = null;
    target.tvMyDiscountLine = null;
  }
}
