/*
 * Holds the message and parsed data of the server's envelope. On failure either may be null, and
 * data is null when it could not be parsed.
 */
package com.jalsafen.request;

import android.support.annotation.Nullable;

/**
 * The server's envelope: {"status": "success"|"error", "message": ..., "data": {...}}.
 */
public class PerkResponse<T> {
    private final String message;
    private final T data;

    PerkResponse(String message, T data) {
        this.message = message;
        this.data = data;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
