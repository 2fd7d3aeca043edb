/*
 * Wraps the app's private "xiaoshuo" SharedPreferences behind a lazily created singleton. Every
 * call fetches the preferences from the MyApplication instance, so the application must exist
 * before first use. Primitives pass straight through, while objects are stored as Gson JSON
 * strings. Writes use apply(), so memory is updated at once and the disk write happens
 * asynchronously.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torratix.xiaoshuo.MyApplication;

/**
 * App preferences. Objects are kept as JSON; null removes the value.
 */
public class PreferenceUtil {

    private static final String PREF_NAME = "xiaoshuo";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PreferenceUtil instance;

    private final Gson gson = new Gson();

    public static PreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUtil();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The stored object, or null when none is stored. */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        // Gson decodes into the class given, and generic type arguments are erased at runtime.
        // Lists must therefore be read back as an array type, as with ChapterRule[].class.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, gson.toJson(value)).apply();
        }
    }
}
