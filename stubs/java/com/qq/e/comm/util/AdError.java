// Plain stand-in for the splash-ad SDK's error (com.qq.e): there are no ads.
package com.qq.e.comm.util;

public class AdError {
}
