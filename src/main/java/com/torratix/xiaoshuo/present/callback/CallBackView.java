/*
 * Receives the result text of a feedback submission.
 */
package com.torratix.xiaoshuo.present.callback;

public interface CallBackView {
    void callback(String code);
}
