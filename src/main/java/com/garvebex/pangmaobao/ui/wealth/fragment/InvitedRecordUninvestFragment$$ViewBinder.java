/*
 * Wires the fragment's xrcyInvitedRecord field to the view with id xrcy_invited_record, and bind
 * fails through findRequiredView when the layout does not contain that view.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class InvitedRecordUninvestFragment$$ViewBinder<T extends InvitedRecordUninvestFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xrcy_invited_record, "field 'xrcyInvitedRecord'");
        target.xrcyInvitedRecord = finder.castView(view, R.id.xrcy_invited_record, "field 'xrcyInvitedRecord'");
    }

    @Override
    public void unbind(T target) {
        // Releases the view reference when unbinding; the field stays null until bind runs again.
        target.xrcyInvitedRecord = null;
    }
}
