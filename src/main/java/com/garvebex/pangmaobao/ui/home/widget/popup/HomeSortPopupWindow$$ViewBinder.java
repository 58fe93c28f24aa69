/*
 * Binds the sort popup's views for ButterKnife. bind looks up four menu images and a root layout
 * in the inflated source and stores the images in the target's fields. It routes every click to
 * the target's single onViewClicked handler, which tells the views apart by id. unbind clears only
 * the four image fields.
 */
package com.garvebex.pangmaobao.ui.home.widget.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class HomeSortPopupWindow$$ViewBinder<T extends HomeSortPopupWindow> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time
   * with the quoted description instead of leaving a null field. Clicks pass through
   * DebouncingOnClickListener, which ignores a quick repeat click before reaching onViewClicked.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_home_menu_income, "field 'imgHomeMenuIncome' and method 'onViewClicked'");
    target.imgHomeMenuIncome = finder.castView(view, R.id.img_home_menu_income, "field 'imgHomeMenuIncome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_home_menu_sort, "field 'imgHomeMenuSort' and method 'onViewClicked'");
    target.imgHomeMenuSort = finder.castView(view, R.id.img_home_menu_sort, "field 'imgHomeMenuSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_home_menu_lumpsum, "field 'imgHomeMenuLumpsum' and method 'onViewClicked'");
    target.imgHomeMenuLumpsum = finder.castView(view, R.id.img_home_menu_lumpsum, "field 'imgHomeMenuLumpsum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.img_home_menu_term, "field 'imgHomeMenuTerm' and method 'onViewClicked'");
    target.imgHomeMenuTerm = finder.castView(view, R.id.img_home_menu_term, "field 'imgHomeMenuTerm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The root layout gets a click listener but no field, since the target binds no field for it.
    // In the handler its click only dismisses the popup.
    view = finder.findRequiredView(source, R.id.rl_home_sort, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgHomeMenuIncome = null;
    target.imgHomeMenuSort = null;
    target.imgHomeMenuLumpsum = null;
    target.imgHomeMenuTerm = null;
  }
}
