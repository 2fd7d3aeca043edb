// Plain stand-in for the share SDK's settings (com.umeng).
package com.umeng.socialize;

public class Config {

    /** Debug mode: BaseActivity toasts caught exceptions when set. */
    public static boolean DEBUG = false;
}
