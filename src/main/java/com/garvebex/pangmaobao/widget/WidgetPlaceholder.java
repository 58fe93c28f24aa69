/*
 * Declares an empty class with no members of its own.
 */
package com.garvebex.pangmaobao.widget;

public class WidgetPlaceholder {
}
