/*
 * Groups a failed request into a category, each tied to an HTTP status, with 0 standing for no
 * response at all.
 */
package com.jalsafen.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Why a request failed. The server names the type in data.error_type; without a known name the HTTP
 * status decides.
 */
public enum ErrorType {
    NETWORK_ERROR(0),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    ACCOUNT_SUSPENDED(403),
    NOT_FOUND(404),
    CONFLICT(409),
    FORCE_UPDATE(426),
    TOO_MANY_REQUESTS(429),
    SERVER_ERROR(500);

    private final int responseCode;

    ErrorType(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The server's name wins and is matched ignoring case; a null name matches nothing. Otherwise
     * the exact status decides, then the range. A 403 with "force_update" gives FORCE_UPDATE, a
     * 418 with no name gives BAD_REQUEST, and a 502 gives SERVER_ERROR.
     */
    @NonNull
    static ErrorType from(int httpCode, @Nullable String name) {
        for (ErrorType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        for (ErrorType type : values()) {
            if (type.responseCode == httpCode) {
                return type;
            }
        }
        return httpCode >= 500 ? SERVER_ERROR : BAD_REQUEST;
    }
}
