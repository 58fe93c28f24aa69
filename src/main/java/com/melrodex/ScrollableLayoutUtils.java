/*
 * Final class with no members, so it defines no behavior.
 */
package com.melrodex;

public final class ScrollableLayoutUtils {

}
