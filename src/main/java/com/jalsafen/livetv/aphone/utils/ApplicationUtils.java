package com.jalsafen.livetv.aphone.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.login.LoginManager;
import com.jalsafen.livetv.aphone.BuildConfig;
import com.jalsafen.livetv.aphone.activities.LoginChooserActivity;
import com.jalsafen.livetv.aphone.helper.FontCache;
import com.jalsafen.perkalytics.Perkalytics;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.util.DeviceInfoUtil;

/**
 * The application: sets up the helpers every screen relies on, sends the app's analytics events
 * and logs the user out on "APP_LOGOUT" from whichever screen is open.
 */
public class ApplicationUtils extends Application {
    private static final String PERKALYTICS_API_KEY = "YOUR_PERKALYTICS_API_KEY";
    /** What log-in and the user info call store for the user; app-state flags stay. */
    private static final String[] USER_PREFS = {"loginCheck", "prefEmailId", "prefAccess_token", "referral_shown",
            "perkBalance", "prefUserId", "perkAvailableCurrency", "perkPendingCurrency", "perkavailabletokens",
            "referralCode", "prefFirstName", "prefLastName", "prefUUID", "profile_image", "prefBirthday",
            "prefGender", "u21", "facebook_user_id", "fbConnected", "fbConnectedAlready"};

    public static boolean isNotificationLaunch = false;

    private boolean logoutFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setContext(this);
        FontCache.init(this);
        AuthAPIRequestController.INSTANCE.init(BuildConfig.secretKeys);
        Perkalytics.init(PERKALYTICS_API_KEY, DeviceInfoUtil.INSTANCE.getDeviceInfo(this));
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logout();
            }
        }, new IntentFilter("APP_LOGOUT"));
    }

    public static void _AppEvents(String event) {
        Perkalytics.event(event);
    }

    /** Set when the account page logged out; the main screen finishes the log-out when it returns. */
    public void setLogoutFlag(boolean logoutFlag) {
        this.logoutFlag = logoutFlag;
    }

    public boolean getLogoutFlag() {
        return logoutFlag;
    }

    /** Ends the session, forgets the stored user and opens the log-in chooser as the only screen. */
    public void logout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Several failing calls each send "APP_LOGOUT": once logged out, the rest have nothing to do.
        if (!logoutFlag && !preferences.contains("prefAccess_token")
                && AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(this) == null) {
            return;
        }
        logoutFlag = false;
        AuthAPIRequestController.INSTANCE.logout(this);
        LoginManager.getInstance().logOut();
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : USER_PREFS) {
            editor.remove(key);
        }
        editor.commit();
        sendBroadcast(new Intent("PERKTVLIVE.ACTION_INVALID"));
        Intent intent = new Intent(this, LoginChooserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
