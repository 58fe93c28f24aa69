/*
 * Stand-in for org.injected.stub.Stub, an outside helper that is not
 * available: a no-op marker.
 */
package org.injected.stub;

public class Stub {

    public static void empty() {
    }
}
