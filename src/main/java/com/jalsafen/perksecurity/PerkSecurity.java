/*
 * Runs two device checks. detectVM compares the build properties with known emulator words.
 * detectAdBlock tries to open a given address on a background thread and reports whether the
 * attempt failed, calling back on the activity's main thread. adUnblock only calls its callback.
 */
package com.jalsafen.perksecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Device checks: an emulator by its build properties, and an ad address that the device cannot
 * reach (an ad blocker).
 */
public class PerkSecurity {

    public interface PerkSecurityCallback {
        void completionHandler(boolean adBlockDetected);
    }

    public interface PerkSecurityUnblockCallback {
        void completionHandler();
    }

    private static final String[] EMULATOR_MARKS = {"generic", "emulator", "google_sdk", "sdk_gphone",
            "sdk built for", "genymotion", "goldfish", "ranchu", "vbox86"};

    public static boolean detectVM(Context context) {
        String[] properties = {Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE,
                Build.PRODUCT, Build.HARDWARE};
        for (String property : properties) {
            // String.valueOf turns a null property into "null", which contains none of the marks.
            // Locale.US keeps the lowercasing the same whatever the device language.
            String value = String.valueOf(property).toLowerCase(Locale.US);
            for (String mark : EMULATOR_MARKS) {
                // One substring match in any property is enough: a MODEL of "Android SDK built for
                // x86" matches "sdk built for".
                if (value.contains(mark)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls back on the main thread: true when the address gives no answer from this device.
     */
    public static void detectAdBlock(final Activity activity, final String url, final PerkSecurityCallback callback) {
        // Each call starts a new thread, because Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean blocked = !isReachable(url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.completionHandler(blocked);
                    }
                });
            }
        }).start();
    }

    public static void adUnblock(Context context, PerkSecurityUnblockCallback callback) {
        // Calls back at once, on the calling thread.
        callback.completionHandler();
    }

    private static boolean isReachable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any HTTP status counts as reachable, even 404 or 500. Only a thrown exception counts
            // as unreachable, such as a failed lookup, a refused connection, a bad address or a
            // timeout. With 10-second connect and read limits, the answer can take about 20
            // seconds.
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
