/*
 * Connects the password-change screen's views to ModifyLoginPasswordActivity. bind looks up the
 * three password inputs and the confirm view in source, stores each one in the target's field, and
 * routes events to the activity. Each finished edit in an input calls the matching
 * on...PasswordChanged method, and clicks on the confirm view call onClick. unbind clears the four
 * fields, so it must follow bind, and no field may be read afterwards.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class ModifyLoginPasswordActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.activity.ModifyLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a layout without this input cannot bind; the same id is then cast to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.edt_modify_login_password_oldpassword, "field 'edtModifyLoginPasswordOldpassword' and method 'onOldPasswordChanged'");
        target.edtModifyLoginPasswordOldpassword = finder.castView(view, R.id.edt_modify_login_password_oldpassword, "field 'edtModifyLoginPasswordOldpassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onOldPasswordChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_modify_login_password_newpassword, "field 'edtModifyLoginPasswordNewpassword' and method 'onNewPasswordChanged'");
        target.edtModifyLoginPasswordNewpassword = finder.castView(view, R.id.edt_modify_login_password_newpassword, "field 'edtModifyLoginPasswordNewpassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onNewPasswordChanged(p0);
            }
        });
        // The layout id spelling differs from the field name; both must stay exactly as written
        // for the lookup to match the layout and the assignment to match the activity's field.
        view = finder.findRequiredView(source, R.id.edt_modify_login_password_comfrimpassword, "field 'edtModifyLoginPasswordConfirmPassword' and method 'onConfirmPasswordChanged'");
        target.edtModifyLoginPasswordConfirmPassword = finder.castView(view, R.id.edt_modify_login_password_comfrimpassword, "field 'edtModifyLoginPasswordConfirmPassword'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onConfirmPasswordChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_login_password_comfirm, "field 'tvModifyLoginPasswordConfirm' and method 'onClick'");
        target.tvModifyLoginPasswordConfirm = finder.castView(view, R.id.tv_forget_login_password_comfirm, "field 'tvModifyLoginPasswordConfirm'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap does not start two password-change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the text watchers and click listener added in bind remain
        // attached to the views.
        target.edtModifyLoginPasswordOldpassword = null;
        target.edtModifyLoginPasswordNewpassword = null;
        target.edtModifyLoginPasswordConfirmPassword = null;
        target.tvModifyLoginPasswordConfirm = null;
    }
}
