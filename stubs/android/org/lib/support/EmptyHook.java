/*
 * Stand-in for org.lib.support.EmptyHook, an outside helper that is not
 * available: a no-op marker.
 */
package org.lib.support;

public class EmptyHook {

    public static void empty() {
    }
}
