// Working replacement for the HTTP helper's reply listener (com.hss01248.net): called on the main thread.
package com.hss01248.net.wrapper;

import android.widget.Toast;

import com.hss01248.net.util.AppContext;
import com.hss01248.net.util.NetLog;

import java.util.List;

public abstract class MyNetListener<T> {

    /** An object reply (or, for a string request, any data as JSON text); response is the whole body. */
    public abstract void onSuccess(T t, String response, boolean isFromCache);

    /** An array reply of a JSON request. */
    public void onSuccessArr(List<T> list, String response, boolean isFromCache) {
    }

    /** A reply without data, or with an empty array. */
    public void onEmpty() {
        NetLog.d("empty reply");
    }

    /** A network failure, an HTTP error, a status other than 1 (msg is the info) or an unreadable reply: shown as a toast. */
    public void onError(String msg) {
        NetLog.d("request failed: " + msg);
        if (AppContext.get() != null) {
            Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
