// Working replacement for the HTTP helper's string request builder (com.hss01248.net): the reply's data handed on as JSON text.
package com.hss01248.net.request;

import com.hss01248.net.wrapper.MyNetListener;

public class StringRequest extends Request<String> {

    public StringRequest(String url) {
        super(url, null);
    }

    /** Adds a parameter. */
    public StringRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sets the cache mode: 1 no cache (sent as POST), 5 stored reply first, then the network. */
    public StringRequest setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public StringRequest callback(MyNetListener<String> listener) {
        this.listener = listener;
        return this;
    }
}
