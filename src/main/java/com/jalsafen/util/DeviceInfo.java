/*
 * Returns the application's label from the package manager as a string; DeviceInfoUtil reads it
 * through the single shared instance.
 */
package com.jalsafen.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;

public class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    /** The application's label, as the launcher shows it. */
    @NonNull
    public String getAppName(@NonNull Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
