/*
 * Callback reporting a newly chosen text option together with its index.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog.callback;

/**
 * 文字选项变化回调
 */

public interface TextIndexChangeListener {
    void onTextIndexChange(String text, int index);
}
