// Working replacement for the HTTP helper's request engine (com.hss01248.net): OkHttp off the main thread, the {status, info, data} reply handed to the listener on it.
package com.hss01248.net.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hss01248.net.BaseApplication;
import com.hss01248.net.config.GlobalConfig;
import com.hss01248.net.wrapper.MyNetListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

abstract class Request<T> {

    /** Cache modes: 1 asks the network only, 5 answers from the stored reply first, then the network. */
    static final int NO_CACHE = 1;
    static final int FIRST_CACHE_THEN_REQUEST = 5;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "net-request");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    /** null: the reply's data goes on as JSON text. */
    private final Class<T> type;
    final Map<String, String> params = new LinkedHashMap<>();
    int cacheMode = NO_CACHE;
    MyNetListener<T> listener;

    Request(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    /** Sends the request. JSON requests and cached string requests read (GET); uncached string requests write (POST, form body). */
    public void send() {
        final boolean post = type == null && cacheMode != FIRST_CACHE_THEN_REQUEST;
        POOL.execute(() -> {
            File cache = cacheMode == FIRST_CACHE_THEN_REQUEST ? cacheFile(post) : null;
            if (cache != null && cache.exists()) {
                try {
                    deliver(read(cache), true);
                } catch (IOException e) {
                    cache.delete();
                }
            }
            try {
                okhttp3.Request.Builder request = new okhttp3.Request.Builder().header("User-Agent", GlobalConfig.get().getUserAgent());
                HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getValue() == null) continue;
                    if (post) form.add(p.getKey(), p.getValue());
                    else address.addQueryParameter(p.getKey(), p.getValue());
                }
                request.url(address.build());
                if (post) request.post(form.build());
                String body;
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        post(() -> listener.onError("HTTP " + code));
                        return;
                    }
                    body = response.body().string();
                }
                if (deliver(body, false) && cache != null) write(cache, body);
            } catch (Exception e) {
                post(() -> listener.onError(String.valueOf(e)));
            }
        });
    }

    /** Parses the envelope and posts the matching callback; true when the status was 1. */
    @SuppressWarnings("unchecked")
    private boolean deliver(final String body, final boolean fromCache) {
        try {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            JsonElement status = root.get("status");
            if (status == null || !status.isJsonPrimitive() || !"1".equals(status.getAsString())) {
                JsonElement info = root.get("info");
                final String msg = info != null && info.isJsonPrimitive() ? info.getAsString() : body;
                post(() -> listener.onError(msg));
                return false;
            }
            JsonElement data = root.get("data");
            if (data == null || data.isJsonNull() || data.isJsonArray() && data.getAsJsonArray().size() == 0) {
                post(() -> listener.onEmpty());
            } else if (type == null) {
                final T text = (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
                post(() -> listener.onSuccess(text, body, fromCache));
            } else if (data.isJsonArray()) {
                final List<T> list = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray()) list.add(GSON.fromJson(item, type));
                post(() -> listener.onSuccessArr(list, body, fromCache));
            } else {
                final T item = GSON.fromJson(data, type);
                post(() -> listener.onSuccess(item, body, fromCache));
            }
            return true;
        } catch (RuntimeException e) {
            post(() -> listener.onError("unreadable reply: " + e));
            return false;
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** One file per address, method and parameters under the app's cache folder; null before init. */
    private File cacheFile(boolean post) {
        if (BaseApplication.appContext == null) return null;
        try {
            String key = (post ? "POST " : "GET ") + url + " " + params;
            String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8))).toString(16);
            return new File(new File(BaseApplication.appContext.getCacheDir(), "http"), name);
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) bytes.write(buf, 0, r);
            return new String(bytes.toByteArray(), UTF8);
        }
    }

    /** Written aside and renamed over the old copy, so that a request reading it meanwhile sees a whole reply. */
    private static void write(File file, String body) {
        file.getParentFile().mkdirs();
        File part = null;
        try {
            part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            try (OutputStream out = new FileOutputStream(part)) {
                out.write(body.getBytes(UTF8));
            }
            if (!part.renameTo(file)) part.delete();
        } catch (IOException e) {
            if (part != null) part.delete();
        }
    }
}
