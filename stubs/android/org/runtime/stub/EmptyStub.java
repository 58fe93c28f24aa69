/*
 * Stand-in for org.runtime.stub.EmptyStub, an outside helper that is not
 * available: a no-op marker.
 */
package org.runtime.stub;

public class EmptyStub {

    public static void empty() {
    }
}
