package com.garvebex.pangmaobao.ui.trade.deposit;

/**
 * Receives the SMS code together with the pay request it belongs to.
 */
public interface DepositCodeCallback {
    void onDepositGetCode(String smsCode, String payRequest);
}
