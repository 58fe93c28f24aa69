/*
 * Stand-in for org.noop.core.NoOp, an outside helper that is not
 * available: a no-op marker.
 */
package org.noop.core;

public class NoOp {

    public static void empty() {
    }
}
