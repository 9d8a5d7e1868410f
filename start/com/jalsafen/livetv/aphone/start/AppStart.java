/*
 * Runs the app from its splash activity and prints what each step shows. It starts BackendServer
 * and installs a share target and a browser so that the app's outgoing intents resolve. It then
 * launches through AppDriver and prints the first screen after 3.5 s of clock. Each step from the
 * steps property gets another second and is followed by the new screen, any intents sent to other
 * apps and the latest new toast. A PNG of the final screen is written at the end.
 */
package com.jalsafen.livetv.aphone.start;

import android.content.Intent;

import com.jalsafen.livetv.aphone.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start command (see README): launches the launcher activity against the backend replacement,
 * lets the app's own navigation run, applies the user's steps and prints each screen.
 * Steps (-Dsteps, separated by ';'): "tap TEXT-OR-ID", "type ID TEXT" (a date picker takes yyyy-m-d), "back",
 * "wait SECONDS".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + AppDriver.startBackend());
        AppDriver.installShareTarget("com.twitter.android");
        AppDriver.installBrowser("com.example.browser");
        AppDriver app = new AppDriver();
        app.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        app.waitFor(3);
        System.out.println(app.screenText());
        int toasts = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            // Splits into at most three words, so the text of a type step keeps its spaces.
            String[] words = step.trim().split("\\s+", 3);
            switch (words[0]) {
                // Everything after "tap" is the target, so a target with spaces works, as in "tap
                // Sign in".
                case "tap": app.tap(step.trim().substring(4).trim()); break;
                case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                case "back": app.back(); break;
                case "wait": app.waitFor(Double.parseDouble(words[1])); break;
                // An empty step, from an unset property, ";;" or a trailing ';', is skipped
                // without waiting or printing.
                case "": continue;
                default: throw new IllegalArgumentException("Unknown step: " + step);
            }
            app.waitFor(1);
            System.out.println("> " + step.trim() + "\n" + app.screenText());
            for (Intent other : app.otherApps) {
                System.out.println("-- to another app: " + other.getAction() + " "
                        + (other.getData() != null ? other.getData() : other.getStringExtra(Intent.EXTRA_TEXT)));
            }
            // Cleared so each step prints only the intents it caused.
            app.otherApps.clear();
            // Only the latest toast is printed, even when a step showed several.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
        app.screenshot(png);
        System.out.println("Screenshot: " + png);
    }
}
