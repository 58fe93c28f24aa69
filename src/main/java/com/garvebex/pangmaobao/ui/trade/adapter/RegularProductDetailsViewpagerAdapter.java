/*
 * Feeds a two-page ViewPager with detail fragments for a regular product. The constructor stores
 * the response text and bid type. getItem passes both, under the keys "response" and "bidType", to
 * whichever fragment it creates. Each fragment is created on first request and kept in a field, so
 * later requests for the same position return the same instance.
 */
package com.garvebex.pangmaobao.ui.trade.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.RegularProductDetailsFragment;
import com.garvebex.pangmaobao.ui.trade.fragment.RegularProjectDetailsFragment;

import org.mym.plog.PLog;

/**
 * 类描述：定期详情
 */
public class RegularProductDetailsViewpagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Cached page-0 fragment; it stays null until getItem(0) first runs, and the field below plays
     * the same role for the second page.
     */
    private RegularProductDetailsFragment regularProductDetailsFragment;
    private RegularProjectDetailsFragment regularProjectDetailsFragment;
    private String response;
    private String bidType;

    public RegularProductDetailsViewpagerAdapter(FragmentManager fm, String response, String bidType) {
        super(fm);
        PLog.empty();
        this.response = response;
        this.bidType = bidType;
        PLog.empty();
    }

    @Override
    public Fragment getItem(int position) {

        BasePangFragment resultFragment;
        // Position 0 gives the product-details fragment. Every other position gives the
        // project-details fragment, which in practice means only position 1, since getCount
        // returns 2.
        switch (position) {
            case 0:
                if(regularProductDetailsFragment==null){
                    Bundle bundle = new Bundle();
                    bundle.putString("response", response);
                    bundle.putString("bidType",bidType);
                    regularProductDetailsFragment = new RegularProductDetailsFragment();
                    // Arguments are attached before the fragment is returned, so they are in place
                    // before the pager adds it.
                    regularProductDetailsFragment.setArguments(bundle);
                }
                resultFragment = regularProductDetailsFragment;
                break;
            default:
                if(regularProjectDetailsFragment==null){
                    Bundle bundle = new Bundle();
                    bundle.putString("response", response);
                    bundle.putString("bidType",bidType);
                    regularProjectDetailsFragment = new RegularProjectDetailsFragment();
                    regularProjectDetailsFragment.setArguments(bundle);

                }
                resultFragment =regularProjectDetailsFragment;
                break;
        }
        return resultFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
