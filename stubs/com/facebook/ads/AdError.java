// Stand-in for Facebook Audience Network's AdError.
package com.facebook.ads;

/**
 * Unlike Audience Network's AdError, this stub exposes no getters for the code or the message.
 */
public final class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
