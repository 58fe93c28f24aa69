/*
 * Supplies the three pages of a view pager, all fed from one JSON response string that the
 * constructor parses once. getItem sends position 0, position 1 and every other position to three
 * different fragment types. It builds each fragment on its first request and keeps it in a field,
 * so later requests for that position get the same instance. Each fragment gets the raw content of
 * one or two response keys as string arguments, stored under the same key names.
 */
package com.garvebex.pangmaobao.ui.wealth.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyRegularInDrawFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyRegularHaveHonourFragment;
import com.garvebex.pangmaobao.ui.wealth.fragment.MyRegularInterestRatesFragment;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;

import org.mym.plog.PLog;

/**
 * 描述：存量定期，在途定期，回款定期 pager适配
 */
public class MyRegularViewpageAdapter extends FragmentStatePagerAdapter {
    /**
     * Parsed response shared by all three page builders; getItem only looks up keys in it and
     * never parses again.
     */
    private ResponseData jsonResultHelper;
    /**
     * One cached instance per page, null until getItem first asks for that position and returned
     * as is after that.
     */
    private MyRegularInterestRatesFragment myRegularInterestRatesFragment;
    private MyRegularInDrawFragment myRegularInDrawFragment;
    private MyRegularHaveHonourFragment myRegularHaveHonourFragment;

    public MyRegularViewpageAdapter(FragmentManager fm, String jsonResult) {
        super(fm);
        jsonResultHelper = ResponseParser.helper(jsonResult);
        PLog.empty();
    }

    @Override
    public Fragment getItem(int position) {
        BasePangFragment basePangFragment = null;
        if (position == 0) {
            if (myRegularInterestRatesFragment == null) {
                Bundle bundle = new Bundle();
                // The key is read only when the fragment is first created, so later getItem calls
                // reuse the arguments already set.
                bundle.putString("notInterest", jsonResultHelper.getContentByKey("notInterest"));
                myRegularInterestRatesFragment = new MyRegularInterestRatesFragment();
                myRegularInterestRatesFragment.setArguments(bundle);
            }
            basePangFragment = myRegularInterestRatesFragment;
        } else if (position == 1) {
            if (myRegularInDrawFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("interesting", jsonResultHelper.getContentByKey("interesting"));
                bundle.putString("disclosureInfoUrl", jsonResultHelper.getContentByKey("disclosureInfoUrl"));
                myRegularInDrawFragment = new MyRegularInDrawFragment();
                myRegularInDrawFragment.setArguments(bundle);
            }
            basePangFragment = myRegularInDrawFragment;
        } else {
            if (myRegularHaveHonourFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("finishList", jsonResultHelper.getContentByKey("finishList"));
                myRegularHaveHonourFragment = new MyRegularHaveHonourFragment();
                myRegularHaveHonourFragment.setArguments(bundle);
            }
            basePangFragment = myRegularHaveHonourFragment;
        }
        return basePangFragment;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem: a larger count would hand back the third page's
        // fragment for every extra position.
        return 3;
    }
}
