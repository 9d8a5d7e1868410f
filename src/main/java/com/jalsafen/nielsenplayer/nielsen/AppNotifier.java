/*
 * Receives Nielsen App SDK events and passes initialization and uninitialization on to
 * NielsenManager. On initialization it also reports the app as being in the foreground, using an
 * Activity that it holds only weakly.
 */
package com.jalsafen.nielsenplayer.nielsen;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.nielsen.app.sdk.IAppNotifier;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

class AppNotifier implements IAppNotifier {

    private static final String TAG = "NielsenPlayer_" + AppNotifier.class.getSimpleName();

    /**
     * Held weakly so that this notifier, once handed to the SDK, does not keep the Activity
     * reachable by itself.
     */
    private final PerkWeakReference<Activity> activityRef;

    AppNotifier(@NonNull Activity activity) {
        activityRef = new PerkWeakReference<>(activity);
    }

    //region Action methods

    private void notifyForeground() {
        final Activity activity = activityRef.remove();
        // The Activity may already have been collected; the foreground report is then skipped, but
        // the initialized state set just before it remains.
        if (activity == null) {
            PerkLogger.a(TAG, "Calling Activity is not valid any more, that's why cannot notify Nielsen SDK is in foreground.");
            return;
        }
        NielsenManager.instance.notifyAppInForeground(activity);
    }

    //endregion

    //region IAppNotifier

    @Override
    public void onAppSdkEvent(long timestamp, int nielsenEvent, String value) {
        PerkLogger.d(TAG, "Event Number:" + timestamp + "\tEvent code: " + nielsenEvent + "\tMessage:" + value);

        // Only codes 2001 and 2002 change anything; every other event is logged and ignored.
        switch (nielsenEvent) {
            case 2001:
                // SDK has been initialized
                NielsenManager.instance.onSdkInitialized();
                // Must follow onSdkInitialized, since notifyAppInForeground does nothing unless
                // the state is already INITIALIZED.
                notifyForeground();
                break;
            case 2002:
                // SDK has been uninitialized
                NielsenManager.instance.onSdkUninitialized();
                break;
        }
    }

    //endregion
}
