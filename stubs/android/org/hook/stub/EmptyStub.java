/*
 * Stand-in for org.hook.stub.EmptyStub, an outside helper that is not
 * available: a no-op marker.
 */
package org.hook.stub;

public class EmptyStub {

    public static void empty() {
    }
}
