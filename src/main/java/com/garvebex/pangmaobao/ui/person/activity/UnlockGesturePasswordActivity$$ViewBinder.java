/*
 * Connects UnlockGesturePasswordActivity to its layout. bind looks up the prompt text and the
 * gesture view by id, casts them into the activity's fields, and wires the forget-password text to
 * the activity's onClick. unbind clears the two fields again.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class UnlockGesturePasswordActivity$$ViewBinder<T extends UnlockGesturePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unlock_gesture_password, "field 'tvUnlockGesturePassword'");
    target.tvUnlockGesturePassword = finder.castView(view, R.id.tv_unlock_gesture_password, "field 'tvUnlockGesturePassword'");
    view = finder.findRequiredView(source, R.id.ges_unlock_gesture_password, "field 'gesUnlockGesturePassword'");
    target.gesUnlockGesturePassword = finder.castView(view, R.id.ges_unlock_gesture_password, "field 'gesUnlockGesturePassword'");
    // This view is not kept in a field; only its click listener refers to the activity.
    // DebouncingOnClickListener passes a click on to onClick and ignores further clicks that
    // arrive before it resets.
    view = finder.findRequiredView(source, R.id.tv_unlock_gesture_password_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUnlockGesturePassword = null;
    target.gesUnlockGesturePassword = null;
  }
}
