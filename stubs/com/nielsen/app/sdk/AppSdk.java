// Stand-in for the Nielsen App SDK's AppSdk: nothing leaves the machine; what the app reports and the user's opt-out choice are kept in memory.
package com.nielsen.app.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppSdk {
    private static final int EVENT_STARTUP = 2001;
    private static final int EVENT_SHUTDOWN = 2002;

    private final List<String> id3Tags = new ArrayList<>();
    private JSONObject playingChannel;
    private JSONObject metadata;
    private boolean inForeground;
    private boolean optedOut;

    /** Reports startup when the configuration names an app id, shutdown when it names none. */
    public AppSdk(Context context, JSONObject config, final IAppNotifier notifier) {
        final boolean hasAppId = !TextUtils.isEmpty(config.optString("appid"));
        new Handler(Looper.getMainLooper()).post(() -> notifier.onAppSdkEvent(System.currentTimeMillis(),
                hasAppId ? EVENT_STARTUP : EVENT_SHUTDOWN, hasAppId ? "App SDK started" : "App SDK shut down: no appid"));
    }

    public void play(JSONObject channelInfo) {
        playingChannel = channelInfo;
    }

    public void loadMetadata(JSONObject contentMetadata) {
        metadata = contentMetadata;
    }

    public void sendID3(String tag) {
        id3Tags.add(tag);
    }

    public void stop() {
        playingChannel = null;
    }

    public void end() {
        playingChannel = null;
        metadata = null;
        id3Tags.clear();
    }

    public void appInForeground(Context context) {
        inForeground = true;
    }

    public void appInBackground(Context context) {
        inForeground = false;
    }

    /** "nielsenappsdk://1" opts the user out of measurement, "nielsenappsdk://0" back in. */
    public void userOptOut(String optOutUrl) {
        optedOut = optOutUrl.endsWith("1");
    }

    /** A plain page that shows the current choice and offers the opt-out, opt-in and close links. */
    public String userOptOutURLString() {
        final String page = "<html><body><h3>Audience measurement</h3>"
                + "<p>Measurement is " + (optedOut ? "off" : "on") + " for this app.</p>"
                + "<p><a href=\"nielsenappsdk://1\">Opt out</a></p>"
                + "<p><a href=\"nielsenappsdk://0\">Opt in</a></p>"
                + "<p><a href=\"nielsen://close\">Close</a></p></body></html>";
        return "data:text/html;charset=utf-8," + Uri.encode(page);
    }
}
