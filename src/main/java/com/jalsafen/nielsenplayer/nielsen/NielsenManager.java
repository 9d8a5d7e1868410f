/*
 * Keeps one process-wide wrapper around the Nielsen App SDK, together with a three-step state.
 * initialize moves the state from UNINITIALIZED to INITIALIZING and builds the SDK with an
 * AppNotifier, which later calls onSdkInitialized or onSdkUninitialized as SDK events arrive.
 * Listeners that register before initialization completes are queued, then run on the main thread
 * once it does. Each playback, tag and opt-out method forwards to the SDK only while the state is
 * INITIALIZED and an SDK object exists; otherwise it logs the call and drops it.
 */
package com.jalsafen.nielsenplayer.nielsen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nielsen.app.sdk.AppSdk;
import com.jalsafen.nielsenplayer.format.AppLifecycleCallbacks;
import com.jalsafen.util.DeviceInfo;
import com.jalsafen.util.PerkLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Wraps the Nielsen App SDK and tracks its initialization state.
 */
public class NielsenManager {

    //region Constants

    public static final NielsenManager instance = new NielsenManager();
    private static final String TAG = "NielsenPlayer_" + NielsenManager.class.getSimpleName();

    //endregion

    //region Fields

    private AppSdk sdk = null;
    /**
     * Changed by initialize and by the package-private callbacks from AppNotifier; every
     * forwarding method checks it before touching sdk.
     */
    private SdkState state = SdkState.UNINITIALIZED;
    /**
     * Created lazily by addPendingListener and set back to null after the queued listeners run, so
     * null and empty both mean nothing is pending.
     */
    private ArrayList<OnNielsenSDKInitializedListener> listeners = null;
    /**
     * Non-null once registered, so an initialize after an uninitialize builds a new SDK but does
     * not register a second copy of the callbacks.
     */
    private AppLifecycleCallbacks lifecycleCallbacks = null;

    //endregion

    //region Constructors

    /**
     * Private constructor as it cannot be directly constructed from program
     */
    private NielsenManager() { }

    //endregion

    //region Private methods

    private void addPendingListener(@NonNull OnNielsenSDKInitializedListener listener) {
        if (listeners == null)
            listeners = new ArrayList<>();
        listeners.add(listener);
    }

    //endregion

    //region Action Methods

    public void endSession() {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.end();
            return;
        }
        PerkLogger.a(TAG, "App SDK is not initialized yet, that's why not sending the end status to Nielsen SDK.");
    }

    /**
     * INITIALIZED calls the listener synchronously. INITIALIZING queues it. UNINITIALIZED queues
     * it and starts the SDK; the lifecycle callback is registered on the first start only.
     */
    public void initialize(@NonNull Activity activity, @NonNull String appId, @NonNull OnNielsenSDKInitializedListener listener) {
        switch (state) {
            case INITIALIZED:
                listener.onNielsenSDKInitialized();
                return;
            case INITIALIZING:
                addPendingListener(listener);
                return;
            case UNINITIALIZED:
                addPendingListener(listener);
                // Falls through to start the SDK below; the listener is already queued, so
                // onSdkInitialized will call it.
                break;
        }

        // Set before the SDK is built, so another initialize call that arrives before event 2001
        // only queues its listener and does not build a second SDK.
        state = SdkState.INITIALIZING;
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new AppLifecycleCallbacks();
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        try {
            // The appid comes from the caller and appname from DeviceInfo; the other two values
            // are fixed here.
            final JSONObject appSdkConfig = new JSONObject()
                    .put("appid", appId)
                    .put("appname", DeviceInfo.INSTANCE.getAppName(activity))
                    .put("sfcode", "us")
                    .put("nol_devDebug", "INFO");
            // The SDK gets the application context, while AppNotifier keeps the Activity only
            // weakly for its later foreground call.
            sdk = new AppSdk(activity.getApplicationContext(), appSdkConfig, new AppNotifier(activity));
        } catch (JSONException e) {
            PerkLogger.a(TAG, "Could not prepare JSONObject for appSdkConfig", e);
        }
    }

    public void notifyAppInBackground(@NonNull Context context) {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.appInBackground(context);
            return;
        }
        PerkLogger.d(TAG, "App SDK is not initialized yet, that's why not sending the app in background status to Nielsen SDK.");
    }

    public void sendId3Tag(@NonNull String tag) {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.sendID3(tag);
            return;
        }
        PerkLogger.a(TAG, "App SDK is not initialized yet, that's why not sending the ID3 tag status to Nielsen SDK.");
    }

    /**
     * Returns null rather than a URL whenever the SDK is not initialized, so callers must check
     * the result.
     */
    @Nullable
    public String getOptOutUrl() {
        if (SdkState.INITIALIZED == state && sdk != null)
            return sdk.userOptOutURLString();

        PerkLogger.a(TAG, "App SDK is not initialized yet, that's why cannot get the URL for showing Nielsen's opt in or opt out settings.");
        return null;
    }

    public void notifyAppInForeground(@NonNull Context context) {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.appInForeground(context);
            return;
        }
        PerkLogger.d(TAG, "App SDK is not initialized yet, that's why not sending the app in foreground status to Nielsen SDK.");
    }

    public void setOptOut(@NonNull String optOut) {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.userOptOut(optOut);
            return;
        }
        PerkLogger.d(TAG, "App SDK is not initialized yet, that's why cannot update user settings for opting in or opting out.");
    }

    /**
     * INITIALIZING counts as not initialized here; only a completed 2001 event makes this true.
     */
    public boolean isInitialized() {
        return SdkState.INITIALIZED == state;
    }

    public void notifyPlay() {
        if (SdkState.INITIALIZED == state && sdk != null) {
            try {
                // A failure building vmd skips both SDK calls; a failure building adData happens
                // after play has already been sent.
                final JSONObject vmd = new JSONObject().put("channelName", "samplechannel");
                sdk.play(vmd);
                final JSONObject adData = new JSONObject().put("adModel", "1");
                sdk.loadMetadata(adData);
            } catch (JSONException e) {
                PerkLogger.a(TAG, "Could not prepare JSONObject for appSdkConfig", e);
            }
            return;
        }
        PerkLogger.a(TAG, "App SDK is not initialized yet, that's why not sending the play status to Nielsen SDK.");
    }

    public void notifyStop() {
        if (SdkState.INITIALIZED == state && sdk != null) {
            sdk.stop();
            return;
        }
        PerkLogger.d(TAG, "App SDK is not initialized yet, that's why not sending the stop status to Nielsen SDK.");
    }

    void onSdkInitialized() {
        // The state changes at once on the calling thread, so the forwarding methods work before
        // the queued listeners have run.
        state = SdkState.INITIALIZED;

        // Queued listeners are invoked on the main looper, whichever thread delivered the SDK
        // event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners == null || listeners.isEmpty())
                    return;
                for (OnNielsenSDKInitializedListener listener : listeners) {
                    if (listener != null)
                        listener.onNielsenSDKInitialized();
                }
                // Clearing and dropping the list means each queued listener runs once; later
                // initialize calls in state INITIALIZED call their listener directly.
                listeners.clear();
                listeners = null;
            }
        });
    }

    void onSdkUninitialized() {
        // Returning to UNINITIALIZED lets the next initialize call build a new SDK; the lifecycle
        // callbacks stay registered.
        state = SdkState.UNINITIALIZED;
    }

    //endregion
}
