package com.garvebex.pangmaobao;

/**
 * 权限管理类
 *
 * @Package com.garvebex.pangmaobao
 */
public final class Permissions {
    /**
     * 极光 权限类
     */
    public static final class JpushPermission{
        /**
         * JPUSH 推送消息接收权限
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "com.garvebex.pangmaobao.permission.JPUSH_MESSAGE";
    }
}
