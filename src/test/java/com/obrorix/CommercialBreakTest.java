/*
 * Drives whole commercial breaks through CommercialBreakSDK against BackendServer and checks the
 * order of the events they produce. setUp starts the backend and a resumed host activity. It also
 * registers an ad-events callback that merges "traffic" properties into traffic and writes every
 * other event to log. The video callback writes the break's own milestones to the same log. A test
 * asks for a break or an availability answer, waits in real time until the backend's answer has
 * been handled, and only then advances Robolectric's main-looper clock so that ad durations and
 * timeouts play out. The stubs.* system properties a test sets are global to the JVM, so they are
 * cleared after each test.
 */
package com.obrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalsafen.backend.BackendServer;
import com.obrorix.adsdks.spotx.PerkSpotXPreAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Breaks through the waterfall's networks (the backend replacement and the SDK
 * stand-ins). The ad layer is instrumented (robolectric.properties) so that its watch times read
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class CommercialBreakTest {
    /**
     * Every break callback and every non-traffic ad event as one string, in arrival order. The
     * assertions compare the whole list, so both the order and the exact wording built below
     * matter.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Properties of all "traffic" events merged into one map, so a later event overwrites equal
     * keys. The map turning non-empty is what the tests wait for after asking for a break.
     */
    private final Map<String, Object> traffic = new HashMap<>();
    private Activity host;

    /**
     * Writes the break's milestones to log. onCommercialBreakComplete keeps only adCount, so
     * "complete 1" means one ad was counted, and breakCount is checked nowhere.
     */
    private final CommercialBreakSDKVideoCallback video = new CommercialBreakSDKVideoCallback() {
        @Override
        public void onCommercialBreakStart() {
            log.add("start");
        }

        @Override
        public void onCommercialBreakComplete(int breakCount, int adCount) {
            log.add("complete " + adCount);
        }

        @Override
        public void onCommercialBreakAdStart() {
            log.add("ad start");
        }

        @Override
        public void onCommercialBreakAdComplete() {
            log.add("ad complete");
        }
    };

    @Before
    public void setUp() {
        BackendServer.start();
        // setup() takes the activity through create, start and resume, so the SDK is handed a
        // visible host.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        CommercialBreakSDK.setCommercialBreakSDKAdEventsCallback((type, properties) -> {
            if (type.equals("traffic")) {
                traffic.putAll(properties);
            } else {
                // Fill events get their filled flag appended, giving for example "fill aerserv
                // false"; any other type gives only type and network, for example "inventory
                // spotx".
                log.add(type + " " + properties.get("network") + (type.equals("fill") ? " " + properties.get("filled") : ""));
            }
        });
    }

    @After
    public void clearSettings() {
        // Without this, a result or duration set in one test would still be set for every later
        // test in the same JVM.
        for (String setting : new String[]{"stubs.aerserv.result", "stubs.aerserv.duration", "stubs.spotx.result"}) {
            System.clearProperty(setting);
        }
    }

    @Test
    public void aTooShortAdHandsOverToTheNextNetworkAndTheBreakEndsAtMaxAdsOnce() {
        CommercialBreakSDKUserData user = new CommercialBreakSDKUserData(host);
        user.userGender = CommercialBreakSDKUserData.Gender.Female;
        user.userDOB = "1990-04-02";
        CommercialBreakSDK.updateUserData(user);
        // This stays set for the second break below as well, since the properties are cleared only
        // after the test.
        System.setProperty("stubs.aerserv.duration", "12");
        Map<String, String> targeting = new HashMap<>();
        // With max_ads at 1 the break ends after the first filled ad, so the expected log has no
        // aerserv_house entry.
        targeting.put("max_ads", "1");
        targeting.put("placement_name", "watch_ads");
        targeting.put("show_countdown_screen", "false");

        CommercialBreakSDK.setPlacement("watch_ads");
        CommercialBreakSDK.showVideoAd(host, targeting, video);
        // Waits in real time without moving the clock; only after traffic has arrived is the break
        // given two minutes of clock.
        waitFor(() -> !traffic.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        // watch_ads: aerserv (15 s minimum, a 12 s ad), spotx (a 15 s ad), aerserv_house.
        List<String> expected = Arrays.asList("start", "inventory aerserv", "ad start", "fill aerserv false",
                "inventory spotx", "ad start", "fill spotx true", "ad complete", "complete 1");
        assertEquals(expected, log);
        // The user data passed to updateUserData comes back in the traffic properties: the gender
        // enum by its name and the birthday as the same string.
        assertEquals("Female", traffic.get("gender"));
        assertEquals("1990-04-02", traffic.get("birthday"));
        // The SDK keeps the host handed to showVideoAd in CBSManager.m_cbsActivity.
        assertEquals(host, CBSManager.m_cbsActivity);

        // A static 12 s ad, which has no video start, is too short as well.
        log.clear();
        // Cleared so the waitFor below waits for this second break's traffic instead of passing at
        // once on the first break's.
        traffic.clear();
        // Together with the duration of 12 that is still set, this must give exactly the same log
        // as the first break.
        System.setProperty("stubs.aerserv.result", "static");
        CommercialBreakSDK.showVideoAd(host, targeting, video);
        waitFor(() -> !traffic.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(expected, log);
    }

    @Test
    public void theCountdownScreenPreChecksTheFirstAdAndHostsTheBreak() {
        System.setProperty("stubs.spotx.result", "error");
        PreCheckAdActivity screen = breakWithCountdown("default");

        // default: spotx (its pre-check finds an ad that then fails to play), aerserv, aerserv_house.
        assertEquals(Arrays.asList("start", "inventory spotx", "ad start", "fill spotx false",
                "inventory aerserv", "ad start", "fill aerserv true", "ad complete",
                "inventory aerserv_house", "ad start", "fill aerserv_house true", "ad complete", "complete 2"), log);
        // The countdown screen has finished itself by the end of the break, and the activity kept
        // by CBSManager is still the host, not the screen.
        assertTrue(screen.isFinishing());
        assertEquals(host, CBSManager.m_cbsActivity);
    }

    @Test
    public void theCountdownScreenPreChecksAnAerServFirstAd() {
        // With null targeting there is no max_ads, and all three networks of watch_ads play, so
        // the count is 3.
        breakWithCountdown("watch_ads");

        assertEquals(Arrays.asList("start", "inventory aerserv", "ad start", "fill aerserv true", "ad complete",
                "inventory spotx", "ad start", "fill spotx true", "ad complete",
                "inventory aerserv_house", "ad start", "fill aerserv_house true", "ad complete", "complete 3"), log);
    }

    @Test
    public void aSilentSpotXAdFailsAtItsWatchdogAndTheNextNetworkPlays() {
        assertFailsAfter15Seconds("spotx", "default", "aerserv");
    }

    @Test
    public void aSilentAerServAdFailsAtItsTimeoutAndTheNextNetworkPlays() {
        assertFailsAfter15Seconds("aerserv", "watch_ads", "spotx");
    }

    /**
     * Targeting is null, so the SDK opens the countdown screen itself. Robolectric records started
     * activities but does not create them, so the screen is built here from the recorded intent
     * and then given two minutes of clock.
     */
    private PreCheckAdActivity breakWithCountdown(String placement) {
        CommercialBreakSDK.setPlacement(placement);
        CommercialBreakSDK.showVideoAd(host, null, video);
        // peek leaves the intent recorded, so getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        PreCheckAdActivity screen = Robolectric.buildActivity(PreCheckAdActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        return screen;
    }

    /**
     * Makes one network silent. At 14 s of clock only its ad start may have been logged. By 32 s
     * its failure and a whole ad from next must follow, and that ad ends the break because max_ads
     * is 1.
     */
    private void assertFailsAfter15Seconds(String network, String placement, String next) {
        System.setProperty("stubs." + network + ".result", "silent");
        Map<String, String> targeting = new HashMap<>();
        targeting.put("max_ads", "1");
        targeting.put("placement_name", placement);
        targeting.put("show_countdown_screen", "false");
        CommercialBreakSDK.showVideoAd(host, targeting, video);
        waitFor(() -> !traffic.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(Arrays.asList("start", "inventory " + network, "ad start"), log);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2 + 16));
        assertEquals(Arrays.asList("start", "inventory " + network, "ad start", "fill " + network + " false",
                "inventory " + next, "ad start", "fill " + next + " true", "ad complete", "complete 1"), log);
    }

    @Test
    public void aPreloadedSpotXAdReportsItsEndWhenALoadIsAskedForDuringPlay() {
        // No break runs through the SDK here, so the activity the ad layer reads is set by hand.
        CBSManager.m_cbsActivity = host;
        List<Boolean> results = new ArrayList<>();
        PerkSpotXPreAd.INSTANCE.requestAd("85394", null);
        shadowOf(Looper.getMainLooper()).idle();
        PerkSpotXPreAd.INSTANCE.showAd("85394", null, 10, (success, network) -> results.add(success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Asked 5 s into play, while the preloaded ad is still showing. After a further minute,
        // results must hold exactly one true: no failure and no second report.
        PerkSpotXPreAd.INSTANCE.isAdAvailable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void aBreakIsAvailableWhenOneOfItsNetworksHasAnAd() {
        final List<Boolean> answers = new ArrayList<>();
        CommercialBreakSDK.setPlacement("watch_ads");
        // Here aerserv has no ad but spotx still has one, so the first answer is true. The aerserv
        // setting stays in force for the second question, where spotx has none either and the
        // answer is false.
        System.setProperty("stubs.aerserv.result", "nofill");
        CommercialBreakSDK.isCommercialBreakAvailable(host, answers::add);
        waitFor(() -> answers.size() == 1);
        System.setProperty("stubs.spotx.result", "nofill");
        CommercialBreakSDK.isCommercialBreakAvailable(host, answers::add);
        waitFor(() -> answers.size() == 2);

        assertEquals(Arrays.asList(true, false), answers);
    }

    /** Runs the main looper until the backend's answer has arrived and been handled. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 500 tries of at least 20 ms each, about 10 s of real time. idle() runs only tasks
        // that are already due and leaves the clock where it is, so no ad timer advances while
        // waiting.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition is still false after the last try.
        assertTrue(done.getAsBoolean());
    }
}
