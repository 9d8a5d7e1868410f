/*
 * Opens the login chooser in login mode 1 against a started backend and taps the terms link by its
 * visible text. It then checks that the web screen loaded AppConstants.PRIVACY_URL into its
 * WebView and shows "Privacy Policy" as its toolbar title.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's web screen shows a page under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void privacyLinkOfTheChooserOpensThePageUnderItsTitle() {
        AppDriver.startBackend();
        AppDriver app = new AppDriver().launch(new Intent(RuntimeEnvironment.getApplication(), LoginChooserActivity.class)
                .putExtra("login mode", 1));

        // The link is found by its text, so changing that label breaks this lookup.
        app.tap("Terms & Privacy Policy.");

        WebViewActivity web = (WebViewActivity) app.current();
        assertEquals(AppConstants.PRIVACY_URL, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
