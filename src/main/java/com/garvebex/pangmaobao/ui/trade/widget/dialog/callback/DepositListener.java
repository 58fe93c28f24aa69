/*
 * Callback telling the caller to open the deposit screen.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 充值回调
 */

public interface DepositListener {
    void onGotoDeposit();
}
