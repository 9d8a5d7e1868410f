/*
 * Robolectric tests of the announcement overlay that opens over the main screen, the overlay's
 * call-to-action button for each action type, and a left-menu section header's typeface. Each test
 * starts from a freshly signed-up account with coach marks 1 and 3 marked as seen and a prefUUID
 * of "u-42". tapCta builds an announcement from JSON, launches the overlay with it and taps its
 * button, then returns that overlay so the caller can check whether it finished and what went out
 * to other apps.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.LeftMenuAdapter;
import com.jalsafen.livetv.aphone.helper.FontCache;
import com.jalsafen.livetv.aphone.models.announcementModel.Announcements;
import com.jalsafen.livetv.aphone.start.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The announcement overlay, each call to action, and the left menu's section headers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenContentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        // Coach marks 1 and 3 are marked as seen so they do not cover the main screen. "u-42" is
        // the value that the expected offer links carry in place of {aff_sub}.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("coach 1", true).putBoolean("coach 3", true)
                .putString("prefUUID", "u-42").commit();
        Accounts.signUp(app, new Date(0));
    }

    @Test
    public void theAnnouncementOpensTheShowItNames() {
        // Launching the main screen for this account is expected to bring the announcement overlay
        // to the front, which the next two lines check.
        app.launch(new Intent(context, MainActivity.class)).waitFor(2);
        Activity overlay = app.current();
        assertEquals(OverlayActivity.class, overlay.getClass());
        // The toast count is taken before the tap, so the last assertion can show that opening the
        // show added no toast.
        int toasts = ShadowToast.shownToastCount();
        app.tap("Show me").waitFor(2);
        // The show's screen receives the announced show's id as its "id" extra.
        assertEquals("SH0001", app.current().getIntent().getStringExtra("id"));
        // The overlay finishes once it has handed off to the show, so back does not return to it.
        assertTrue(overlay.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount()); // no error from the show's tweets
    }

    @Test
    public void eachCallToActionDoesWhatItsTypeSays() throws Exception {
        // A browser is installed so that the url and link actions have somewhere to go. The
        // intents they send are read from app.otherApps in the order they were sent.
        AppDriver.installBrowser("com.example.browser");

        // For the "url" type, {aff_sub} is replaced by the prefUUID, so "?sub={aff_sub}" becomes
        // "?sub=u-42" in the first outgoing intent.
        assertEquals(OverlayActivity.class, tapCta("url", "https://offers.example/?sub={aff_sub}").getClass());
        assertEquals("https://offers.example/?sub=u-42", app.otherApps.get(0).getDataString());
        // The "link" type makes the same substitution in a path segment: "/{aff_sub}" becomes
        // "/u-42" in the second outgoing intent.
        tapCta("link", "https://offers.example/{aff_sub}");
        assertEquals("https://offers.example/u-42", app.otherApps.get(1).getDataString());

        // For the "uuid" type, the url is a video id. An unknown id finishes the overlay and shows
        // the server's "No such video." message.
        assertTrue(tapCta("uuid", "no-such-video").isFinishing());
        assertEquals("No such video.", ShadowToast.getTextOfLatestToast());
        // An empty link and a link with no placeholder both still finish the overlay.
        assertTrue(tapCta("link", "").isFinishing());
        assertTrue(tapCta("link", "https://offers.example/").isFinishing());
        // A link in the app's own perktvlive scheme opens the settings screen inside the app.
        tapCta("link", "perktvlive://settings");
        assertEquals(SettingsActivity.class, app.current().getClass());
    }

    @Test
    public void menuSectionHeadersShowInTheirOwnFont() {
        // Checked non-null so that the typeface comparison below cannot pass with null on both
        // sides.
        Typeface book = FontCache.getInstance().get("StagSansRound-Book");
        assertNotNull(book);
        ListView menu = new ListView(context);
        // Row 3 of the menu adapter is the one whose left_menu_perk view holds the "PERK" header.
        // Passing null as the convert view makes the adapter inflate a fresh row.
        TextView header = new LeftMenuAdapter(context).getView(3, null, menu).findViewById(R.id.left_menu_perk);
        assertEquals("PERK", header.getText().toString());
        assertEquals(book, header.getTypeface());
    }

    /** The overlay for an announcement with this call to action, after its button is tapped. */
    private Activity tapCta(String type, String url) {
        // The button text goes in default_text, the target in default_url and the action type in
        // additional_text.txt1. Both arguments are concatenated into the JSON unescaped, so they
        // must contain no quotes or backslashes.
        Announcements announcement = new Gson().fromJson("{\"description\": \"Offer\", \"default_text\": \"Go\", \"default_url\": \""
                + url + "\", \"additional_text\": {\"txt1\": \"" + type + "\"}}", Announcements.class);
        Activity overlay = app.launch(new Intent(context, OverlayActivity.class).putExtra("announcement serialized data", announcement))
                .current();
        // "Go" matches default_text, so this tap hits the call-to-action button.
        app.tap("Go").waitFor(1);
        // The overlay launched here is returned, not whatever is current after the tap, so callers
        // can test isFinishing on it even after another screen has come up.
        return overlay;
    }
}
