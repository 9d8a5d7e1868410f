package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;
import com.onesignal.OneSignal;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** Accounts on the backend replacement made through the app's request layer, and state the account tests read. */
final class Accounts {
    static final String PASSWORD = "secret12";

    private Accounts() {
    }

    /** Signs a new user up, storing the session as the app's sign-up does, and returns the user's e-mail address. */
    static String signUp(AppDriver app, Date birthday) {
        String email = UUID.randomUUID() + "@example.com";
        Context context = RuntimeEnvironment.getApplication();
        AuthenticatedSession session = Accounts.<AuthenticatedSession>await(app, l -> AuthAPIRequestController.INSTANCE
                .registerWithEmail(context, email, PASSWORD, PASSWORD, Gender.FEMALE, birthday, l));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefAccess_token", session.getAccessToken()).commit();
        return email;
    }

    /** The main screen, once the announcement it opens is closed. */
    static Activity closeAnnouncement(AppDriver app) {
        for (int i = 0; i < 30 && !(app.current() instanceof OverlayActivity); i++) {
            app.waitFor(0.1);
        }
        return app.back().current();
    }

    @SuppressWarnings("unchecked")
    static <T> T await(AppDriver app, Consumer<OnRequestFinishedListener<T>> call) {
        Object[] answer = new Object[1];
        call.accept(new OnRequestFinishedListener<T>() {
            @Override
            public void onSuccess(T response, String message) {
                answer[0] = response;
            }

            @Override
            public void onFailure(ErrorType errorType, PerkResponse<T> response) {
                answer[0] = errorType;
            }
        });
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            app.waitFor(0.1);
        }
        assertNotNull(answer[0]);
        assertFalse(String.valueOf(answer[0]), answer[0] instanceof ErrorType);
        return (T) answer[0];
    }

    @SuppressWarnings("unchecked")
    static String oneSignalTag(String key) throws ReflectiveOperationException {
        Field tags = OneSignal.class.getDeclaredField("tags");
        tags.setAccessible(true);
        return ((Map<String, String>) tags.get(null)).get(key);
    }

    /** Static state that outlives a test in the shared class loader (a prompt shown once a process …). */
    static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
