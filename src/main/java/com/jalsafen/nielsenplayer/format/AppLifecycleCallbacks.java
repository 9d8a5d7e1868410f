package com.jalsafen.nielsenplayer.format;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalsafen.nielsenplayer.nielsen.NielsenManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells NielsenManager when the app comes to the foreground (its first started activity) and goes
 * to the background (its last one stops). Only activities started after registration count, and a
 * stop for a configuration change is not a trip to the background.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Set<Activity> startedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private boolean changingConfigurations = false;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities.isEmpty() && !changingConfigurations) {
            NielsenManager.instance.notifyAppInForeground(activity);
        }
        changingConfigurations = false;
        startedActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        if (startedActivities.remove(activity) && startedActivities.isEmpty() && !changingConfigurations) {
            NielsenManager.instance.notifyAppInBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
