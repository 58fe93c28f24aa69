/*
 * Stand-in for org.stub.empty.EmptyStub, an outside helper that is not
 * available: a no-op marker.
 */
package org.stub.empty;

public class EmptyStub {

    public static void empty() {
    }
}
