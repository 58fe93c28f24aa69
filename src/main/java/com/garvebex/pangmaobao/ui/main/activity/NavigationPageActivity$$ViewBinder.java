/*
 * Attaches the guide screen's ViewPager, dot container and moving dot to a NavigationPageActivity,
 * and routes the pager's scroll callbacks into onPagerScrolled. unbind nulls the three fields
 * again.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class NavigationPageActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.main.activity.NavigationPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vpg_navigation_page, "field 'vpgNavigationPage' and method 'onPagerScrolled'");
        target.vpgNavigationPage = finder.castView(view, R.id.vpg_navigation_page, "field 'vpgNavigationPage'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager calls this many times during a swipe with the page index and offset
                // fraction. That is what moves the dot step by step rather than once per page.
                target.onPagerScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.ll_navigation_page, "field 'llNavigationPage'");
        target.llNavigationPage = finder.castView(view, R.id.ll_navigation_page, "field 'llNavigationPage'");
        view = finder.findRequiredView(source, R.id.img_navigation_circle, "field 'imgNavigationCircle'");
        target.imgNavigationCircle = finder.castView(view, R.id.img_navigation_circle, "field 'imgNavigationCircle'");
    }

    @Override
    public void unbind(T target) {
        target.vpgNavigationPage = null;
        target.llNavigationPage = null;
        target.imgNavigationCircle = null;
    }
}
