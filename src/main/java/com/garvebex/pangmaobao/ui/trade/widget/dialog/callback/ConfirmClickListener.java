/*
 * Callback that hands the password entered in a dialog to its caller.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 确定点击回调
 */

public interface ConfirmClickListener {
    void onConfirmClick(String password);
}
