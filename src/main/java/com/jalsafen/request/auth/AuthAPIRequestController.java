/*
 * Runs the sign-in calls and stores the session. Each sign-in builds its form with credentials(),
 * sends it through AuthAPI, and wraps the caller's listener in keepSession(). keepSession() saves
 * a successful session as JSON in SharedPrefs under one key before passing it on.
 * getCurrentAuthenticatedSessionDetails reads that JSON back on each call, and both logout and a
 * refused refresh clear it. init() must run before any sign-in call, or the forms go out without
 * client credentials.
 */
package com.jalsafen.request.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkAPIClient;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;
import com.jalsafen.request.model.Gender;
import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.request.util.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Signs the user in and keeps the session in the request library's preferences, so it lasts
 * across launches until logout clears it or a refresh is refused.
 */
public class AuthAPIRequestController {
    /**
     * This one shared instance holds the client keys set by init().
     */
    public static final AuthAPIRequestController INSTANCE = new AuthAPIRequestController();

    private static final String SESSION_KEY = "authenticated_session";
    private static final Gson GSON = new Gson();

    /**
     * Null until init() runs; until then credentials() adds nothing.
     */
    private SecretKeys secretKeys;

    public interface OnAuthenticatedSessionRefreshedListener {
        void onAuthenticationSessionRefreshed(@Nullable AuthenticatedSession authenticatedSession);
    }

    /** Called once at application start with BuildConfig's keys. */
    public void init(@NonNull SecretKeys secretKeys) {
        this.secretKeys = secretKeys;
    }

    @Nullable
    public AuthenticatedSession getCurrentAuthenticatedSessionDetails(@NonNull Context context) {
        // Parsed anew on every call with no copy kept in memory, so a cleared key shows up at once
        // as null.
        String json = SharedPrefs.INSTANCE.getString(context, SESSION_KEY, null);
        return json == null ? null : GSON.fromJson(json, AuthenticatedSession.class);
    }

    public void authenticateWithEmail(@NonNull Context context, @NonNull String email, @NonNull String password,
                                      @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        // Uses grant_type "password", with the email sent as the username.
        Map<String, String> fields = credentials(context, "password");
        fields.put("username", email);
        fields.put("password", password);
        api(context).token(fields).enqueue(keepSession(context, listener));
    }

    public void registerWithEmail(@NonNull Context context, @NonNull String email, @NonNull String password,
                                  @NonNull String passwordConfirmation, @NonNull Gender gender, @Nullable Date birthDate,
                                  @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        Map<String, String> fields = credentials(context, null);
        fields.put("email", email);
        fields.put("password", password);
        fields.put("password_confirmation", passwordConfirmation);
        // Locale.US keeps the lowercasing the same whatever the device language.
        fields.put("gender", gender.name().toLowerCase(Locale.US));
        if (birthDate != null) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe. 5
            // March 1990 is sent as "1990-03-05", in the device's time zone.
            fields.put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate));
        }
        api(context).register(fields).enqueue(keepSession(context, listener));
    }

    /** The expiry is the Facebook token's expiry as Date.toString() text. */
    public void authenticateWithFacebook(@NonNull Context context, @NonNull String facebookToken, @NonNull String expiry,
                                         @NonNull OnRequestFinishedListener<AuthenticatedSession> listener) {
        Map<String, String> fields = credentials(context, "facebook");
        fields.put("network_token", facebookToken);
        fields.put("network_token_expiry", expiry);
        // The Facebook token and its expiry text go to the server exactly as given.
        api(context).token(fields).enqueue(keepSession(context, listener));
    }

    /**
     * Calls back with the new session, or with null when there is no session or the refresh fails;
     * a refresh the server refuses also ends the stored session.
     */
    public void refreshAuthenticationSession(@NonNull final Context context, @NonNull final OnAuthenticatedSessionRefreshedListener listener) {
        AuthenticatedSession session = getCurrentAuthenticatedSessionDetails(context);
        Map<String, String> fields = credentials(context, "refresh_token");
        // With no stored session or no refresh token, an empty refresh_token is sent and the
        // server's reply decides.
        fields.put("refresh_token", session != null && session.getRefreshToken() != null ? session.getRefreshToken() : "");
        api(context).token(fields).enqueue(keepSession(context, new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession response, @Nullable String message) {
                listener.onAuthenticationSessionRefreshed(response);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                // A network error keeps the stored session so a later refresh can retry; any
                // failure answer from the server ends it.
                if (errorType != ErrorType.NETWORK_ERROR) {
                    SharedPrefs.INSTANCE.putString(context, SESSION_KEY, null);
                }
                // On success, keepSession has already stored the new session; after any failure,
                // the caller gets null.
                listener.onAuthenticationSessionRefreshed(null);
            }
        }));
    }

    /** Ends the session here and on the server. */
    public void logout(@NonNull Context context) {
        // The session is read before the key is cleared, because its refresh token is needed for
        // the revoke call.
        AuthenticatedSession session = getCurrentAuthenticatedSessionDetails(context);
        // The local session is cleared first, so the user is logged out here even when revoke
        // fails or there is no network. The revoke result is ignored.
        SharedPrefs.INSTANCE.putString(context, SESSION_KEY, null);
        if (session != null && session.getRefreshToken() != null) {
            api(context).revoke(session.getRefreshToken()).enqueue(new OnRequestFinishedListener<Data>() {
                @Override
                public void onSuccess(@NonNull Data response, @Nullable String message) {
                }

                @Override
                public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> response) {
                }
            });
        }
    }

    private Map<String, String> credentials(Context context, String grantType) {
        Map<String, String> fields = new HashMap<>();
        if (grantType != null) {
            fields.put("grant_type", grantType);
        }
        if (secretKeys != null) {
            // The second argument is true only when the current environment is DEV.
            secretKeys.putCredentials(fields,
                    EnvironmentUtil.INSTANCE.getCurrentEnvironment(context) == EnvironmentUtil.Environment.DEV);
        }
        return fields;
    }

    private OnRequestFinishedListener<AuthenticatedSession> keepSession(final Context context,
                                                                       final OnRequestFinishedListener<AuthenticatedSession> listener) {
        return new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession session, @Nullable String message) {
                // startClock() runs before serializing, so the stored copy is taken after it.
                session.startClock();
                SharedPrefs.INSTANCE.putString(context, SESSION_KEY, GSON.toJson(session));
                listener.onSuccess(session, message);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                listener.onFailure(errorType, response);
            }
        };
    }

    private static AuthAPI api(Context context) {
        // PerkAPIClient reuses its Retrofit instance while the server address stays the same, so
        // each call gets a new interface over the same client.
        return PerkAPIClient.create(context, AuthAPI.class);
    }
}
