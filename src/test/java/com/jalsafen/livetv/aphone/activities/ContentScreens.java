package com.jalsafen.livetv.aphone.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.start.AppDriver;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** What the content tests share: a show's screen, what a view shows, and a device with no network. */
final class ContentScreens {
    private ContentScreens() {
    }

    /** The show screen, opened as the show lists open it. */
    static Activity show(AppDriver app, String id, String title) {
        Context context = RuntimeEnvironment.getApplication();
        return app.launch(new Intent(context, ShowDetailActivity.class).putExtra("id", id).putExtra("url", "").putExtra("title", title))
                .waitFor(2).current();
    }

    /** The view's text, or "-" when it isn't shown. */
    static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.isShown() ? view.getText().toString() : "-";
    }

    /** No active network, and the server's address leads nowhere (AppDriver.startBackend() sets it back). */
    static void goOffline() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        System.setProperty("jalsafen.server", "http://127.0.0.1:" + port);
    }
}
