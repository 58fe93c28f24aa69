/*
 * Wires a DownloadDialog to its inflated layout. bind looks up five required views by id in
 * source, casts each one to its field type and stores it on the target. It also sends clicks on
 * the action button to target.onViewClicked through a debouncing listener. unbind nulls those five
 * fields, so the target's views must not be used after it.
 */
package com.garvebex.pangmaobao.ui.main.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class DownloadDialog$$ViewBinder<T extends DownloadDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // so a renamed or removed view breaks binding here instead of leaving a null field to fail
    // later.
    view = (View) finder.findRequiredView(source, R.id.tv_download_status, "field 'tvDownloadStatus'");
    target.tvDownloadStatus = (TextView) finder.castView(view, R.id.tv_download_status, "field 'tvDownloadStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_download_percent, "field 'tvDownloadPercent'");
    target.tvDownloadPercent = (TextView) finder.castView(view, R.id.tv_download_percent, "field 'tvDownloadPercent'");
    view = (View) finder.findRequiredView(source, R.id.pg_download, "field 'pgDownload'");
    target.pgDownload = (ProgressBar) finder.castView(view, R.id.pg_download, "field 'pgDownload'");
    view = (View) finder.findRequiredView(source, R.id.tv_download_size, "field 'tvDownloadSize'");
    target.tvDownloadSize = (TextView) finder.castView(view, R.id.tv_download_size, "field 'tvDownloadSize'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.btn_download_action, "field 'btnDownloadAction' and method 'onViewClicked'");
    target.btnDownloadAction = (Button) finder.castView(view, R.id.btn_download_action, "field 'btnDownloadAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDownloadStatus = null;
    target.tvDownloadPercent = null;
    target.pgDownload = null;
    target.tvDownloadSize = null;
    target.btnDownloadAction = null;
  }
}
