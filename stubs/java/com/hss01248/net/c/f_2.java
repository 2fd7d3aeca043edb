// Working replacement for the HTTP helper's JSON request builder (com.hss01248.net): the reply's data parsed with Gson.
package com.hss01248.net.c;

public class f_2<T> extends Request<T> {

    public f_2(String url, Class<T> type) {
        super(url, type);
    }

    /** Adds a parameter. */
    public f_2<T> d(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sets the cache mode: 1 no cache, 5 stored reply first, then the network. */
    public f_2<T> d(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public f_2<T> d(com.hss01248.net.p.f_2<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Sends the request. */
    public void c() {
        send();
    }
}
