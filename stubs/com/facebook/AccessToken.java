// Stand-in for the Facebook SDK's AccessToken: the token a log-in with the stand-in gives, and the current one.
package com.facebook;

import java.util.Date;
import java.util.Set;

/**
 * Unlike the Facebook SDK, which also caches the current token on the device and broadcasts the
 * change, this stub keeps it only in this static field.
 */
public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;
    private final Set<String> declinedPermissions;

    public AccessToken(String token, String userId, Date expires, Set<String> declinedPermissions) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
        this.declinedPermissions = declinedPermissions;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
