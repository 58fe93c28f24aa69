/*
 * Screen that only supplies its layout to the base activity and does no further setup in process.
 */
package com.garvebex.pangmaobao.ui.wealth.activity;

import android.os.Bundle;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;

import org.mym.plog.PLog;

public class MyCurrentActivity extends BasePangActivity {
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_current;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
