/*
 * Connects MainActivity's @Bind fields and annotated handlers to the views in its layout. bind
 * looks up each id in source, casts the view into the matching field, and attaches a listener that
 * forwards to the activity. The menu entries send clicks to the single onClick switch, and the two
 * tab buttons send check changes to onCheckedChanged. Views that only have a handler are looked up
 * for their listener and get no field. unbind clears only the fields; the listeners stay on the
 * views.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

/**
 * The type parameter lets the same binder serve MainActivity and any subclass of it.
 */
public class MainActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field or method for error messages; it plays no part
    // in the lookup.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flMain'");
    target.flMain = finder.castView(view, R.id.fl_main, "field 'flMain'");
    view = finder.findRequiredView(source, R.id.rgp_main, "field 'rgpMain'");
    target.rgpMain = finder.castView(view, R.id.rgp_main, "field 'rgpMain'");
    view = finder.findRequiredView(source, R.id.btn_menu_login, "field 'btnMenuLogin' and method 'onClick'");
    target.btnMenuLogin = finder.castView(view, R.id.btn_menu_login, "field 'btnMenuLogin'");
    // Clicks go through DebouncingOnClickListener, so a rapid repeat tap is dropped before it
    // reaches onClick, which then reads the view's id to pick an action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu_register, "field 'btnMenuRegister' and method 'onClick'");
    target.btnMenuRegister = finder.castView(view, R.id.btn_menu_register, "field 'btnMenuRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_account_setting, "field 'reoutMenuAccountSetting' and method 'onClick'");
    target.reoutMenuAccountSetting = finder.castView(view, R.id.reout_menu_account_setting, "field 'reoutMenuAccountSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_my_qrcode, "field 'reoutMenuMyQrcode' and method 'onClick'");
    target.reoutMenuMyQrcode = finder.castView(view, R.id.reout_menu_my_qrcode, "field 'reoutMenuMyQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_my_discount, "field 'reoutMenuMyDiscount' and method 'onClick'");
    target.reoutMenuMyDiscount = finder.castView(view, R.id.reout_menu_my_discount, "field 'reoutMenuMyDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dl_main, "field 'dlMain'");
    target.dlMain = finder.castView(view, R.id.dl_main, "field 'dlMain'");
    // The tab buttons use a check-change listener, not a click listener. It therefore also fires
    // when MainActivity calls setChecked itself, and that is why pageTo and the reset paths run
    // onCheckedChanged again.
    view = finder.findRequiredView(source, R.id.rbtn_main_home, "field 'rbtnMainHome' and method 'onCheckedChanged'");
    target.rbtnMainHome = finder.castView(view, R.id.rbtn_main_home, "field 'rbtnMainHome'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // The boolean passed on is the new checked state; onCheckedChanged ignores the unchecked
          // half of each switch.
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_main_wealth, "field 'rbtnMainWealth' and method 'onCheckedChanged'");
    target.rbtnMainWealth = finder.castView(view, R.id.rbtn_main_wealth, "field 'rbtnMainWealth'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.linout_main_menu_unlogin, "field 'linoutMainMenuUnlogin'");
    target.linoutMainMenuUnlogin = finder.castView(view, R.id.linout_main_menu_unlogin, "field 'linoutMainMenuUnlogin'");
    view = finder.findRequiredView(source, R.id.cimg_menu_head, "field 'cimgMenuHead' and method 'onClick'");
    target.cimgMenuHead = finder.castView(view, R.id.cimg_menu_head, "field 'cimgMenuHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_menu_account, "field 'tvMenuAccount'");
    target.tvMenuAccount = finder.castView(view, R.id.tv_menu_account, "field 'tvMenuAccount'");
    view = finder.findRequiredView(source, R.id.reout_main_menu_login, "field 'reoutMainMenuLogin'");
    target.reoutMainMenuLogin = finder.castView(view, R.id.reout_main_menu_login, "field 'reoutMainMenuLogin'");
    view = finder.findRequiredView(source, R.id.tv_main_menu_account, "field 'tvMainMenuAccount'");
    target.tvMainMenuAccount = finder.castView(view, R.id.tv_main_menu_account, "field 'tvMainMenuAccount'");
    view = finder.findRequiredView(source, R.id.tv_main_menu_risklevel, "field 'tvMainMenuRisklevel'");
    target.tvMainMenuRisklevel = finder.castView(view, R.id.tv_main_menu_risklevel, "field 'tvMainMenuRisklevel'");
    // These menu entries have no field in MainActivity; the lookup exists only to attach the
    // shared click handler.
    view = finder.findRequiredView(source, R.id.reout_menu_account_mywealth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_risk_assessment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_my_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_information_disclosure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_menu_understand_pangmaobao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled. The fragments, the receiver and the listeners on the views
   * are left untouched, and any later use of these fields would find null.
   */
  @Override
  public void unbind(T target) {
    target.flMain = null;
    target.rgpMain = null;
    target.btnMenuLogin = null;
    target.btnMenuRegister = null;
    target.reoutMenuAccountSetting = null;
    target.reoutMenuMyQrcode = null;
    target.reoutMenuMyDiscount = null;
    target.dlMain = null;
    target.rbtnMainHome = null;
    target.rbtnMainWealth = null;
    target.linoutMainMenuUnlogin = null;
    target.cimgMenuHead = null;
    target.tvMenuAccount = null;
    target.reoutMainMenuLogin = null;
    target.tvMainMenuAccount = null;
    target.tvMainMenuRisklevel = null;
  }
}
