// Plain stand-in for the splash-ad SDK's error (com.qq.e): there are no ads.
package com.qq.e.comm.util;

public class AdError {

    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdError: " + msg;
    }
}
