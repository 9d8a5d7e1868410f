/*
 * Sets up the measurement SDK through NielsenPlayerController, plays a stubbed video and records
 * every callback in one events list, so a single assertion checks the order of initialize, start
 * and finish. The stub player's length comes from a system property, which is cleared after each
 * test so it cannot leak into others. Time is moved forward by idling the main looper rather than
 * by waiting.
 */
package com.jalsafen.nielsenplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.jalsafen.nielsenplayer.nielsen.NielsenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The measurement SDK starts, and a measured video plays to its end. */
@RunWith(RobolectricTestRunner.class)
public class NielsenPlayerControllerTest {
    @After
    public void clearSettings() {
        System.clearProperty("stubs.exoplayer.durationMs");
    }

    @Test
    public void measuredVideoPlaysToTheEndAndReportsFinished() {
        // Twelve seconds is longer than the 5 seconds idled before the back press, so the video is
        // still playing then, and shorter than the 15 seconds idled in total.
        System.setProperty("stubs.exoplayer.durationMs", "12000");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<String> events = new ArrayList<>();
        NielsenPlayerController.INSTANCE.initialize(activity, "test-app-id", () -> events.add("initialized"));
        // The initialization callback runs on the main looper, so the looper must be idled before
        // isInitialized and the "initialized" event hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NielsenManager.instance.isInitialized());

        NielsenPlayerController.INSTANCE.playVideo(activity, "http://127.0.0.1/media/video.mp4", new OnVideoStateChangeListener() {
            @Override
            public void onVideoStarted(boolean showFullscreen) {
                events.add("started " + showFullscreen);
            }

            @Override
            public void onVideoFinished(boolean completed, boolean error) {
                events.add("finished " + completed + " " + error);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Nothing but the controller holds the listener while the video plays.
        System.gc();
        // The controller consumes back while a video plays; the last check shows it no longer does
        // once the video has finished.
        assertTrue(NielsenPlayerController.INSTANCE.onBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // The video reports showFullscreen false when it starts and finishes as completed with no
        // error.
        assertEquals(Arrays.asList("initialized", "started false", "finished true false"), events);
        assertFalse(NielsenPlayerController.INSTANCE.onBackPressed());
    }
}
