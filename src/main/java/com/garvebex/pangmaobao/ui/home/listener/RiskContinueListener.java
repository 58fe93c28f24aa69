/*
 * Callback HomeAdapter sets on RiskDialog; when called, the adapter opens the purchase screen.
 */
package com.garvebex.pangmaobao.ui.home.listener;

/**
 * 风险提示后继续购买
 */

public interface RiskContinueListener {
    void onRiskContinue();
}
