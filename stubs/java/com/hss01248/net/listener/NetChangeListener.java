// Working replacement for the HTTP helper library's network-change listener (com.hss01248.net): told when the user taps the no-network dialog's button.
package com.hss01248.net.listener;

public interface NetChangeListener {

    void onSetNetwork();
}
