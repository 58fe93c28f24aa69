/*
 * A one-method callback, onSetTradePassword, taking no arguments and returning nothing.
 */
package com.garvebex.pangmaobao.ui.person.callback;

public interface SetTradePasswordListener {

    void onSetTradePassword();

}
