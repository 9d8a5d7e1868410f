/*
 * Signs users in from an Activity by email login, email signup or Facebook login. Each flow
 * authenticates against the backend, stores the returned access token and login type in default
 * SharedPreferences, then calls makeUserInfoApiCallAfterLoginAndSignUp, which broadcasts to close
 * the login chooser, fetches the user profile and may open MainActivity. The profile fetch writes
 * balances and personal fields into the same preferences, sends OneSignal tags and broadcasts
 * user_info_update. One ProgressDialog and one preferences editor are shared by every flow. For
 * the Facebook flow, the hosting Activity must pass its activity results to handleActivityResult
 * so the SDK callback fires.
 */
package com.jalsafen.livetv.aphone.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.onesignal.OneSignal;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.activities.MainActivity;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserModel;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every dialog, toast, broadcast and navigation goes through the Activity given to the
 * constructor, and several steps are skipped once that Activity is finishing.
 */
public class LoginSignupHelper {

    private static final String TAG = LoginSignupHelper.class.getSimpleName();

    private Activity mContext;
    private SharedPreferences sharedPreferences;
    /**
     * Receives the results that handleActivityResult forwards; the LoginManager callback in
     * loginWithFacebook is registered against it.
     */
    private CallbackManager mCallbackManager;
    /**
     * Shared by all flows; getFBUserData makes it non-cancelable, and that setting stays on this
     * instance for later calls.
     */
    private ProgressDialog mProgressDialog;
    private WebService mWebService;
    /**
     * A single editor is reused for every write, and each callback commits synchronously after
     * putting its values.
     */
    private SharedPreferences.Editor editor;

    private String loginUserId;
    private String loginAccessToken;
    /**
     * Set by getFBUserData from the token and the Graph response, and read later by the backend
     * success callback, which stores them in preferences.
     */
    private String FB_userID;
    private String FB_accessToken;
    private String FB_emailID;
    private String device_id = "", uuid = "";
    /**
     * Kept in fields so the asynchronous success callbacks can store the email address that was
     * used.
     */
    private String mUsername, mPassword;


    public LoginSignupHelper(@NonNull Activity context) {
        mContext = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = sharedPreferences.edit();

        mWebService = new WebService();
        mCallbackManager = CallbackManager.Factory.create();

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setCancelable(true);
    }

