package com.jalsafen.request.auth;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

/**
 * A signed-in session. The server gives its lifetime in seconds; the end time is fixed when the
 * session arrives and kept with it.
 */
public class AuthenticatedSession extends Data {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("expires_at")
    private long expiresAt;

    public String getAccessToken() {
        return accessToken;
    }

    String getRefreshToken() {
        return refreshToken;
    }

    public boolean isTokenExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    void startClock() {
        expiresAt = System.currentTimeMillis() + expiresIn * 1000;
    }
}
