/*
 * Shows a dimmed drop-down sort menu whose three option icons (income, lumpsum, term) fan out from
 * a central sort icon and slide back on close. showAsDropDown dims the host window and then opens
 * the menu. Tapping the sort icon toggles between openMenu and closeMenu by the expanded flag.
 * Tapping an option updates the option icons from sortParams, animates the menu shut and calls the
 * matching CloseListener method. A finished close animation dismisses the popup, and the dismiss
 * listener calls onClose, runs closeMenu and restores full window alpha.
 */
package com.garvebex.pangmaobao.ui.home.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.home.listener.CloseListener;
import com.garvebex.pangmaobao.util.DensityUtil;
import com.garvebex.pangmaobao.util.WindowUtil;
import com.garvebex.pangmaobao.widget.popup.BasePopup;

import java.util.Map;

import org.mym.plog.PLog;

public class HomeSortPopupWindow extends BasePopup {
    @Bind(R.id.img_home_menu_income)
    ImageView imgHomeMenuIncome;
    @Bind(R.id.img_home_menu_sort)
    ImageView imgHomeMenuSort;
    @Bind(R.id.img_home_menu_lumpsum)
    ImageView imgHomeMenuLumpsum;
    @Bind(R.id.img_home_menu_term)
    ImageView imgHomeMenuTerm;
    /**
     * Set when openMenu or closeMenu starts its animations, not when they end, so a tap during the
     * 300 ms slide already sees the new state.
     */
    private boolean expanded;
    /**
     * Sort state read on option taps: sequenceType names the active option ("1" income, "2"
     * lumpsum, "3" term, empty for none), and sequenceOrder "1" picks the des icon. It must be
     * assigned before any option is tapped.
     */
    public Map<String, String> sortParams;

    public void setOnMenuCloseListener(CloseListener menuCloseListener) {
        this.menuCloseListener = menuCloseListener;
    }

    /**
     * Receives onClose on dismissal and one of onIncomeClose, onLumpsumClose or onTermClose on
     * option taps. It must be set through setOnMenuCloseListener before the popup is shown or
     * tapped.
     */
    private CloseListener menuCloseListener;
    private Activity activity;


