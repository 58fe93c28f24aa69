package com.garvebex.pangmaobao.ui.main.listener;

public interface AccountSummaryListener {
    /**
     * Gives the head image address, the coupon count and the risk level name.
     */
    void onAccountSummary(String headUrl, String couponCount, String riskName);
}
