/*
 * A one-method callback, onModifyTradePasswordConfirm, taking no arguments and returning nothing.
 */
package com.garvebex.pangmaobao.ui.person.callback;

public interface ModifyTradePasswordConfirmCallback {

    void onModifyTradePasswordConfirm();

}
