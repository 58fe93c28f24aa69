/*
 * Supplies the two home tabs to a ViewPager. Position 0 is the exclusive fragment and any other
 * position is the preferred one. Each fragment is created on first request and the same instance
 * is returned afterwards.
 */
package com.garvebex.pangmaobao.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.home.fragment.HomeExclusiveFragment;
import com.garvebex.pangmaobao.ui.home.fragment.HomePreferredFragment;

/**
 * 首页ViewPager
 */

public class HomeViewpagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Cached instances, so if the pager asks for a page again after destroying it, the same
     * fragment object is handed back instead of a new one.
     */
    private HomeExclusiveFragment homeExclusiveFragment;
    private HomePreferredFragment homePreferredFragment;

    public HomeViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BasePangFragment fragment = null;
        if (position == 0) {
            if (homeExclusiveFragment == null)
                homeExclusiveFragment = new HomeExclusiveFragment();
            fragment=homeExclusiveFragment;
        } else {
            if (homePreferredFragment == null)
                homePreferredFragment = new HomePreferredFragment();
            fragment=homePreferredFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two, so the pager only requests positions 0 and 1.
        return 2;
    }
}
