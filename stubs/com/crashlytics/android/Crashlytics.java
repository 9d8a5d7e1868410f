// Stand-in for the Crashlytics crash reporter: logged exceptions are kept in memory and written to the log; nothing leaves the machine.
package com.crashlytics.android;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Crashlytics {
    private static final List<Throwable> loggedExceptions = new CopyOnWriteArrayList<>();

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
