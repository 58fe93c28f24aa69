/*
 * Binds a MandatoryUpdateDialog to its layout. bind stores the version and update-text views on
 * the target and passes clicks on the update button, with the clicked view, to
 * target.onViewClicked through a debouncing listener. The button gets no field, so unbind clears
 * only the two text views.
 */
package com.garvebex.pangmaobao.ui.main.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class MandatoryUpdateDialog$$ViewBinder<T extends MandatoryUpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_update_now_updateContext, "field 'tvUpdateNowUpdateContext'");
    target.tvUpdateNowUpdateContext = (TextView) finder.castView(view, R.id.tv_update_now_updateContext, "field 'tvUpdateNowUpdateContext'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_now_version, "field 'tvUpdateNowVersion'");
    target.tvUpdateNowVersion = (TextView) finder.castView(view, R.id.tv_update_now_version, "field 'tvUpdateNowVersion'");
    // Only the listener uses this lookup, so the description names just the method.
    view = (View) finder.findRequiredView(source, R.id.btn_mandatory_update, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUpdateNowUpdateContext = null;
    target.tvUpdateNowVersion = null;
  }
}
