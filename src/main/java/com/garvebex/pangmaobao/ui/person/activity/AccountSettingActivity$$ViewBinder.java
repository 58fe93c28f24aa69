/*
 * Wires the views and listeners declared in AccountSettingActivity. bind looks up each id in
 * source through the Finder, casts the view into the target's field, and attaches listeners. Click
 * listeners forward to target.onClick and the toggle forwards to target.onCheckedChanged, so all
 * of the activity's dispatch starts here. unbind later nulls the fields.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.pangmaobao.R;

public class AccountSettingActivity$$ViewBinder<T extends com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id missing from the inflated layout, so every id listed here
   * must exist in activity_account_setting.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_account_nickname, "field 'tbAccountNickname'");
    target.tbAccountNickname = finder.castView(view, R.id.tb_account_nickname, "field 'tbAccountNickname'");
    view = finder.findRequiredView(source, R.id.cimg_account_setting_head, "field 'cimgAccountSettingHead' and method 'onClick'");
    target.cimgAccountSettingHead = finder.castView(view, R.id.cimg_account_setting_head, "field 'cimgAccountSettingHead'");
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has
    // finished dispatching, so a quick double tap does not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_account, "field 'tvAccountSettingAccount'");
    target.tvAccountSettingAccount = finder.castView(view, R.id.tv_account_setting_account, "field 'tvAccountSettingAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_setting_name, "field 'tvAccountSettingName'");
    target.tvAccountSettingName = finder.castView(view, R.id.tv_account_setting_name, "field 'tvAccountSettingName'");
    view = finder.findRequiredView(source, R.id.tv_account_setting_idauthentication, "field 'tvAccountSettingIdauthentication'");
    target.tvAccountSettingIdauthentication = finder.castView(view, R.id.tv_account_setting_idauthentication, "field 'tvAccountSettingIdauthentication'");
    view = finder.findRequiredView(source, R.id.tv_account_setting_bankcard, "field 'tvAccountSettingBankcard'");
    target.tvAccountSettingBankcard = finder.castView(view, R.id.tv_account_setting_bankcard, "field 'tvAccountSettingBankcard'");
    view = finder.findRequiredView(source, R.id.tv_account_setting_phone, "field 'tvAccountSettingPhone'");
    target.tvAccountSettingPhone = finder.castView(view, R.id.tv_account_setting_phone, "field 'tvAccountSettingPhone'");
    // The error description string is used only when the lookup fails. It names both the field and
    // the handler.
    view = finder.findRequiredView(source, R.id.tgbtn_account_setting_gesture, "field 'tgbtnAccountSettingGesture' and method 'onCheckedChanged'");
    target.tgbtnAccountSettingGesture = finder.castView(view, R.id.tgbtn_account_setting_gesture, "field 'tgbtnAccountSettingGesture'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This fires for programmatic setChecked calls too, which is why the activity compares
            // the new state with its stored flag.
            target.onCheckedChanged(buttonView, isChecked);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_account_setting_name, "field 'rlAccountSettingName' and method 'onClick'");
    target.rlAccountSettingName = finder.castView(view, R.id.rl_account_setting_name, "field 'rlAccountSettingName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.reout_account_setting_bankcard, "field 'reoutAccountSettingBankcard' and method 'onClick'");
    target.reoutAccountSettingBankcard = finder.castView(view, R.id.reout_account_setting_bankcard, "field 'reoutAccountSettingBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_setting_modifyloginpassword, "field 'rlAccountSettingModifyloginpassword' and method 'onClick'");
    target.rlAccountSettingModifyloginpassword = finder.castView(view, R.id.rl_account_setting_modifyloginpassword, "field 'rlAccountSettingModifyloginpassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_setting_modifytradepassword, "field 'rlAccountSettingModifytradepassword' and method 'onClick'");
    target.rlAccountSettingModifytradepassword = finder.castView(view, R.id.rl_account_setting_modifytradepassword, "field 'rlAccountSettingModifytradepassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_quit, "field 'tvAccountSettingQuit' and method 'onClick'");
    target.tvAccountSettingQuit = finder.castView(view, R.id.tv_account_setting_quit, "field 'tvAccountSettingQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row is bound as a field only, with no listener; the activity just toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.rl_account_setting_isbindbankCard, "field 'rlAccountSettingIsbindbankCard'");
    target.rlAccountSettingIsbindbankCard = finder.castView(view, R.id.rl_account_setting_isbindbankCard, "field 'rlAccountSettingIsbindbankCard'");
    // The next three ids get a listener but no field, because the activity only needs their
    // clicks.
    view = finder.findRequiredView(source, R.id.ll_activity_setting_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_appley_solutionto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_setting_change_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and still hold the target until
   * those views are released.
   */
  @Override
  public void unbind(T target) {
    target.tbAccountNickname = null;
    target.cimgAccountSettingHead = null;
    target.tvAccountSettingAccount = null;
    target.tvAccountSettingName = null;
    target.tvAccountSettingIdauthentication = null;
    target.tvAccountSettingBankcard = null;
    target.tvAccountSettingPhone = null;
    target.tgbtnAccountSettingGesture = null;
    target.rlAccountSettingName = null;
    target.reoutAccountSettingBankcard = null;
    target.rlAccountSettingModifyloginpassword = null;
    target.rlAccountSettingModifytradepassword = null;
    target.tvAccountSettingQuit = null;
    target.rlAccountSettingIsbindbankCard = null;
  }
}
