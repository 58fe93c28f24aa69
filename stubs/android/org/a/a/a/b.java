/*
 * Stand-in for org.a.a.a.b, the controller of an obfuscated logging library that is not available.
 * What its two flags switch is not known; the b_2 stand-in logs whatever they are.
 */
package org.a.a.a;

public class b {

    public b(boolean first, boolean second) {
    }
}
