/*
 * Wires ContactUsActivity's views: it binds the version TextView to its field and gives nine
 * contact rows one click listener each. Every listener forwards to the activity's single
 * onViewClicked, which switches on the tapped view's id. Every lookup is required, so bind needs
 * the activity's layout already in place, and unbind clears only the field.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when this id is absent from the searched
    // views, so renaming a layout id without changing this line breaks binding at runtime.
    view = finder.findRequiredView(source, R.id.tv_contact_us_updateversion, "field 'tvContactUsUpdateversion'");
    // castView casts to the field's TextView type; a different widget class at this id fails here
    // rather than later.
    target.tvContactUsUpdateversion = finder.castView(view, R.id.tv_contact_us_updateversion, "field 'tvContactUsUpdateversion'");
    view = finder.findRequiredView(source, R.id.rl_company_site, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted on the main
    // thread, has run, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The tapped view itself is passed so onViewClicked can tell the rows apart by id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_service_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_business_mailbox, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat_public_number, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sina_weibo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_app_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the bound field is cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvContactUsUpdateversion = null;
  }
}