    /**
     * User login
     *
     * @param mEmailId
     * @param mEmailPassword
     */
    public void emailLogin(String mEmailId, String mEmailPassword) {

        mUsername = mEmailId;
        mPassword = mEmailPassword;

        showProgressDialog("Loading...");

        // On success the session token is stored with loginCheck "usingEmail" and referral_shown
        // true, then user info is fetched and MainActivity is opened, because the argument is
        // true.
        AuthAPIRequestController.INSTANCE.authenticateWithEmail(mContext, mUsername, mPassword, new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession model, @Nullable String message) {
                dissmissProgressDialog();

                editor.putString("loginCheck", "usingEmail");
                editor.putString("prefEmailId", mUsername);
                editor.putString("prefAccess_token", model.getAccessToken());
                editor.putBoolean("referral_shown", true);
                editor.commit();

                makeUserInfoApiCallAfterLoginAndSignUp(true);
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                try {
                    dissmissProgressDialog();
                    // When there is no response, the invalid_state string is shown in place of a
                    // server message.
                    String failureMessage = response != null ? response.getMessage() : mContext.getResources().getString(R.string.invalid_state);
                    showAlertDialogOnAPIFailure(failureMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * User signup
     *
     * @param mUsername
     * @param mPassword
     * @param gender
     * @param userDob
     */
    public void emailSignup(String mUsername, String mPassword, String gender, String userDob) {

        this.mUsername = mUsername;
        this.mPassword = mPassword;

        // Any value other than "female", compared without case, maps to MALE; a null gender throws
        // here before any request is made.
        Gender userGender = Gender.MALE;
        if (gender.equalsIgnoreCase("female")) {
            userGender = Gender.FEMALE;
        }

        // The date must be yyyy-MM-dd; a null or unparsable value leaves birthDate null, and
        // signup still proceeds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate;
        try {
            birthDate = simpleDateFormat.parse(userDob);
        } catch (Exception e) {
            birthDate = null;
            e.printStackTrace();
        }


        showProgressDialog("Loading...");

        AuthAPIRequestController.INSTANCE.registerWithEmail(mContext, this.mUsername, mPassword, mPassword, userGender, birthDate, new OnRequestFinishedListener<AuthenticatedSession>() {
            @Override
            public void onSuccess(@NonNull AuthenticatedSession model, @Nullable String message) {
                dissmissProgressDialog();

                editor.putString("loginCheck", "usingEmail");
                // The qualified name reads the field, because the method parameter of the same
                // name shadows it inside this callback.
                editor.putString("prefEmailId", LoginSignupHelper.this.mUsername);
                editor.putString("prefAccess_token", model.getAccessToken());
                editor.putBoolean("referral_shown", true);
                editor.commit();

                // The argument is false, so navigation waits for the dialog below, whose OK button
                // starts MainActivity with a slide animation and finishes this Activity.
                makeUserInfoApiCallAfterLoginAndSignUp(false);
                ApplicationUtils._AppEvents("android-live-tv-registered");

                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                // With cancel and outside-touch disabled, the OK button is the only way to close
                // the dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Thanks for Signing Up!");
                alertDialog.setMessage("Don't forget to confirm your email to unlock your points.");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                        mContext.finish();
                        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                        alertDialog.dismiss();
                    }
                });
                // If the Activity is already finishing, no dialog appears and MainActivity is not
                // started from here.
                if (!mContext.isFinishing()) alertDialog.show();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                try {
                    dissmissProgressDialog();
                    String failureMessage = response != null ? response.getMessage() : mContext.getResources().getString(R.string.invalid_state);
                    showAlertDialogOnAPIFailure(failureMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Get User Info API
     */
    private void getUserInfoApi() {
        // Copies the server's user record into preferences and notifies the rest of the app; it is
        // called by makeUserInfoApiCallAfterLoginAndSignUp and makeUserInfoApiCall.
        SampleAPIController.INSTANCE.getUserInfo(mContext, new OnRequestFinishedListener<UserDataModel>() {
            @Override
            public void onSuccess(@NonNull UserDataModel model, @Nullable String message) {
                if (model != null && model.getUser() != null) {
                    UserModel user = model.getUser();
                    // The balance is available plus pending perks: 120 available and 30 pending
                    // store "150", and the two parts are also stored on their own below.
                    int perkBalance = user.getAvailablePerks() + user.getPendingPerks();
                    editor.putString("perkBalance", String.valueOf(perkBalance));

                    editor.putString("prefUserId", String.valueOf(user.getUId()));
                    editor.putString("perkAvailableCurrency", String.valueOf(user.getAvailablePerks()));
                    editor.putString("perkPendingCurrency", String.valueOf(user.getPendingPerks()));
                    editor.putString("perkavailabletokens", String.valueOf(user.getAvailableTokens()));

                    editor.putString("referralCode", user.getReferralId());

                    editor.putString("prefFirstName", user.getFirstName());
                    editor.putString("prefLastName", user.getLastName());
                    editor.putString("prefUUID", user.getUuid());
                    editor.putString("profile_image", user.getProfileImage());
                    editor.putString("prefBirthday", user.getBirthday());
                    editor.putString("prefGender", user.getGender());
                    editor.commit();

                    //Passing user details to Combre SDK
                    Utils.passUserDataToCombreSDK(mContext);

                    // u21 holds the inverse of the server's over-21 flag, so true means the user
                    // is under 21.
                    if (user.getM21_and_over()) {
                        editor.putBoolean("u21", false);
                        editor.commit();

                    } else {
                        editor.putBoolean("u21", true);
                        editor.commit();
                    }

                    String name = user.getFirstName();
                    String available_points = String.valueOf(user.getAvailablePerks());
                    String redeemed_points = String.valueOf(user.getRedeemedPerks());

                    // The OneSignal name tag falls back to the email address when the first name
                    // is null or empty.
                    if (name != null && name.length() > 0) {

                        fireOneSignalEvents(name, user.getBirthday(), available_points, redeemed_points, user.getUuid());

                    } else {
                        fireOneSignalEvents(user.getUEmail(), user.getBirthday(), available_points, redeemed_points, user.getUuid());

                    }

                    Utils.checkUserDobAndGenderInfo(mContext);
                    // Sent after all the preference writes above are committed, so receivers of
                    // user_info_update can read the new values.
                    mContext.sendBroadcast(new Intent("user_info_update"));

                }

            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<UserDataModel> response) {
                String failureMessage = response != null ? response.getMessage() : mContext.getResources().getString(R.string.invalid_state);
                Utils.handleAPIError(mContext, errorType, failureMessage);
            }
        });

    }

    /**
     * Login With Facebook
     */
    public void loginWithFacebook() {
        LoginManager mLoginManager = LoginManager.getInstance();
        mLoginManager.registerCallback(mCallbackManager, null);
        // Only the email read permission is requested; the outcome reaches the callback below
        // through mCallbackManager.
        mLoginManager.logInWithReadPermissions(mContext, Arrays.asList("email"));

        mLoginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                if (loginResult.getAccessToken() != null) {
                    // If the user declined email, the same permission request is made again rather
                    // than going on without an address.
                    if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
                        Log.e("Facebook:", "email permission not there");
                        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("email"));
                    } else {
                        getFBUserData(loginResult);
                    }
                }
            }

            // Cancel and error are both ignored, so the user sees no message or dialog.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * Reads email and gender from the Graph API, then exchanges the Facebook token for a backend
     * session inside the Graph callback.
     */
    private void getFBUserData(LoginResult loginResult) {
        mProgressDialog.setMessage("Loading...");
        // Non-cancelable here, so the dialog stays up while the Graph request and the backend
        // request run one after the other.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        if (!mContext.isFinishing())
            mProgressDialog.show();

        FB_accessToken = loginResult.getAccessToken().getToken();
        FB_userID = loginResult.getAccessToken().getUserId();
        final Date facebookAccessTokenExpiration = loginResult.getAccessToken().getExpires();

        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    // An exception while reading the response, such as a missing email field, is
                    // caught, and backend authentication below still runs with FB_emailID left as
                    // it was.
                    FB_emailID = object.getString("email");

                    if (object != null && object.has("gender")) {

                        String fbUserGender = object.getString("gender");

                        // The gender tag becomes "unknown" for empty, "null" or "nil" text; when
                        // the field is absent, no gender tag is sent.
                        if (fbUserGender != null && !fbUserGender.isEmpty() && !fbUserGender.equalsIgnoreCase("null") && !fbUserGender.equalsIgnoreCase("nil")) {

                            OneSignal.sendTag("gender", fbUserGender);

                        } else {

                            OneSignal.sendTag("gender", "unknown");

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Started inside the Graph callback, so it runs only after the email was read; the
                // expiry is passed as the Date's toString text.
                AuthAPIRequestController.INSTANCE.authenticateWithFacebook(mContext, FB_accessToken, String.valueOf(facebookAccessTokenExpiration), new OnRequestFinishedListener<AuthenticatedSession>() {
                    @Override
                    public void onSuccess(@NonNull AuthenticatedSession model, @Nullable String message) {

                        dissmissProgressDialog();

                        editor.putString("loginCheck", "usingFacebook");
                        editor.putString("prefEmailId", FB_emailID);
                        // prefUserId holds the Facebook user id here, and getUserInfoApi later
                        // replaces it with the backend uid.
                        editor.putString("prefUserId", FB_userID);
                        editor.putString("prefAccess_token", model.getAccessToken());
                        editor.commit();

                        makeUserInfoApiCallAfterLoginAndSignUp(true);
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> response) {
                        try {
                            dissmissProgressDialog();
                            if (mContext != null) {
                                String failureMessage = response != null ? response.getMessage() : mContext.getResources().getString(R.string.invalid_state);
                                // Facebook failures show a toast instead of the alert dialog used
                                // by the email flows.
                                Toast.makeText(mContext, "" + failureMessage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

            }

        });

        Bundle parameters = new Bundle();
        // The Graph API returns only the fields listed, so email and gender must be requested by
        // name.
        parameters.putString("fields", "email,gender");
        request.setParameters(parameters);
        request.executeAsync();

    }


    /**
     * forwards activity results to the Facebook callback manager
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the hosting Activity's onActivityResult; without it the callback
        // registered in loginWithFacebook never receives the login result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * show progress dialog
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // Does nothing while the dialog is already visible, so a second call keeps the first
        // message.
        if (!mContext.isFinishing() && mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    /**
     * dismiss progress dialog
     */
    public void dissmissProgressDialog() {
        // When the Activity is finishing, the dialog is left as it is.
        if (!mContext.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * here three actions are doing for user
     * 1. close login chooser activity
     * 2. call User Info API
     * 3. start MainActivity
     */
    public void makeUserInfoApiCallAfterLoginAndSignUp(boolean isNavigateToMain) {
        mContext.sendBroadcast(new Intent("close login chooser activity"));
        Toast.makeText(mContext, "Successfully authenticated!", Toast.LENGTH_SHORT).show();
        // The profile request finishes through a callback, so the navigation below does not wait
        // for it.
        getUserInfoApi();
        if (isNavigateToMain) {
            Intent mainIntent = new Intent(mContext, MainActivity.class);
            mContext.startActivity(mainIntent);
            mContext.finish();
            mContext.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

    }

    /**
     * Make user info api call
     */
    public void makeUserInfoApiCall() {
        // Fetches only when a token is stored and the network is available; otherwise nothing
        // happens and no callback fires.
        String access_token = sharedPreferences.getString("prefAccess_token", "");
        if (access_token.length() > 0 && Utils.isNetworkAvailable(mContext))
            getUserInfoApi();
    }

    /**
     * alert dialog for email login and signup API failure
     *
     * @param message
     */
    private void showAlertDialogOnAPIFailure(String message) {
        if (mContext != null && !mContext.isFinishing()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setTitle("Error!");
            alertDialog.setMessage(message);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            if (!mContext.isFinishing())
                alertDialog.show();
        }
    }

    /*
    * this function sends the user's OneSignal tags
    * */
    private void fireOneSignalEvents(String user_name, String birthday, String available_points, String redeemed_points, String user_uuid) {

        try {
            JSONObject jsonArgument = new JSONObject();
            // to check age from birthday
            int userAge = getUserAge(birthday);

            if (userAge == -1) { // in case of user birthday is null or empty
                jsonArgument.put("age", "unknown");

            } else {
                jsonArgument.put("age", userAge);

            }
            Log.d(TAG, "fireOneSignalEvents: " + userAge);
            jsonArgument.put("name", user_name);
            // A non-numeric point string throws here and is caught below, and then no tags are
            // sent.
            jsonArgument.put("available points", Integer.valueOf(available_points));
            jsonArgument.put("user_uuid", user_uuid);
            jsonArgument.put("points redeemed", Integer.valueOf(redeemed_points));
            jsonArgument.put("segments_defined", true);

            OneSignal.sendTags(jsonArgument);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    * this function will check age from birthday
    * */
    private int getUserAge(String birthday) {
        try {
            if (birthday != null && birthday.length() > 0) {
                // Only the text before the first space is used, so a value like "yyyy-MM-dd
                // HH:mm:ss" keeps just its date part.
                String[] splittedString = birthday.split(" ");
                if (splittedString.length > 0) {

                    String[] splittedDate = splittedString[0].split("-");
                    // The current year minus the birth year, one less while a given month and day
                    // are still ahead this year.
                    if (splittedDate.length > 0 && splittedDate[0]!=null && !splittedDate[0].equalsIgnoreCase("null")) {

                        Calendar c = Calendar.getInstance();
                        int thisYear = c.get(Calendar.YEAR);

                        // A non-numeric year, month or day throws NumberFormatException, which is
                        // caught and gives -1.
                        int age = thisYear - Integer.valueOf(splittedDate[0]);
                        // Month and day are compared as month*100+day: if today is 3/10 (310) and
                        // the birthday is 6/15 (615), 310 < 615, so a difference of 34 becomes 33.
                        // A value with only a year gives the plain difference.
                        if (splittedDate.length > 2 && (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
                                < Integer.valueOf(splittedDate[1]) * 100 + Integer.valueOf(splittedDate[2]))
                            age--;
                        return age;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 also covers null, empty and "null" years, and fireOneSignalEvents turns it into the
        // "unknown" age tag.
        return -1;
    }


}
