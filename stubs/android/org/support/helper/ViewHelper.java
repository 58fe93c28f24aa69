/*
 * Stand-in for org.support.helper.ViewHelper, an outside helper that is not
 * available: a no-op marker.
 */
package org.support.helper;

public class ViewHelper {

    public static void empty() {
    }
}
