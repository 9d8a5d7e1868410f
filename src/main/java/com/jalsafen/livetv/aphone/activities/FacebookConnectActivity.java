/*
 * Links a Facebook account to the signed-in account of the app. doFacebookConnect clears the
 * current Facebook token and profile and starts a login for the email permission. On success
 * getFBUserData shows a blocking progress dialog, keeps the token, user id and expiry, and
 * requests name and email from the Graph API. Its callback starts FBConnectAPI, which posts the
 * app session token and the Facebook token to the connect URL and, by the reply, shows an error,
 * offers to switch accounts when the account is already connected, or records the connection and
 * closes. The FB_ fields and editor carry state across these callbacks.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.LoginSignupHelper;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnectActivity extends Activity {

    /**
     * The FB_ fields start empty. getFBUserData and the Graph callback fill them, and FBConnectAPI
     * and the switch dialog read them later.
     */
    String FB_accessToken = "";
    String FB_userID = "";
    String FB_emailID = "";
    String FB_userName = "";
    /**
     * editor is shared by every callback, and each set of writes ends with commit, which saves to
     * disk before returning.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Created in getFBUserData and dismissed in FBConnectAPI.onPostExecute, so it blocks the
     * screen for the whole connect request.
     */
    ProgressDialog pdia;
    /**
     * Created only when a login starts; onActivityResult skips forwarding while it is null.
     */
    private CallbackManager callbackManager;
    private Date FB_expiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil
                .setContentView(this, R.layout.activity_facebook_connect);
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(FacebookConnectActivity.this);
        editor = sharedPreferences.edit();
    }

    public void doFacebookConnect(View view) {
        // Clearing the token and profile first means the token used from here on is the one this
        // login returns.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        getDataFromFacebook();

    }

    public void getDataFromFacebook() {
        LoginManager mLoginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        // The login result arrives later through onActivityResult, which hands it to
        // callbackManager and so to the callback registered next.
        mLoginManager.logInWithReadPermissions(this, Arrays.asList("email"));
        mLoginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFBUserData(loginResult);

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        Toast.makeText(FacebookConnectActivity.this,
                                "Facebook connect failed.Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void getFBUserData(LoginResult loginResult) {
        // Wrapping the context in Holo Light gives the progress dialog that theme, whatever theme
        // the activity uses.
        ContextThemeWrapper cw = new ContextThemeWrapper( this, android.R.style.Theme_Holo_Light);
        pdia = new ProgressDialog(cw);
        pdia.setMessage("Loading... Please Wait...");
        pdia.setCanceledOnTouchOutside(false);
        pdia.setCancelable(false);

        try {
            // Showing a dialog on a finishing activity, or on one whose window is gone, raises
            // BadTokenException, so the show is skipped in the first case and caught in the
            // second.
            if (!isFinishing()) {
                pdia.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        // Token, user id and expiry come from the login result itself, so they are set before the
        // Graph request is sent.
        FB_accessToken = loginResult.getAccessToken().getToken();
        FB_userID = loginResult.getAccessToken().getUserId();
        FB_expiry = loginResult.getAccessToken().getExpires();

        GraphRequest req = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            // A missing field becomes an empty string; for example, a user who
                            // declined the email permission gets FB_emailID "". A JSONException
                            // leaves the older values in place.
                            if (object != null && object.has("email")) {
                                FB_emailID = object.getString("email");
                            } else {
                                FB_emailID = "";
                            }
                            if (object != null && object.has("name")) {
                                FB_userName = object.getString("name");
                            } else {
                                FB_userName = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when object is null, so the connect request is still sent with
                        // an empty email and name. The thread pool lets it run alongside other
                        // AsyncTasks instead of waiting behind them.
                        FBConnectAPI mfbStatusChecker = new FBConnectAPI();
                        mfbStatusChecker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                });

        Bundle parameters = new Bundle();
        // Limits the Graph reply to the two fields read in the callback.
        parameters.putString("fields",
                "name,email");
        req.setParameters(parameters);
        req.executeAsync();

    }

    /**
     * Shown when the server reports that this Facebook account already belongs to another account.
     * Switch signs in with the Facebook token, while Cancel simply closes the screen.
     */
    private void showSwitchAccountDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Switch Accounts");
        builder1.setMessage("This Facebook account is already registered with Exemplar.");
        builder1.setPositiveButton(
                "Switch Accounts",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        new LoginSignupHelper(FacebookConnectActivity.this);
                        // Stores the Facebook user id before the network check, so it is saved
                        // even when no connection is available.
                        editor.putString("facebook_user_id", FB_userID);
                        editor.commit();
                        if (Utils.isNetworkAvailable(getApplicationContext())) {
                            // The expiry is passed as String.valueOf(Date), that is, in
                            // Date.toString format.
                            AuthAPIRequestController.INSTANCE.authenticateWithFacebook(
                                    FacebookConnectActivity.this,
                                    FB_accessToken,
                                    String.valueOf(FB_expiry),
                                    new OnRequestFinishedListener<AuthenticatedSession>() {
                                        @Override
                                        public void onSuccess(@NonNull AuthenticatedSession result, @Nullable String message) {
                                            editor.putString("loginCheck", "usingFacebook");
                                            editor.putString("prefEmailId", FB_emailID);
                                            editor.putString("prefUserId", FB_userID);
                                            editor.putString("prefAccess_token", result.getAccessToken());
                                            editor.commit();

                                            Intent i = new Intent();
                                            i.putExtra("success", true);
                                            // Result code 555 with "success" true tells the caller
                                            // that the session now belongs to the Facebook
                                            // account.
                                            setResult(555, i);
                                            closeFBConnectActivity(null);
                                        }

                                        @Override
                                        public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AuthenticatedSession> errorMessage) {
                                            try {
                                                // Falls back to the invalid_state string when the
                                                // failure carries no response.
                                                String message = errorMessage != null ? errorMessage.getMessage() : getResources().getString(R.string.invalid_state);
                                                Toast.makeText(FacebookConnectActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(getApplicationContext(), "You don't have active data connection.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        builder1.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        closeFBConnectActivity(null);
                    }
                });
        // Skips showing the dialog when the activity is already finishing, as that would fail.
        if (!isFinishing()) {
            builder1.show();
        }
    }

    /**
     * Takes a View so a layout can use it as a click handler; code calls it with null.
     */
    public void closeFBConnectActivity(View v) {
        FacebookConnectActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is created only in getDataFromFacebook, which also registers the
        // callback this result is delivered to. A screen recreated since then has none, and the
        // result is dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Sends the connect request off the main thread. onPreExecute and onPostExecute run on the
     * main thread, before and after doInBackground.
     */
    private class FBConnectAPI extends AsyncTask<String, Void, String> {
        String access_token;
        WebService mWebService;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reads the current app session; with no session, access_token is "" and the request
            // is sent without one.
            AuthenticatedSession authenticatedSession = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(getApplicationContext());
            access_token = authenticatedSession != null ? authenticatedSession.getAccessToken() : "";
            mWebService = new WebService();
        }

        @Override
        protected String doInBackground(String... params) {
            // Example: session token "abc" and Facebook token "xyz" give FB_CONNECT_URL followed
            // by access_token=abc&network_token=xyz&product_identifier= and the device type.
            String FB_CONNECT_API_URL = AppConstants.FB_CONNECT_URL + "access_token=" + access_token + "&network_token="
                    + FB_accessToken + "&product_identifier="
                    + AppConstants.DEVICE_TYPE;
            // Posts an empty body; a null response goes to the failure toast in onPostExecute.
            String response = mWebService.postJSONRequest(getApplicationContext(), FB_CONNECT_API_URL, "");
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached. It is caught so the answer is still shown.
                pdia.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (result != null) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // The checks run in order: status "error" first, then data.error_type, then
                    // status "success", and anything else shows a failure. A reply with both
                    // status "error" and an error_type takes the first branch.
                    if (jobj.has("status")
                            && jobj.getString("status").equalsIgnoreCase(
                            "error")) {
                        if (jobj.has("message")) {
                            Toast.makeText(getApplicationContext(),
                                    jobj.getString("message"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (jobj.has("data") && !jobj.isNull("data")
                            && jobj.getJSONObject("data").has("error_type")) {
                        String errorType = jobj.getJSONObject("data").getString(
                                "error_type");
                        // Only "already_connected" is handled; any other error_type shows nothing
                        // and leaves the screen open with the dialog dismissed.
                        if (errorType.equals("already_connected")) {
                            editor.putBoolean("fbConnectedAlready", true);
                            editor.commit();
                            showSwitchAccountDialog();

                        }
                    } else if (jobj.has("status")
                            && jobj.getString("status").equalsIgnoreCase(
                            "success")) {
                        Toast.makeText(getApplicationContext(),
                                "Facebook connect successful",
                                Toast.LENGTH_SHORT).show();
                        // fbConnected marks the link as made. A successful switch-account path
                        // saves login keys instead and does not set this flag.
                        editor.putBoolean("fbConnected", true);
                        editor.commit();
                        closeFBConnectActivity(null);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Facebook connect failed",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FacebookConnectActivity.this,
                            "Facebook connect failed.Please try again.",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(FacebookConnectActivity.this,
                        "Facebook connect failed.Please try again.", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Takes a View so a layout can name it as a click handler; calling it has no effect.
     */
    public void doNothing(View v) {

    }
}
