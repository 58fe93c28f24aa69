/*
 * Wires LoginActivity's views for ButterKnife: bind looks up each required view in source by id,
 * casts it into the activity field, and attaches listeners that forward the close click to onClick
 * and both radio buttons' checked changes to onCheckedChanged. bind has to run before the
 * activity's process touches any of these fields. unbind only nulls the fields; the listeners stay
 * on the views.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string ends up in the exception message when findRequiredView finds no
        // view with this id.
        view = finder.findRequiredView(source, R.id.tv_login_delete, "field 'tvLoginDelete' and method 'onClick'");
        target.tvLoginDelete = finder.castView(view, R.id.tv_login_delete, "field 'tvLoginDelete'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.rgpLogin = finder.castView(finder.findRequiredView(source, R.id.rgp_login, "field 'rgpLogin'"), R.id.rgp_login, "field 'rgpLogin'");
        target.tvLoginLine = finder.castView(finder.findRequiredView(source, R.id.tv_login_line, "field 'tvLoginLine'"), R.id.tv_login_line, "field 'tvLoginLine'");
        // The same view variable is reused so the found button can get both its field and its
        // listener.
        view = finder.findRequiredView(source, R.id.rbtn_login_login, "field 'rbtnLoginLogin' and method 'onCheckedChanged'");
        target.rbtnLoginLogin = finder.castView(view, R.id.rbtn_login_login, "field 'rbtnLoginLogin'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        // Both radio buttons route to one method, which tells them apart by
                        // buttonView.getId().
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        view = finder.findRequiredView(source, R.id.rbtn_login_register, "field 'rbtnLoginRegister' and method 'onCheckedChanged'");
        target.rbtnLoginRegister = finder.castView(view, R.id.rbtn_login_register, "field 'rbtnLoginRegister'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        target.onCheckedChanged(buttonView, isChecked);
                    }
                });
        target.flLogin = finder.castView(finder.findRequiredView(source, R.id.fl_login, "field 'flLogin'"), R.id.fl_login, "field 'flLogin'");
    }

    /**
     * Clears the view references only; nothing is detached from the views.
     */
    @Override
    public void unbind(T target) {
        target.tvLoginDelete = null;
        target.rgpLogin = null;
        target.tvLoginLine = null;
        target.rbtnLoginLogin = null;
        target.rbtnLoginRegister = null;
        target.flLogin = null;
    }
}
