/*
 * Attaches HomeFragment's annotated fields and listeners to its inflated layout. bind looks up
 * each required view by id, casts it to the field's type and stores it on the fragment. It also
 * hooks the pager and two radio buttons so their callbacks reach the fragment's handler methods.
 * unbind later clears the stored view references.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.pangmaobao.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn before it is cast or given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tb_main, "field 'tbMain'");
    target.tbMain = finder.castView(view, R.id.tb_main, "field 'tbMain'");
    view = finder.findRequiredView(source, R.id.vf_home, "field 'vfHome'");
    target.vfHome = finder.castView(view, R.id.vf_home, "field 'vfHome'");
    view = finder.findRequiredView(source, R.id.cfi_home, "field 'cfiHome'");
    target.cfiHome = finder.castView(view, R.id.cfi_home, "field 'cfiHome'");
    view = finder.findRequiredView(source, R.id.rgp_home, "field 'rgpHome'");
    target.rgpHome = finder.castView(view, R.id.rgp_home, "field 'rgpHome'");
    view = finder.findRequiredView(source, R.id.v_home_flag, "field 'vHomeFlag'");
    // The flag field is a plain View, so the found view is stored without a cast.
    target.vHomeFlag = view;
    // The description names the field and both methods, so a missing pager is reported against all
    // three bindings.
    view = finder.findRequiredView(source, R.id.vpg_home, "field 'vpgHome', method 'onPageSelected', and method 'onPagerScrolled'");
    target.vpgHome = finder.castView(view, R.id.vpg_home, "field 'vpgHome'");
    ((android.support.v4.view.ViewPager) view).setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPagerScrolled(position, positionOffset, positionOffsetPixels);
      }

      // The fragment binds no method for scroll-state changes, so this callback does nothing.
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // The two radio buttons have no fields; they are looked up only to attach listeners that share
    // the fragment's single onCheckedChanged method.
    view = finder.findRequiredView(source, R.id.rbtn_home_exclusive, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.rbtn_home_preferred, "method 'onCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
          target.onCheckedChanged(button, isChecked);
        }
      }
    );
  }

  /**
   * Only the six fields set in bind are nulled here; the listeners attached in bind are not
   * touched.
   */
  @Override
  public void unbind(T target) {
    target.tbMain = null;
    target.vfHome = null;
    target.cfiHome = null;
    target.rgpHome = null;
    target.vHomeFlag = null;
    target.vpgHome = null;
  }
}
