/*
 * Callbacks for a dialog's close events: one general close and three specific ones.
 */
package com.garvebex.pangmaobao.ui.home.listener;

/**
 * 弹框关闭监听事件
 */

public interface CloseListener {
    void  onClose();
    void  onIncomeClose();
    void  onLumpsumClose();
    void  onTermClose();
}
