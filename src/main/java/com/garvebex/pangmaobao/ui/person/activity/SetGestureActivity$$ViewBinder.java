/*
 * Attaches the gesture-setup screen's views to SetGestureActivity. The tip text, the pattern lock
 * view and the next-set view are looked up by id and cast into the target's fields. Clicks on the
 * next-set view reach onClick through a debouncing listener. unbind nulls the same three fields
 * and must only follow bind.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class SetGestureActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.activity.SetGestureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_set_gesture_tip, "field 'tvSetGestureTip'");
        target.tvSetGestureTip = finder.castView(view, R.id.tv_set_gesture_tip, "field 'tvSetGestureTip'");
        view = finder.findRequiredView(source, R.id.ges_pwd_lock, "field 'gesPwdLock'");
        target.gesPwdLock = finder.castView(view, R.id.ges_pwd_lock, "field 'gesPwdLock'");
        // Only this view gets a listener; the tip and the lock view are just stored.
        view = finder.findRequiredView(source, R.id.tv_set_gesture_nextset, "field 'tvSetGestureNextset' and method 'onClick'");
        target.tvSetGestureNextset = finder.castView(view, R.id.tv_set_gesture_nextset, "field 'tvSetGestureNextset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSetGestureTip = null;
        target.gesPwdLock = null;
        target.tvSetGestureNextset = null;
    }
}
