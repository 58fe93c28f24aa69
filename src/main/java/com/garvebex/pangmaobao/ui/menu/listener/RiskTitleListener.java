/*
 * Callback through which a new risk title string reaches a listener.
 */
package com.garvebex.pangmaobao.ui.menu.listener;

/**
 * 风险标题变化的监听
 */

public interface RiskTitleListener {
    void onRiskTitleChange(String title);
}