    /**
     * The content view is built here, so the bound image fields exist before any show call.
     */
    public HomeSortPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(activity);
    }

    private void initView(final Activity activity) {
        PLog.empty();
        View view = activity.getLayoutInflater().inflate(R.layout.popup_home_sort, null);
        ButterKnife.bind(this, view);
        view.setFocusable(true);
        // On dismissal the listener is told first, then the options animate back, and the activity
        // window returns to full opacity, undoing the 0.7 dim applied on show.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuCloseListener.onClose();
                closeMenu();
                WindowUtil.setWindowAlpha(activity, 1f);
            }
        });
        this.setContentView(view);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is dimmed before the popup appears, and openMenu runs only after super has
        // shown it.
        WindowUtil.setWindowAlpha(activity, 0.7f);
        super.showAsDropDown(anchor, xoff, yoff);
        openMenu();
    }

    public void open(final ImageView view, int relatedX, int relatedY) {
        // Offsets are 60 dp times the direction arguments, each -1, 0 or 1 in the calls here. At a
        // density of 2, 60 dp is 120 px, so income with (0, -1) slides on Y from 0 to -120 px and
        // stays put on X.
        final float translationX = DensityUtil.dipToPixels(activity, 60) * relatedX;
        final float translationY = DensityUtil.dipToPixels(activity, 60) * relatedY;

        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationX", 0, translationX),
                PropertyValuesHolder.ofFloat("translationY", 0, translationY));

        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(300);

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // All three options become visible as soon as any one open animation starts, since
                // each open call adds this listener.
                imgHomeMenuIncome.setVisibility(View.VISIBLE);
                imgHomeMenuLumpsum.setVisibility(View.VISIBLE);
                imgHomeMenuTerm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                super.onAnimationEnd(animation);
            }
        });
        objectAnimator.start();

        expanded = true;
    }

    public void close(final ImageView view, int relatedX, int relatedY) {
        final float translationX = DensityUtil.dipToPixels(activity, 60) * relatedX;
        final float translationY = DensityUtil.dipToPixels(activity, 60) * relatedY;

        // Reverses the open path, from the offset back to the resting position, with the same 300
        // ms accelerating curve.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationX", translationX, 0),
                PropertyValuesHolder.ofFloat("translationY", translationY, 0));

        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(300);

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When a close animation ends, the options are hidden and the popup is dismissed,
                // so choosing an option both slides the icons back and closes the popup.
                imgHomeMenuIncome.setVisibility(View.GONE);
                imgHomeMenuLumpsum.setVisibility(View.GONE);
                imgHomeMenuTerm.setVisibility(View.GONE);
                dismiss();
            }
        });
        objectAnimator.start();

        expanded = false;
    }

    /**
     * Income moves up, lumpsum left and term down by 60 dp each; the sort icon itself never moves.
     */
    private void openMenu() {
        //设置菜单位置
        open(imgHomeMenuIncome, 0, -1);
        open(imgHomeMenuLumpsum, -1, 0);
        open(imgHomeMenuTerm, 0, 1);
    }

    /**
     * Uses the same direction pairs as openMenu, so each icon slides back from the exact offset it
     * reached.
     */
    private void closeMenu() {
        close(imgHomeMenuIncome, 0, -1);
        close(imgHomeMenuLumpsum, -1, 0);
        close(imgHomeMenuTerm, 0, 1);
    }

    /**
     * Resets the three option icons to their normal images without touching sortParams or the
     * expanded flag.
     */
    public void clear() {
        imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_normal);
        imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_normal);
        imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_normal);
    }

    @OnClick({R.id.rl_home_sort, R.id.img_home_menu_sort, R.id.img_home_menu_income, R.id.img_home_menu_lumpsum, R.id.img_home_menu_term})
    public void onViewClicked(View view) {
        // One handler serves all five bound views, told apart by id. The root layout only
        // dismisses, which through the dismiss listener also closes the menu.
        switch (view.getId()) {
            case R.id.rl_home_sort:
                dismiss();
                break;
            case R.id.img_home_menu_sort:
                //设置动画
                if (expanded)
                    closeMenu();
                else
                    openMenu();
                break;
            // Icon choice for income: an empty sequenceType shows des. With "1", sequenceOrder "1"
            // shows des and anything else shows order. Any other type shows des and resets the
            // other two icons to normal. sortParams is read before the listener is called.
            case R.id.img_home_menu_income:
                //执行收益切换
                if (TextUtils.isEmpty(sortParams.get("sequenceType"))) {
                    imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_des);
                } else if (sortParams.get("sequenceType").equals("1")) {
                    // sequenceOrder is read only when the active type matches this option.
                    if (sortParams.get("sequenceOrder").equals("1")) {
                        imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_des);
                    } else {
                        imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_order);
                    }
                } else {
                    imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_des);
                    imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_normal);
                    imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_normal);
                }
                closeMenu();
                menuCloseListener.onIncomeClose();
                break;
            // Same rule as income, keyed to sequenceType "2" and ending with onLumpsumClose.
            case R.id.img_home_menu_lumpsum:
                //执行起投切换
                if (TextUtils.isEmpty(sortParams.get("sequenceType"))) {
                    imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_des);
                } else if (sortParams.get("sequenceType").equals("2")) {
                    if (sortParams.get("sequenceOrder").equals("1")) {
                        imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_des);
                    } else {
                        imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_order);
                    }
                } else {
                    imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_des);
                    imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_normal);
                    imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_normal);
                }
                closeMenu();
                menuCloseListener.onLumpsumClose();
                break;
            // Same rule keyed to sequenceType "3" and ending with onTermClose.
            case R.id.img_home_menu_term:
                //执行期限切换
                if (TextUtils.isEmpty(sortParams.get("sequenceType"))) {
                    imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_des);
                } else if (sortParams.get("sequenceType").equals("3")) {
                    if (sortParams.get("sequenceOrder").equals("1")) {
                        imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_des);
                    } else {
                        imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_order);
                    }
                } else {
                    imgHomeMenuTerm.setBackgroundResource(R.mipmap.icon_home_term_des);
                    imgHomeMenuLumpsum.setBackgroundResource(R.mipmap.icon_home_lumpsum_normal);
                    imgHomeMenuIncome.setBackgroundResource(R.mipmap.icon_home_income_normal);
                }
                closeMenu();
                menuCloseListener.onTermClose();
                break;
        }
    }
}
