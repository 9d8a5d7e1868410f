/*
 * Drives the account screens under Robolectric through AppDriver against a backend replacement
 * started before each test, then checks what lands in the default shared preferences and on the
 * server. Facebook log-in follows "stubs.facebook.*" system properties, which are cleared after
 * every test because they outlive it in the JVM. Accounts creates users through the app's own
 * request layer, and it resets static fields that would otherwise carry over from an earlier test.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserModel;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.auth.AuthAPIRequestController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

/** The log-in chooser, e-mail log-in and sign-up, Facebook log-in and the birth date / gender prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccountTest {
    /**
     * The ARGB colour a refused form field's text turns to.
     */
    private static final int RED = 0xffed1a1a;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Launches screens, taps views by text or id name, types into fields and waits; each of these
     * returns the driver, so calls chain.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void start() {
        AppDriver.startBackend();
        // Sets two coach keys to true before any screen opens, so the screens read them already
        // set.
        prefs.edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
    }

    @After
    public void clearFacebook() {
        // System properties persist across tests, so a later Facebook log-in would otherwise reuse
        // this test's stub values.
        for (String key : new String[]{"id", "email", "gender", "declined"}) {
            System.clearProperty("stubs.facebook." + key);
        }
    }

    @Test
    public void chooserSwitchesModeAndOpensTheFormsAndThePrivacyPage() {
        // Mode 1 opens the chooser in sign-up mode, as the "Sign Up with Email" text shows.
        app.launch(new Intent(context, LoginChooserActivity.class).putExtra("login mode", 1));
        assertTrue(app.screenText().contains("Sign Up with Email"));
        app.tap("Terms & Privacy Policy.");
        assertEquals(AppConstants.PRIVACY_URL, ((WebView) app.current().findViewById(R.id.webview)).getUrl());

        // Going back to the chooser and following the bottom link switches it to log-in mode
        // without opening a new screen.
        app.back().tap("login_mail_btn_txt").tap("signup_bottom_perk_acc_txt");
        assertEquals(LoginChooserActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("Log in with Email"));
        app.tap("login_mail_btn_txt");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.back().tap("Create an Account");
        assertTrue(app.screenText().contains("Sign Up with Email"));
    }

    @Test
    public void emailLogInChecksTheFormThenTheServerThenLoadsEachUsersProfile() {
        // Two accounts are created and the session is logged out, so the chooser offers log-in
        // again.
        String ann = Accounts.signUp(app, new Date(0));
        String bob = Accounts.signUp(app, new Date(0));
        AuthAPIRequestController.INSTANCE.logout(context);
        app.launch(new Intent(context, LoginChooserActivity.class)).tap("login_mail_btn_txt");

        // Three refused entries: both fields empty; an address without a dot; and a valid address
        // with a password that trims to five characters.
        String[][] refused = {{"", ""}, {"ann@example", "secret12"}, {ann, " 12345 "}};
        for (String[] entry : refused) {
            app.type("login_username", entry[0]).type("login_password", entry[1]).tap("signup_btn");
            // The expected red field follows the trimmed password. "secret12" has 8 characters,
            // more than 5, so the username field is blamed; "" and " 12345 " trim to 0 and 5, so
            // the password field is. None of the three may reach the server dialog.
            TextView field = app.current().findViewById(entry[1].trim().length() > 5 ? R.id.login_username : R.id.login_password);
            assertEquals(RED, field.getCurrentTextColor());
            assertFalse(app.screenText().contains("-- dialog --"));
        }
        // The username still holds ann's address from the last loop pass, so the wrong password is
        // the only fault and the server's refusal appears after a one-second wait.
        app.type("login_password", "wrong12").tap("signup_btn").waitFor(1);
        assertTrue(app.screenText().contains("The e-mail address or password is incorrect."));
        app.tap("OK");

        String[] uids = new String[2];
        // Logs ann in, logs out, then logs bob in. Each pass must store that user's own address,
        // token and id; the differing ids show that no profile carries over.
        for (int i = 0; i < 2; i++) {
            String email = i == 0 ? ann : bob;
            if (i > 0) {
                ((ApplicationUtils) context).logout();
                app.waitFor(1).tap("login_mail_btn_txt");
            }
            app.type("login_username", email).type("login_password", Accounts.PASSWORD).tap("signup_btn");
            assertEquals(MainActivity.class, Accounts.closeAnnouncement(app).getClass());
            assertEquals("usingEmail", prefs.getString("loginCheck", null));
            assertEquals(email, prefs.getString("prefEmailId", null));
            assertEquals(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).getAccessToken(),
                    prefs.getString("prefAccess_token", null));
            // A new account's balance is stored as the string "0".
            assertEquals("0", prefs.getString("perkBalance", null));
            uids[i] = prefs.getString("prefUserId", null);
        }
        assertNotEquals(uids[0], uids[1]);
    }

    @Test
    public void emailSignUpRefusesMistakesTheYoungAndTakenAddressesThenWelcomes() throws Exception {
        String taken = Accounts.signUp(app, new Date(0));
        AuthAPIRequestController.INSTANCE.logout(context);
        // mDOB is static, so a date picked in an earlier test would otherwise prefill this form.
        Accounts.setStatic(SignupActivity.class, "mDOB", null);
        app.launch(new Intent(context, LoginChooserActivity.class).putExtra("login mode", 1)).tap("login_mail_btn_txt");

        // A malformed address and a five-character password turn both fields red.
        app.type("signup_username", "ann@example").type("signup_password", "12345").tap("Create Account");
        assertEquals(RED, ((TextView) app.current().findViewById(R.id.signup_username)).getCurrentTextColor());
        assertEquals(RED, ((TextView) app.current().findViewById(R.id.signup_password)).getCurrentTextColor());
        // With valid fields, the missing gender and birth date are caught locally, before the
        // taken address can reach the server.
        app.type("signup_username", taken).type("signup_password", Accounts.PASSWORD).tap("Create Account");
        assertTrue(ShadowToast.showedToast("Select your Gender"));
        assertTrue(ShadowToast.showedToast("Enter Date of Birth"));

        // Thirteen years back plus one day means the user turns 13 tomorrow, so the age gate must
        // still see 12.
        Calendar twelve = Calendar.getInstance();
        twelve.add(Calendar.YEAR, -13);
        twelve.add(Calendar.DATE, 1);
        // Calendar.MONTH counts from 0, so 1 is added to get the month as typed.
        pickBirthDate(twelve.get(Calendar.YEAR) + "-" + (twelve.get(Calendar.MONTH) + 1) + "-" + twelve.get(Calendar.DATE));
        // Clearing the toasts ensures the age toast checked next comes from this tap.
        ShadowToast.reset();
        app.tap("signup_female").tap("Create Account");
        assertTrue(ShadowToast.showedToast("You should be at least 13 years old"));
        assertFalse(app.screenText().contains("-- dialog --"));

        // An adult date passes the age gate, so the taken address now reaches the server, which
        // refuses it.
        pickBirthDate("1990-4-5");
        app.tap("Create Account").waitFor(1);
        assertTrue(app.screenText().contains("An account with this e-mail address already exists."));
        String ann = UUID.randomUUID() + "@example.com";
        // Only the address is replaced; the password, gender and date stay as entered.
        app.tap("OK").type("signup_username", ann).tap("Create Account").waitFor(1);
        assertTrue(app.screenText().contains("Thanks for Signing Up!"));
        app.tap("OK");
        assertEquals(MainActivity.class, Accounts.closeAnnouncement(app).getClass());
        assertEquals(ann, prefs.getString("prefEmailId", null));
        // The birthday is stored with zero-padded month and day and a midnight time.
        assertEquals("1990-04-05 00:00:00", prefs.getString("prefBirthday", null));
        assertEquals("female", prefs.getString("prefGender", null));
    }

    @Test
    public void formChecksAndTheAgeGate() {
        // Plus signs and dots in the local part are accepted. Refused are a missing top-level
        // domain, a space, an empty local part and a one-letter top-level domain.
        assertTrue(Utils.isEmailValid("ann+tv.lee@mail.example.co"));
        for (String bad : new String[]{"ann@example", "ann example@mail.com", "@example.com", "ann@example.c"}) {
            assertFalse(bad, Utils.isEmailValid(bad));
        }
        // Only full years count: the same day gives 13, one day short gives 12, and June 1 to May
        // 31 gives 12.
        assertEquals(13, SignupActivity.getDiffYears(date(2000, 5, 10), date(2013, 5, 10)));
        assertEquals(12, SignupActivity.getDiffYears(date(2000, 5, 11), date(2013, 5, 10)));
        assertEquals(12, SignupActivity.getDiffYears(date(2000, 6, 1), date(2013, 5, 31)));
    }

    @Test
    public void facebookLogInMakesOneAccountPerFacebookUserAndAsksAgainForADeclinedEmail() throws Exception {
        // Three log-ins: the first and third use the same Facebook id, while the second uses a new
        // id, is male and declines e-mail.
        String[] uids = new String[3];
        // nanoTime makes the id new to the backend.
        String first = String.valueOf(System.nanoTime());
        String[] people = {first, String.valueOf(System.nanoTime() + 1), first};
        for (int i = 0; i < 3; i++) {
            System.setProperty("stubs.facebook.id", people[i]);
            System.setProperty("stubs.facebook.email", people[i] + "@example.com");
            System.setProperty("stubs.facebook.gender", i == 1 ? "male" : "female");
            // Even though e-mail is declined, the stored address below must still be the stub's,
            // which is reached by asking again.
            System.setProperty("stubs.facebook.declined", i == 1 ? "email" : "");
            if (i == 0) {
                app.launch(new Intent(context, LoginChooserActivity.class));
            } else {
                ((ApplicationUtils) context).logout();
                app.waitFor(1);
            }
            app.tap("login_fb_btn_txt").waitFor(2);
            assertEquals("usingFacebook", prefs.getString("loginCheck", null));
            assertEquals(people[i] + "@example.com", prefs.getString("prefEmailId", null));
            // The gender tag is read by reflection from OneSignal's static tags map.
            assertEquals(i == 1 ? "male" : "female", Accounts.oneSignalTag("gender"));
            uids[i] = prefs.getString("prefUserId", null);
        }
        // A different Facebook user gets a new account, and the same one gets the first account
        // back.
        assertNotEquals(uids[0], uids[1]);
        assertEquals(uids[0], uids[2]);
    }

    @Test
    public void missingBirthDateAndGenderAreAskedForAfterLogInAndSaved() throws Exception {
        // The prompt is shown at most once per process through this static flag, so it is reset
        // here.
        Accounts.setStatic(Utils.class, "wasDOBPromptShown", false);
        // Only an id is stubbed, so the new account has no birth date or gender and the prompt
        // must appear.
        System.setProperty("stubs.facebook.id", String.valueOf(System.nanoTime()));
        app.launch(new Intent(context, LoginChooserActivity.class)).tap("login_fb_btn_txt").waitFor(2);
        // Backs out of overlays such as the announcement; the prompt screen is expected not to
        // count as an OverlayActivity, or this loop would close it too.
        while (app.current() instanceof OverlayActivity) {
            app.back();
        }
        assertEquals(PromptOverlayActivity.class, app.current().getClass());
        TextView submit = app.current().findViewById(R.id.prompt_overlay_submit);

        app.tap("Date of Birth").type("datePicker", "1990-4-5").tap("OK");
        // A date alone leaves Submit disabled until a gender is chosen.
        assertFalse(submit.isEnabled());
        app.tap("April 5, 1990");
        // The reopened picker keeps the chosen date; month 3 is April because DatePicker months
        // count from 0.
        assertEquals(3, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMonth());
        app.tap("OK").tap("Select Gender").tap("Male");
        assertTrue(submit.isEnabled());
        // With the backend offline the update fails, and Submit must stay enabled so the user can
        // retry once it is back.
        ContentScreens.goOffline();
        app.tap("Submit").waitFor(1);
        assertTrue("a failed update can be sent again", submit.isEnabled());
        AppDriver.startBackend();
        app.tap("Submit");

        // A successful submit closes the prompt, and the server's user record then holds both
        // values.
        assertNotEquals(PromptOverlayActivity.class, app.current().getClass());
        UserModel user = Accounts.<UserDataModel>await(app, l -> SampleAPIController.INSTANCE.getUserInfo(context, l)).getUser();
        assertEquals("1990-04-05 00:00:00", user.getBirthday());
        assertEquals("male", user.getGender());
    }

    @Test
    public void facebookConnectAnswersAndTakesItsProgressDownWhetherTheFacebookUserIsFreeOrTaken() {
        // One Facebook id for two new users: the first connects, and the second finds the id
        // taken. The progress dialog must be gone either way.
        System.setProperty("stubs.facebook.id", String.valueOf(System.nanoTime()));
        for (int user = 0; user < 2; user++) {
            Accounts.signUp(app, new Date(0));
            ShadowToast.reset();
            app.launch(new Intent(context, FacebookConnectActivity.class)).tap("Connect with Facebook").waitFor(1);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
            }
            assertEquals(user == 0, ShadowToast.showedToast("Facebook connect successful"));
            assertEquals(user == 1, prefs.getBoolean("fbConnectedAlready", false));
        }
        app.tap("Cancel");
        // The connected flag set by the first user's success is still stored after Cancel.
        assertTrue(prefs.getBoolean("fbConnected", false));
    }

    @Test
    public void aStoredBirthDateWithoutItsTimeLeavesTheDateToBeChosen() {
        // A birthday without its time part does not count as a chosen date, so the prompt still
        // opens and offers "Date of Birth".
        prefs.edit().putString("prefBirthday", "1990-03-05").putString("prefGender", "female").commit();
        app.launch(new Intent(context, PromptOverlayActivity.class));
        assertEquals(PromptOverlayActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("Date of Birth"));
    }

    @Test
    public void aFacebookConnectScreenRecreatedDuringTheLogInTakesItsAnswer() {
        // recreate() rebuilds the screen as a configuration change would, before the log-in result
        // arrives. The new instance must take that result without finishing.
        ActivityController<FacebookConnectActivity> screen = Robolectric.buildActivity(FacebookConnectActivity.class).setup().recreate();
        shadowOf(screen.get()).callOnActivityResult(0xface /* the log-in's request */, Activity.RESULT_OK, new Intent());
        assertFalse(screen.get().isFinishing());
    }

    /**
     * Opens the picker from the month field and types the date in year-month-day form.
     */
    private void pickBirthDate(String date) {
        app.tap("signup_month").type("datePicker", date).tap("OK");
    }

    /**
     * Takes a 1-based month and passes it to GregorianCalendar, which counts months from 0.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
