/*
 * First-run guide: pages come from NavigationPageAdapter in a ViewPager, and a dot slides along a
 * row as the user swipes. process clears the first-launch flag, keeps the widths of the row and
 * the dot updated before each draw, and takes the dot's starting screen x. onPagerScrolled then
 * maps scroll progress to an x offset and animates the dot from the previous offset to the new
 * one.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnPageChange;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.adapter.NavigationPageAdapter;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.mym.plog.PLog;

public class NavigationPageActivity extends BasePangActivity {

    @Bind(R.id.vpg_navigation_page)
    ViewPager vpgNavigationPage;
    @Bind(R.id.ll_navigation_page)
    LinearLayout llNavigationPage;
    @Bind(R.id.img_navigation_circle)
    ImageView imgNavigationCircle;
    /**
     * 移动点动画起始位置
     */
    private int fromX;
    /**
     * 显示圆点的容器的宽度
     */
    private int llNavigationPageWidth;
    /**
     * 滑动点的宽度
     */
    private int imgNavigationCircleWidth;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_navigation_page;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The flag is written as soon as the guide opens, so LoadingActivity skips the guide on
        // the next launch even if the user leaves early.
        PreferenceUtil.writeBoolean("isFirstLoading", false);
        // Widths are only known after layout, so they are read in pre-draw listeners. Returning
        // true lets each draw go ahead, and the listeners stay registered, refreshing both widths
        // before every draw.
        llNavigationPage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                llNavigationPageWidth = llNavigationPage.getMeasuredWidth();
                return true;
            }
        });
        imgNavigationCircle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgNavigationCircleWidth = imgNavigationCircle.getMeasuredWidth();
                return true;
            }
        });
        // fromX starts as the dot's screen x at this moment and is then replaced by each computed
        // toX.
        int[] location = new int[2];
        imgNavigationCircle.getLocationOnScreen(location);
        fromX = location[0];
        NavigationPageAdapter navigationPageAdapter = new NavigationPageAdapter(getSupportFragmentManager());
        vpgNavigationPage.setAdapter(navigationPageAdapter);
    }

    //监听viewPager滑动状态以改变圆点位置
    @OnPageChange(value = R.id.vpg_navigation_page, callback = OnPageChange.Callback.PAGE_SCROLLED)
    public void onPagerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress times the free travel gives the offset. With a 300 px row and a 20 px
        // dot, position 0 at offset 0.5 gives 0.5 × 280 = 140.
        int toX = (int) ((position + positionOffset) * (llNavigationPageWidth - imgNavigationCircleWidth));
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        //设置移动动画的时长
        translateAnimation.setDuration(200);
        //保持动画移动后的状态
        translateAnimation.setFillAfter(true);
        // Saving toX makes the next animation start where this one ended, and setFillAfter keeps
        // the dot there between callbacks.
        fromX = toX;
        imgNavigationCircle.startAnimation(translateAnimation);
    }
}
