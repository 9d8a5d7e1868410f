// Stand-in for the Facebook SDK's LoginManager: its log-in screen answers at once for the identity that the stubs.facebook.* settings give; the answer reaches the activity's onActivityResult on the main looper, as a log-in activity's result would.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {
    private static final int REQUEST_CODE = 0xface;
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static final String EXTRA_TOKEN = "stubs.facebook.token";
    private static final String EXTRA_USER_ID = "stubs.facebook.user_id";
    private static final String EXTRA_EXPIRES = "stubs.facebook.expires";
    private static final String EXTRA_DECLINED = "stubs.facebook.declined";
    private static final String EXTRA_ERROR = "stubs.facebook.error";
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        // The stand-in has one log-in screen for every behaviour.
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                finishLogIn(resultCode, data, callback);
            }
        });
    }

    /**
     * No log-in activity starts in this stub: stubs.facebook.result picks cancel, error or success
     * at once, and success carries a fresh random sixty-day token for stubs.facebook.id, refusing
     * each asked-for permission in stubs.facebook.declined unless the current token already lacked
     * it.
     */
    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        String result = System.getProperty("stubs.facebook.result", "");
        final int resultCode = result.equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        final Intent data = new Intent();
        if (result.equals("error")) {
            data.putExtra(EXTRA_ERROR, "The log-in failed");
        } else {
            String userId = System.getProperty("stubs.facebook.id", "100001");
            AccessToken current = AccessToken.getCurrentAccessToken();
            ArrayList<String> declined = new ArrayList<>();
            for (String permission : System.getProperty("stubs.facebook.declined", "").split(",")) {
                permission = permission.trim();
                // Asked again while the token that lacks it is current, the user grants it.
                boolean askedAgain = current != null && current.getUserId().equals(userId)
                        && current.getDeclinedPermissions().contains(permission);
                if (permissions.contains(permission) && !askedAgain) {
                    declined.add(permission);
                }
            }
            data.putExtra(EXTRA_USER_ID, userId);
            data.putExtra(EXTRA_TOKEN, "FB." + userId + "." + UUID.randomUUID().toString().replace("-", ""));
            data.putExtra(EXTRA_EXPIRES, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
            data.putStringArrayListExtra(EXTRA_DECLINED, declined);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    deliver(activity, resultCode, data);
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Calls the activity's protected onActivityResult by reflection, where the SDK's log-in
     * activity would return through startActivityForResult; a failure inside that call is rethrown
     * unchecked.
     */
    private static void deliver(Activity activity, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private static void finishLogIn(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (data.hasExtra(EXTRA_ERROR)) {
            if (callback != null) {
                callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
            }
        } else {
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID),
                    new Date(data.getLongExtra(EXTRA_EXPIRES, 0)), new HashSet<>(data.getStringArrayListExtra(EXTRA_DECLINED)));
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
        }
    }
}
