/*
 * Supplies the four navigation pages of a pager. getCount fixes the number of pages at 4. getItem
 * creates each page fragment the first time its position is asked for, keeps it in a field and
 * returns that same instance afterwards.
 */
package com.garvebex.pangmaobao.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.main.fragment.NavigationPageFirstFragment;
import com.garvebex.pangmaobao.ui.main.fragment.NavigationPageFourthFragment;
import com.garvebex.pangmaobao.ui.main.fragment.NavigationPageSecondFragment;
import com.garvebex.pangmaobao.ui.main.fragment.NavigationPageThirdFragment;

/**
 * Describe:导航页面Adapter
 */

public class NavigationPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Each cached page starts null and is filled by getItem on first request. The fields live as
     * long as this adapter does.
     */
    private NavigationPageFirstFragment navigationPageFirstFragment;

    private NavigationPageSecondFragment navigationPageSecondFragment;
    private NavigationPageThirdFragment navigationPageThreeFragment;
    private NavigationPageFourthFragment navigationPageFourFragment;


    public NavigationPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only 0, 1 and 2 have their own branches. Any other position falls to the fourth page. For
     * example, 3 returns the fourth page, and so would 7 or -1.
     */
    @Override
    public Fragment getItem(int location) {
        BasePangFragment basePangFragment;
        if (location == 0) {
            if (navigationPageFirstFragment == null) {
                navigationPageFirstFragment = new NavigationPageFirstFragment();

            }
            basePangFragment = navigationPageFirstFragment;

        } else if (location == 1) {
            if (navigationPageSecondFragment == null) {
                navigationPageSecondFragment = new NavigationPageSecondFragment();
            }
            basePangFragment = navigationPageSecondFragment;
        } else if (location == 2) {
            if (navigationPageThreeFragment == null) {
                navigationPageThreeFragment = new NavigationPageThirdFragment();
            }
            basePangFragment = navigationPageThreeFragment;
        } else {
            if (navigationPageFourFragment == null) {
                navigationPageFourFragment = new NavigationPageFourthFragment();

            }
            basePangFragment = navigationPageFourFragment;
        }
        return basePangFragment;
    }

    @Override
    public int getCount() {

        // This must match the branches in getItem. Positions 0 to 3 map to the four distinct
        // pages.
        return 4;
    }
}
