/*
 * Callback telling the caller to open the password setup screen.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 设置密码回调
 */

public interface SetPasswordListener {
    void onGoToSetPassword();
}
