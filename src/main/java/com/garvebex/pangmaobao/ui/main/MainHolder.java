/*
 * Declares an empty class with no fields or methods.
 */
package com.garvebex.pangmaobao.ui.main;

public class MainHolder {
}
