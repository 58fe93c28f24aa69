/*
 * A single no-argument callback raised for drawer layout events.
 */
package com.garvebex.pangmaobao.ui.home.listener;

/**
 * 抽屉布局监听事件
 */

public interface DrawLayoutListener {
    void  onDrawLayoutListener();
}
