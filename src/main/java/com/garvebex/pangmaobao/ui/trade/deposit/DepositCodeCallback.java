package com.garvebex.pangmaobao.ui.trade.deposit;

/**
 * Receives the recharge id and the SMS code entered for it.
 */
public interface DepositCodeCallback {
    void onDepositGetCode(String rechargeId, String smsCode);
}
