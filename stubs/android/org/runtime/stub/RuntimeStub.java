/*
 * Stand-in for org.runtime.stub.RuntimeStub, an outside helper that is not
 * available: a no-op marker.
 */
package org.runtime.stub;

public class RuntimeStub {

    public static void empty() {
    }
}
