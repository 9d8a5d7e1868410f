/*
 * Reads and writes string entries in one private preferences file named by FILE_NAME, always
 * opened through the application context, so every caller shares the same file whatever Context it
 * passes in.
 */
package com.jalsafen.request.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The request library's own preferences file.
 */
public class SharedPrefs {
    public static final SharedPrefs INSTANCE = new SharedPrefs();

    private static final String FILE_NAME = "com.jalsafen.request.prefs";

    public boolean contains(@NonNull Context context, @NonNull String key) {
        return prefs(context).contains(key);
    }

    public String getString(@NonNull Context context, @NonNull String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public void putString(@NonNull Context context, @NonNull String key, String value) {
        // apply() writes to disk in the background; getString sees the new value at once, but a
        // process death before the write ends may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
