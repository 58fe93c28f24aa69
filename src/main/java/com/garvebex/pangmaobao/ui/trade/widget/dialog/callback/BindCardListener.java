/*
 * Callback that starts card binding with a status map and request number.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 绑卡回调
 */

public interface BindCardListener {
    void onGoToBindCard(Object memberCardBindStatusMap, String requestNo);
}
