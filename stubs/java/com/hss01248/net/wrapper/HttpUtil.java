// Working replacement for the HTTP helper's request entry (com.hss01248.net): string and JSON requests under the base address the application sets.
package com.hss01248.net.wrapper;

import android.app.Application;
import android.content.Context;

import com.hss01248.net.BaseApplication;
import com.hss01248.net.request.JsonRequest;
import com.hss01248.net.request.StringRequest;
import com.hss01248.net.util.AppInfo;

public class HttpUtil {

    private static String baseUrl;

    /**
     * Called once by the application at start: the app context (reply cache, app info) and the
     * base address every request path is appended to.
     */
    public static void init(Context context, String baseAddress) {
        BaseApplication.appContext = context instanceof Application ? context : context.getApplicationContext();
        baseUrl = baseAddress;
        // Starts counting started activities for AppInfo.isInBackground().
        AppInfo.get(context);
    }

    /** A request whose reply data reaches the listener as JSON text. */
    public static StringRequest requestString(String path) {
        return new StringRequest(baseUrl + path);
    }

    /** A request whose reply data is parsed into type: an array to onSuccessArr, an object to onSuccess. */
    public static <T> JsonRequest<T> requestJson(String path, Class<T> type) {
        return new JsonRequest<>(baseUrl + path, type);
    }
}
