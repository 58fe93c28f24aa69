/*
 * Shows a maintenance notice whose text is the begin and end times from the launching intent,
 * joined as "begin~end".
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;

import org.mym.plog.PLog;

public class MaintenancePageActivity extends BasePangActivity {

    @Bind(R.id.tv_maintenance_repair_time)
    TextView tvMaintenanceRepairTime;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_maintenance_page;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Extras are not checked. String concatenation turns a missing extra into "null", so
        // passing only beginTime "A" shows "A~null".
        tvMaintenanceRepairTime.setText(getIntent().getStringExtra("beginTime")+"~"+getIntent().getStringExtra("endTime"));
    }
}
