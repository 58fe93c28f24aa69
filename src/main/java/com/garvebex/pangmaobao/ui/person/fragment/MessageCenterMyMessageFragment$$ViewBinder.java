/*
 * Finds the message list by id in source and stores it in the target's xrcyMessageCenter field,
 * failing if the layout lacks it. unbind clears that field so the fragment stops holding the view.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class MessageCenterMyMessageFragment$$ViewBinder<T extends MessageCenterMyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrcy_message_center, "field 'xrcyMessageCenter'");
    target.xrcyMessageCenter = finder.castView(view, R.id.xrcy_message_center, "field 'xrcyMessageCenter'");
  }

  @Override public void unbind(T target) {
    target.xrcyMessageCenter = null;
  }
}
