/*
 * A one-method callback, onModifyTradePassword, taking no arguments and returning nothing.
 */
package com.garvebex.pangmaobao.ui.person.callback;

public interface ModifyTradePasswordCallback {

    void onModifyTradePassword();

}
