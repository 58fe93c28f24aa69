/*
 * Fixed int and boolean settings kept as static final primitives; as compile-time constants they
 * are copied into each class that reads them, so those classes must be recompiled after any change
 * here.
 */
package com.garvebex.pangmaobao.ui.menu.util;

public class MapConstants {

    public static final boolean enabled = true;
    public static final int innerRadius = 150;
    public static final int startAngle = 270;
    public static final int fullSweep = 360;

    public static final int animationDuration = 1000;
    public static final int maxProgress = 100;
    public static final int barWidth = 50;

    public static final int tickPadding = 15;
    public static final int tickLength = 30;
    public static final int labelOffset = 15;
    public static final int iconPadding = 15;
    public static final int textSize = 40;

}
