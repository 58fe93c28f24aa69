/*
 * Binds and releases the fragment's notice list view for ButterKnife: bind looks up the required
 * view id and casts it into the target's field, and unbind sets that field back to null.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;

public class MessageCenterNoticeFragment$$ViewBinder<T extends MessageCenterNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.xrcyMessageCenter = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrcy_message_center, "field 'xrcyMessageCenter'"), R.id.xrcy_message_center, "field 'xrcyMessageCenter'");
  }

  @Override
  public void unbind(T target) {
    target.xrcyMessageCenter = null;
  }
}
