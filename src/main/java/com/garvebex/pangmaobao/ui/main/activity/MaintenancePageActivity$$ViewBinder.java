/*
 * Finds the single repair-time TextView by id in source and stores it on the target
 * MaintenancePageActivity. findRequiredView makes a layout without that id fail at bind time, and
 * unbind drops the reference.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class MaintenancePageActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.main.activity.MaintenancePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_maintenance_repair_time, "field 'tvMaintenanceRepairTime'");
    target.tvMaintenanceRepairTime = finder.castView(view, R.id.tv_maintenance_repair_time, "field 'tvMaintenanceRepairTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvMaintenanceRepairTime = null;
  }
}
