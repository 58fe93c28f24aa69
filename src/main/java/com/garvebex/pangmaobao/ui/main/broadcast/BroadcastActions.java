package com.garvebex.pangmaobao.ui.main.broadcast;

/**
 * Describe:广播Action的管理类
 */

public class BroadcastActions {
    //finish动作的广播
    public static final String FINISH_ACTION = "com.shanghaibrikin.pangmaobao.finish";
}
