/*
 * Shows a link given by the "url" and "title" extras, either by handing app-scheme links to
 * MainActivity with a "caller" extra or by loading other URLs into an embedded WebView. When the
 * launching intent carries both a notification id and a device id, it also reports the
 * notification to the server through SampleAPIController. A custom WebViewClient handles every
 * page navigation: a few sentinel URLs close the screen, "tel:" opens the dialer, "mailto:" opens
 * a send intent, and anything else is loaded in place. Two broadcast receivers, registered at the
 * end of onCreate and unregistered in onDestroy, close the activity when the app sends its finish
 * or invalid-access broadcast.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.sendRegisterModel.RegisterModel;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;

public class OpenLinkActivity extends Activity {

    WebView webview;
    WebService webservice;

    /**
     * Overwritten in onCreate from the extras, so onCreate requires both keys: getExtras() or a
     * missing key gives null, and the later equals/length calls would throw NullPointerException.
     */
    String _url = "";
    String title = "";
    PackageInfo pInfo = null;
    private FinishReceiver finishReceiver;
    private InvalidAccessReceiver invalidAccessReceiver;
    ApplicationUtils _perkTvAppGlobals;
    ProgressDialog pdia;

    /**
     * Static, so one preferences handle and editor are shared by all instances and reassigned on
     * every onCreate.
     */
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        setContentView(R.layout.open_link_layout);

        // The empty catch leaves pInfo null if the lookup fails.
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        webservice = new WebService();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();

        _perkTvAppGlobals = (ApplicationUtils) this.getApplicationContext();

        Intent _intent = getIntent();

        _url = _intent.getExtras().getString("url");

        title = _intent.getExtras().getString("title");

        if (_intent.hasExtra("notification_id") && _intent.hasExtra("device_id")) {
            // A stored non-empty user id selects the variant that also sends the user id;
            // otherwise only the notification and device ids go out.
            if (sharedPreferences.getString("prefUserId", "").length() > 0) {
                sendNotificationUID(sharedPreferences.getString("prefUserId", ""), _intent.getExtras().getString("notification_id"), _intent.getExtras().getString("device_id"));
            } else {
                // Unlike the other call, a missing device_id becomes "" here instead of null.
                sendNotificationID(_intent.getExtras().getString("notification_id"), _intent.getExtras().getString("device_id", ""));
            }

        }

        webview = (WebView) findViewById(R.id.webView);

        webview.getSettings().setJavaScriptEnabled(true);
        // Overview mode plus wide viewport make pages start zoomed out to fit the screen width.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        setProgressBarIndeterminateVisibility(true);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Always returns true, so the WebView never navigates by itself; the final else
                // reloads ordinary URLs by hand, and the sentinels must match exactly.
                if (url.equals("fbconnect:") || url.equals("perksignup:") || url.equals("perklogin:")) {

                    finish();

                } else if (url.startsWith("tel:")) {

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;

                } else if (url.startsWith("mailto:")) {

                    String[] emailtoreplace = url.split("mailto:", -1);

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailtoreplace[1]});
                    startActivity(intent);

                    return true;

                } else if (url.startsWith("forgetpasswdcancel")) {

                    finish();
                } else {
                    setProgressBarIndeterminateVisibility(true);
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                setProgressBarIndeterminateVisibility(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Turns off the spinner that onPageStarted and the load branches switched on.
                setProgressBarIndeterminateVisibility(false);
                setProgressBarVisibility(false);

            }
        });

        // With no network nothing is loaded or redirected, but the title and receivers below are
        // still set up, leaving an empty page.
        if (Utils.isNetworkAvailable(getApplicationContext())) {

            // An exact match goes first, because the contains checks below would also match the
            // bare scheme; each branch calls finish(), but onCreate still runs to its end.
            if (_url.equals("perktvlive://")) {

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("caller", "perktvlive");
                startActivity(intent);
                finish();

            } else if (_url.contains("perktvlive://")) {

                // Set for every app-scheme link except the bare one, including unrecognised ones
                // that fall through to the WebView.
                ApplicationUtils.isNotificationLaunch = true;

                if (_url.contains("perktvlive://invite")) {

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("caller", "invite");
                    startActivity(intent);
                    finish();
                } else if (_url.contains("perktvlive://rewards")) {
                    if (_url.equals("perktvlive://rewards")) {

                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("caller", "rewards");
                        intent.putExtra("rewards_id", "");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("caller", "rewards");
                        intent.putExtra("rewards_id", _url.replace("perktvlive://rewards:", ""));
                        startActivity(intent);
                        finish();
                    }
                } else if (_url.contains("perktvlive://settings")) {

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("caller", "settings");
                    startActivity(intent);
                    finish();

                } else if (_url.contains("perktvlive://myaccounts")) {

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("caller", "myaccounts");
                    startActivity(intent);
                    finish();
                } else if (_url.contains("perktvlive://sweepstakes")) {

                    if (_url.equals("perktvlive://sweepstakes")) {

                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("caller", "sweepstakes");
                        intent.putExtra("sweepstakes_id", "");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("caller", "sweepstakes");
                        intent.putExtra("sweepstakes_id", _url.replace("perktvlive://sweepstakes:", ""));
                        startActivity(intent);
                        finish();
                    }
                } else if (_url.contains("perktvlive://referral")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("caller", "referral");
                    startActivity(intent);
                    finish();
                } else {
                    // An app-scheme link with an unknown path is loaded into the WebView as given.
                    setProgressBarIndeterminateVisibility(true);

                    if (_url.length() > 0) {
                        webview.loadUrl(_url);
                    }

                }
            } else {
                setProgressBarIndeterminateVisibility(true);

                if (_url.length() > 0) {
                    webview.loadUrl(_url);
                }
            }
        }

        // A null title would throw here, since getString returns null for a missing key.
        if (title.length() > 0) {

            getActionBar().setTitle(title);
        } else {

            getActionBar().setTitle(" Perk TV LIVE!");
        }

        // Registered even when a branch above already called finish(), because finish() does not
        // stop onCreate; onDestroy then unregisters them.
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));

        invalidAccessReceiver = new InvalidAccessReceiver();
        registerReceiver(invalidAccessReceiver, new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls share one try, so if the first throws (a receiver never registered raises
        // IllegalArgumentException) the second is skipped.
        try {
            unregisterReceiver(finishReceiver);
            unregisterReceiver(invalidAccessReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle presses on action bar items
        switch (item.getItemId()) {
            case android.R.id.home:

                // Home in the action bar closes the screen outright instead of stepping back
                // through web history.
                finish();

                return false;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {

        // Back walks the WebView history first and closes only when there is no earlier page.
        if (webview.canGoBack()) {

            webview.goBack();

        } else {
            finish();
        }

    }

    private final class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter already limits delivery to this action, so the check only guards against
            // a different action reaching the receiver.
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                finish();
            }
        }

    }

    private final class InvalidAccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                finish();
            }
        }

    }

    /**
     * Success is ignored; on failure only the error type is passed to Utils.handleAPIError, with
     * null for the last argument.
     */
    private void sendNotificationUID(String mUserUUID, String mNotificationId, String mDeviceId) {

        SampleAPIController.INSTANCE.getSendNotificationUID(OpenLinkActivity.this, mUserUUID, mNotificationId, mDeviceId, new OnRequestFinishedListener<RegisterModel>() {
            @Override
            public void onSuccess(@NonNull RegisterModel registerModel, @Nullable String serverMessage) {

            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RegisterModel> errorResponse) {

                Utils.handleAPIError(OpenLinkActivity.this, errorType, null);
            }
        });

    }

    /**
     * Same request and error handling as sendNotificationUID but without a user id, used when no
     * user id is stored.
     */
    private void sendNotificationID(String mNotificationId, String mDeviceId) {

        SampleAPIController.INSTANCE.getSendNotificationID(OpenLinkActivity.this, mNotificationId, mDeviceId, new OnRequestFinishedListener<RegisterModel>() {
            @Override
            public void onSuccess(@NonNull RegisterModel registerModel, @Nullable String serverMessage) {

            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<RegisterModel> errorResponse) {

                Utils.handleAPIError(OpenLinkActivity.this, errorType, null);
            }
        });

    }
}
