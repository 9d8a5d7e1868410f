/*
 * Shows a preference row with the Nielsen measurement title and a disclaimer naming the app, and
 * opens NielsenMeasurementSettingsActivity with the opt-out URL when tapped. Every constructor
 * runs setUpPreference, which asks to be enabled only when NielsenManager reports it is
 * initialized. The overridden setEnabled then builds the intent and lets the row become enabled
 * only once that intent exists. A click on a row without an intent shows a toast instead. External
 * click listeners are dropped, so the stored intent stays the only route to the settings screen.
 */
package com.jalsafen.nielsenplayer.view.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.jalsafen.nielsenplayer.R;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.nielsenplayer.nielsen.view.NielsenMeasurementSettingsActivity;
import com.jalsafen.util.DeviceInfo;
import com.jalsafen.util.PerkLogger;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 *
 * Dialog style settings screen for Nielsen measurement settings.
 *
 *
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class NielsenSettingsDialogPreference extends Preference {

    private static final String logTag = "NielsenPlayer_" + NielsenSettingsDialogPreference.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NielsenSettingsDialogPreference(Context context) {
        super(context);
        setUpPreference(context);
    }

    public NielsenSettingsDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference(context);
    }

    public NielsenSettingsDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpPreference(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NielsenSettingsDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpPreference(context);
    }

    //
    // Preference
    //
    private void setUpPreference(@NonNull Context context) {
        setTitle(R.string.com_jalsafen_nielsen_player_nielsen_measurement_setting_title);
        setSummary(context.getString(R.string.com_jalsafen_nielsen_player_nielsen_usage_disclaimer_text, DeviceInfo.INSTANCE.getAppName(context)));
        // if Nielsen is not initialized, we disable the preference
        setEnabled(NielsenManager.instance.isInitialized());
    }

    /**
     * Reads the opt-out URL at call time and stores it as an extra on the preference's intent.
     * When the URL is null or empty it returns false and leaves any earlier intent in place, so
     * setEnabled can refuse to enable the row.
     */
    private boolean prepareSettingsIntent() {

        // set up the intent
        Context context = getContext();
        String optOutUrl = NielsenManager.instance.getOptOutUrl();
        if (TextUtils.isEmpty(optOutUrl)) {
            PerkLogger.logError(logTag, "There is an error receiving URL for opting out from Nielsen SDK.");
            return false;
        }

        Intent intent = new Intent(context, NielsenMeasurementSettingsActivity.class);
        intent.putExtra("com_jalsafen_nielsen_player_nielsen_measurement_settings_url", optOutUrl);
        setIntent(intent);
        return true;
    }

    @Override
    protected void onClick() {
        // The base Preference starts the stored intent after onClick, so this only needs to handle
        // the case where setEnabled never managed to build one.
        if (getIntent() == null) {
            Toast.makeText(getContext(), R.string.com_jalsafen_nielsen_player_nielsen_enable_to_open_settings_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling is accepted only when Nielsen is initialized and an intent was built. Otherwise
        // the call returns without touching the current state; for example, an initialized manager
        // with an empty URL leaves the row as it was. A request to disable always passes through.
        if (enabled && !( NielsenManager.instance.isInitialized() && prepareSettingsIntent() )) {
            return;
        }
        super.setEnabled(enabled);
    }

    /**
     * This method is unsupported for this preference. Do not change the click listener for the
     * preference. Use the embedded intent to provide a new destination activity.
     *
     * @param onPreferenceClickListener
     */
    @Override
    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        // unsupported operation
        // do not set the click listener for this preference
    }
}
