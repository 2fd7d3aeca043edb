// Working replacement for the HTTP helper's JSON request builder (com.hss01248.net): the reply's data parsed with Gson.
package com.hss01248.net.request;

import com.hss01248.net.wrapper.MyNetListener;

public class JsonRequest<T> extends Request<T> {

    public JsonRequest(String url, Class<T> type) {
        super(url, type);
    }

    /** Adds a parameter. */
    public JsonRequest<T> addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sets the cache mode: 1 no cache, 5 stored reply first, then the network. */
    public JsonRequest<T> setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public JsonRequest<T> callback(MyNetListener<T> listener) {
        this.listener = listener;
        return this;
    }
}
