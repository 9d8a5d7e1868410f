/*
 * Static wrappers over android.util.Log that pass the caller's tag and message straight through,
 * with or without a throwable; the private constructor keeps the class from being instantiated.
 */
package com.jalsafen.util;

import android.util.Log;

/**
 * Logging shared by the modules; every level goes to android.util.Log under the caller's tag.
 */
public final class PerkLogger {

    private PerkLogger() {
    }

    /**
     * a logs through Log.wtf, the level for conditions that should never happen.
     */
    public static void a(String tag, String message) {
        Log.wtf(tag, message);
    }

    public static void a(String tag, String message, Throwable throwable) {
        Log.wtf(tag, message, throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * logError and logException write at error level exactly as e does, so a caller may use any of
     * them.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
