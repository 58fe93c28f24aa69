/*
 * Stand-in for org.stub.runtime.Stubs, an outside helper that is not
 * available: a no-op marker.
 */
package org.stub.runtime;

public class Stubs {

    public static void empty() {
    }
}
