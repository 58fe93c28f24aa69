/*
 * Stand-in for org.support.noop.NoOp, an outside helper that is not
 * available: a no-op marker.
 */
package org.support.noop;

public class NoOp {

    public static void empty() {
    }
}
