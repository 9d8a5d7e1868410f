/*
 * Sends a warning or error both to PerkLogger and, when a WebView is given, to that page's
 * JavaScript console as a console.warn or console.error call, with the tag in front of the text.
 */
package com.jalsafen.rewardsredemption.bridge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.jalsafen.util.PerkLogger;

import org.json.JSONObject;

/**
 * Logs a bridge problem to the app's log and, when there is a page, to the page's console.
 */
public class WebViewLogger {
    private WebViewLogger() {
    }

    public static void warn(@Nullable final WebView webView, @NonNull final String tag, @NonNull final String message) {
        PerkLogger.w(tag, message);
        logToConsole(webView, "warn", tag + ": " + message);
    }

    public static void error(@Nullable final WebView webView, @NonNull final String tag, @NonNull final String message, @Nullable final Throwable throwable) {
        PerkLogger.e(tag, message, throwable);
        // The throwable's toString is added in parentheses, e.g. tag "Bridge", message "bad" and a
        // bare IOException give "Bridge: bad (java.io.IOException)".
        logToConsole(webView, "error", tag + ": " + message + (throwable != null ? " (" + throwable + ")" : ""));
    }

    private static void logToConsole(@Nullable final WebView webView, @NonNull final String level, @NonNull final String text) {
        if (webView != null) {
            // JSONObject.quote turns the text into a quoted, escaped string literal, so quotes or
            // line breaks in the message cannot end the script early.
            ScriptRunner.executeJavascript(webView, "console." + level + "(" + JSONObject.quote(text) + ");");
        }
    }
}
