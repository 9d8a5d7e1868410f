package com.jalsafen.request.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.jalsafen.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device description sent to the servers (the Device-Info header) and handed to web pages.
 */
public class DeviceInfoUtil {
    public static final DeviceInfoUtil INSTANCE = new DeviceInfoUtil();

    /** A JSON object as text: application, its version, the device and its OS. */
    @NonNull
    public String getDeviceInfo(@NonNull Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("app_name", DeviceInfo.INSTANCE.getAppName(context));
            info.put("package_name", context.getPackageName());
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("app_version", packageInfo.versionName);
                info.put("app_version_code", packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                info.put("app_version", "");
            }
            info.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // Only thrown for non-finite numbers, which are never put here.
        }
        return info.toString();
    }
}
