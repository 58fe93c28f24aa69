/*
 * Shows the third navigation page. loadContentLayout returns its layout resource after an empty
 * log call, and process leaves the page without further setup.
 */
package com.garvebex.pangmaobao.ui.main.fragment;

import android.os.Bundle;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;

import org.mym.plog.PLog;

public class NavigationPageThirdFragment extends BasePangFragment {


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_navigation_page_three;
    }

    @Override
    protected void process(Bundle savedInstanceState) {


    }
}
