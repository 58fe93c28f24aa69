/*
 * Stand-in for com.umeng.socialize.Config of the Umeng share SDK, which is not available.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
