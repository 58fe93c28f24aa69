/*
 * Wires the feedback screen's views into a FeedbackActivity instance. bind looks up each view by
 * id in source, casts it into the matching field on the target, and attaches listeners that
 * forward text edits to afterText and clicks to onViewClicked. unbind clears the same six fields
 * again, so it belongs after bind, once the views are no longer needed.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.widget.TitleBar;

/**
 * The type parameter lets one binder serve FeedbackActivity and any subclass. The fields it writes
 * must stay non-private so these direct assignments compile.
 */
public class FeedbackActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.main.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes a layout without this id fail at bind time instead of leaving the
        // field null. The description string names both the field and the method in that error.
        view = finder.findRequiredView(source, R.id.edt_feedback_content, "field 'edtFeedbackContent' and method 'afterText'");
        target.edtFeedbackContent = finder.castView(view, R.id.edt_feedback_content, "field 'edtFeedbackContent'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterText(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_feedback_commit, "field 'tvFeedbackCommit' and method 'onViewClicked'");
        target.tvFeedbackCommit = finder.castView(view, R.id.tv_feedback_commit, "field 'tvFeedbackCommit'");
        // DebouncingOnClickListener passes clicks to doClick through its own filter rather than
        // directly, so rapid repeated taps may not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rcy_feedback, "field 'rcyFeedback'");
        target.rcyFeedback = finder.castView(view, R.id.rcy_feedback, "field 'rcyFeedback'");
        view = finder.findRequiredView(source, R.id.edt_feedback_weixin, "field 'edtFeedbackWeixin'");
        target.edtFeedbackWeixin = finder.castView(view, R.id.edt_feedback_weixin, "field 'edtFeedbackWeixin'");
        view = finder.findRequiredView(source, R.id.tb_account_nickname, "field 'tbFeedback'");
        target.tbFeedback = finder.castView(view, R.id.tb_account_nickname, "field 'tbFeedback'");
        view = finder.findRequiredView(source, R.id.tv_feecback_sum, "field 'tvFeedbackCount'");
        target.tvFeedbackCount = finder.castView(view, R.id.tv_feecback_sum, "field 'tvFeedbackCount'");
        // This view gets a click handler but no field, which is why unbind has nothing to clear
        // for it. Its clicks land in the same onViewClicked switch as the commit button.
        view = finder.findRequiredView(source, R.id.tv_feecback_expand, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtFeedbackContent = null;
        target.tvFeedbackCommit = null;
        target.rcyFeedback = null;
        target.edtFeedbackWeixin = null;
        target.tbFeedback = null;
        target.tvFeedbackCount = null;
    }
}
