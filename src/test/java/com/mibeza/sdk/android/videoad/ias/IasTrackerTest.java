/*
 * Runs IasTracker first with verification off and then on. With iasEnabled false, no sessions are
 * created. With it on, there is one session per configured script, bound to the ad view, and
 * release ends them. Event results are read from the tracker's sessions and adEvents arrays after
 * the main looper has been idled.
 */
package com.mibeza.sdk.android.videoad.ias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.mibeza.sdk.android.videoad.ad.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The ad-verification tracker's sessions and events. */
@RunWith(RobolectricTestRunner.class)
public class IasTrackerTest {
    @Test
    public void tracksViewAndForwardsEventsUntilFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSettings settings = new AdSettings();
        // Two scripts give two sessions, and index 1 is the one for "two.js".
        settings.getOptions().iasScripts = Arrays.asList("one.js", "two.js");

        IasTracker disabled = new IasTracker(activity, settings);
        disabled.initSessions(false);
        // iasEnabled is still false at this point, so initSessions leaves sessions null.
        assertNull(disabled.sessions);

        settings.getOptions().iasEnabled = true;
        IasTracker tracker = new IasTracker(activity, settings);
        tracker.initSessions(false);
        View adView = new View(activity);
        tracker.start(adView);
        tracker.fireEvent(IasTracker.TrackingEvent.VideoMidpoint);
        tracker.fireEvent(IasTracker.TrackingEvent.Complete);
        tracker.fireEvent(IasTracker.TrackingEvent.Playing);
        shadowOf(Looper.getMainLooper()).idle();

        com.a.a.a.a.f.d second = tracker.sessions[1];
        assertEquals("two.js", second.script);
        assertSame(adView, second.trackedView);
        // The full sequence recorded for start and the three fired events is compared, so its
        // order is part of the check.
        assertEquals(Arrays.asList("c_", "b_", "a_", "h", "e", "d_"), tracker.adEvents[1].calls);

        tracker.release();
        assertTrue(second.ended);

        IasTracker web = new IasTracker(activity, settings);
        // Passing true takes the WebView path, whose session is cleared to null on release.
        web.initSessions(true);
        web.start(new WebView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        web.release();
        assertNull(web.webSession);
    }
}
