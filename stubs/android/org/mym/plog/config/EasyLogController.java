/*
 * Stand-in for org.mym.plog.config.EasyLogController, the log switch of the PLog library, which is
 * not served. What its two flags switch is not known; the PLog stand-in logs whatever they are.
 */
package org.mym.plog.config;

public class EasyLogController {

    public EasyLogController(boolean first, boolean second) {
    }
}
