package com.garvebex.pangmaobao.ui.main.broadcast;

/**
 * Describe:广播Action的管理类
 */

public class BroadcastActions {
    //finish动作的广播
    public static String finishAction = "com.shanghaibrikin.pangmaobao.finish";
}
