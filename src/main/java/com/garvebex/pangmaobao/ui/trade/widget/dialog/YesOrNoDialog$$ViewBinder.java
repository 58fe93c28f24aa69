/*
 * Binds YesOrNoDialog's layout through ButterKnife: the title TextView is stored in
 * tvYesornoTitle, and the close image plus the yes and no buttons each get a click handler
 * forwarding to onViewClicked. unbind clears only the stored field.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class YesOrNoDialog$$ViewBinder<T extends com.garvebex.pangmaobao.ui.trade.widget.dialog.YesOrNoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yesorno_title, "field 'tvYesornoTitle'");
    // castView types the required view as the TextView field; if the id is missing,
    // findRequiredView fails with the given field description.
    target.tvYesornoTitle = finder.castView(view, R.id.tv_yesorno_title, "field 'tvYesornoTitle'");
    view = finder.findRequiredView(source, R.id.img_yesorno_dialog_delete, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // All three handlers share one method, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.btn_yesorno_dialog_yes, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yesorno_dialog_no, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvYesornoTitle = null;
  }
}
