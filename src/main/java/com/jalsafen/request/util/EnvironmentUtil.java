/*
 * Keeps the app's backend environment (PROD or DEV) as a process-wide singleton, cached in memory
 * and persisted under the "environment" shared-preferences key. getCurrentEnvironment fills the
 * cache on its first call and falls back to PROD when nothing is stored or the stored text is not
 * an enum name. switchEnvironment writes through saveEnvironment and then notifies the registered
 * listeners. The listener list is created on the first registration.
 */
package com.jalsafen.request.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReferenceList;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class EnvironmentUtil {
    @Keep
    @KeepName
    @KeepPublicClassMemberNames
    @KeepPublicClassMembers
    public interface OnEnvironmentSwitchListener {
        void onEnvironmentSwitched(@NonNull Environment newEnvironment);
    }

    @Keep
    @KeepName
    public enum Environment {
        PROD,
        DEV,
    }

    private static final String TAG = EnvironmentUtil.class.getSimpleName();
    public static final EnvironmentUtil INSTANCE = new EnvironmentUtil();

    private Environment currentEnvironment = null;
    private PerkWeakReferenceList<OnEnvironmentSwitchListener> switchListeners = null;

    @NonNull
    public Environment getCurrentEnvironment(@NonNull Context context) {
        // Once the cache is filled, preferences are never read again, so external edits to the
        // stored value are not seen.
        if (currentEnvironment != null) {
            return currentEnvironment;
        }

        // A missing key means nothing was ever saved, so PROD is both cached and written, and
        // later reads find it.
        if (! SharedPrefs.INSTANCE.contains(context, "environment")) {
            // This is initial environment.
            saveEnvironment(context, Environment.PROD);
            return currentEnvironment;
        }

        try {
            currentEnvironment = Environment.valueOf(
                    SharedPrefs.INSTANCE.getString(context,
                            "environment", Environment.PROD.name()));
        } catch (IllegalArgumentException e) {
            PerkLogger.e(TAG, "Error while reading environment from shared preferences value.");
            // switchEnvironment is used instead of saveEnvironment. The cache is still null here,
            // so its equality check fails, PROD is saved and listeners are told of the switch.
            switchEnvironment(context, Environment.PROD);
        }
        return currentEnvironment;
    }

    public void switchEnvironment(@NonNull Context context, @NonNull final Environment env) {
        // The comparison is only against the cache. Before the first load the cache is null, so
        // any env is saved and broadcast even if it matches the stored value.
        if (currentEnvironment == env) {
            // No change. Just return.
            return;
        }

        saveEnvironment(context, env);

        if (switchListeners != null && ! switchListeners.isEmpty()) {
            for (OnEnvironmentSwitchListener listener : switchListeners) {
                // Null entries are skipped, not removed.
                if (listener != null) {
                    listener.onEnvironmentSwitched(env);
                }
            }
        }
    }

    public void addOnEnvironmentSwitchListener(@NonNull final OnEnvironmentSwitchListener listener) {
        if (switchListeners == null) {
            // The list is created lazily, so switchEnvironment and removal must both handle a null
            // list.
            switchListeners = new PerkWeakReferenceList<>();
        }
        switchListeners.addReference(listener);
    }

    public void removeOnEnvironmentSwitchListener(@NonNull final OnEnvironmentSwitchListener listener) {
        if (switchListeners != null && ! switchListeners.isEmpty()) {
            switchListeners.removeReference(listener);
        }
    }

    private void saveEnvironment(@NonNull Context context, @NonNull Environment env) {
        // The cache is updated before the preference write, so getCurrentEnvironment returns the
        // new value at once.
        currentEnvironment = env;
        SharedPrefs.INSTANCE.putString(context, "environment", currentEnvironment.name());
    }
}
