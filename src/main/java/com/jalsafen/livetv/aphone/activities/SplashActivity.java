/*
 * Acts as the launch screen. At creation it starts background requests for the init settings and
 * the geo country, plus an ad waterfall when a stored user meets the ad-tracking conditions. On
 * the first resume it waits two seconds and then routes by session: to the walkthrough or login
 * chooser without an access token, or to MainActivity with one. Each resume also checks for a
 * virtual machine and shows a blocking close dialog when one is found. It also closes a duplicate
 * launcher start when it is not the task root, and hands deep-link data to OpenLinkActivity. A
 * shared Handler holds the delayed routing until onDestroy clears it, and a receiver for
 * PERKTVLIVE.ACTION_FINISH lets other screens close this one.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.onesignal.OneSignal;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.geoApiModel.GeoAPIModel;
import com.jalsafen.livetv.aphone.models.initModel.InitModel;
import com.jalsafen.livetv.aphone.models.initModel.Initializer;
import com.jalsafen.livetv.aphone.models.waterfallmodel.Sdks;
import com.jalsafen.livetv.aphone.models.waterfallmodel.WaterfallData;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.perkalytics.Perkalytics;
import com.jalsafen.perksecurity.PerkSecurity;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {

    private FinishReceiver finishReceiver;
    /**
     * Makes the delayed routing post at most once per instance, even though onResume runs every
     * time the screen comes back.
     */
    private boolean isFirstTime;
    /**
     * Created on the main thread, so the posted routing Runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the false value is stored before any request or routing
        // below starts.
        editor.putBoolean("_isMainFinished", false);
        editor.commit();
        isFirstTime = true;
        // The waterfall is requested only when a user id is stored and either isFbAppInstalled is
        // true or isLimitAdTrackingEnabled is false. For example, with a user id of "42",
        // isFbAppInstalled false and isLimitAdTrackingEnabled true, the condition fails and no ad
        // is requested.
        if ((sharedPreferences.getBoolean("isFbAppInstalled", false) || !sharedPreferences.getBoolean("isLimitAdTrackingEnabled", false)) && sharedPreferences.getString("prefUserId", "").length() > 0)
            getWaterfall();
        init();
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));
        getGeoLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The routing posted in onResume is dropped with the screen; a new one posts it again.
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refuse to run on an emulator or virtual machine
        if (PerkSecurity.detectVM(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Acme Stream is designed only to operate on a mobile and tablet device.")
                    .setCancelable(false)
                    .setPositiveButton("Close Acme Stream", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            SplashActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            // Showing a dialog for an activity that is finishing can throw a window token error,
            // so the dialog is skipped in that case.
            if (!isFinishing()) {
                alert.show();
            }
        } else {
            // Not being the task root while started as MAIN with the LAUNCHER category means the
            // app's task already has screens. This extra copy finishes and leaves them as they
            // are.
            if (!isTaskRoot()) {
                final Intent intent = getIntent();
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
            final Intent intent = getIntent();
            if (intent.getData() != null) { // is this a deep link?
                Intent openLinkIntent = new Intent(getApplicationContext(), OpenLinkActivity.class);
                // The whole data URI is passed on as a string. Routing then stops here, so no
                // delayed post is made for a deep link.
                openLinkIntent.putExtra("url", intent.getDataString());
                openLinkIntent.putExtra("title", " Acme Stream");
                startActivity(openLinkIntent);
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                if (isFirstTime) {
                    isFirstTime = false;
                    // Postpone for two seconds
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // A missing session counts the same as an empty token, so both lead to
                            // the walkthrough or login path.
                            AuthenticatedSession authenticatedSession = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(SplashActivity.this);
                            String accessToken = authenticatedSession != null ? authenticatedSession.getAccessToken() : "";
                            Intent intent;
                            if (accessToken.length() == 0) {

                                // Show the walkthrough until it has been seen, otherwise the login chooser

                                if (!sharedPreferences.getBoolean("walkthrough", false))
                                    intent = new Intent(getApplicationContext(), WalkthoughActivity.class);
                                else
                                    intent = new Intent(getApplicationContext(), LoginChooserActivity.class);

                                startActivity(intent);
                                finish();
                            } else if (!VersionCheckActivity.isVersionPopupShowing && !ApplicationUtils.isNotificationLaunch) {
                                finish();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Only the first SDK in the waterfall is used. A name equal to "fan" in any letter case logs
     * an inventory event, stores a new native ad in AppConstants.nativeAd and starts loading it.
     * Any other name does nothing.
     */
    private void getWaterfall() {
        SampleAPIController.INSTANCE.getWaterfall(this, new OnRequestFinishedListener<WaterfallData>() {
            @Override
            public void onSuccess(@NonNull WaterfallData response, @Nullable String apiName) {
                // An empty waterfall names no SDK, so no ad is loaded.
                if (response.getWaterfall().getSdks().isEmpty()) return;
                Sdks sdks = response.getWaterfall().getSdks().get(0);
                String sdk_type = sdks.getName();
                if (sdk_type.equalsIgnoreCase("fan")) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("is_primary", false);
                    params.put("placement_ID", "relaunch_reopen");
                    Perkalytics.event("inventory", params);

                    AppConstants.nativeAd = new NativeAd(SplashActivity.this, "YOUR_FAN_PLACEMENT_ID");
                    AppConstants.nativeAd.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError error) {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("is_primary", false);
                            params.put("filled", false);
                            params.put("placement_ID", "relaunch_reopen");
                            Perkalytics.event("fill", params);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // A callback for an ad other than the one now held in
                            // AppConstants.nativeAd is ignored, so a replaced ad cannot trigger
                            // the fill event or the ad screen.
                            if (AppConstants.nativeAd == null || AppConstants.nativeAd != ad) {
                                return;
                            }
                            AppConstants.nativeAd.unregisterView();
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("is_primary", false);
                            params.put("filled", true);
                            params.put("network", "fan");
                            params.put("placement_ID", "relaunch_reopen");
                            Perkalytics.event("fill", params);
                            // The ad screen is started only while MainActivity reports itself
                            // visible. PERKTVLIVE.ACTION_FANADCLOSE is broadcast first. Otherwise
                            // the loaded ad just stays in AppConstants.nativeAd.
                            if (MainActivity.isMainActivityVisible) {
                                sendBroadcast(new Intent("PERKTVLIVE.ACTION_FANADCLOSE"));
                                Intent intent = new Intent(SplashActivity.this, FANActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    AppConstants.nativeAd.loadAd();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<WaterfallData> response) {
                Utils.handleAPIError(SplashActivity.this, errorType, null);
            }
        }, "relaunch_reopen");
    }

    /**
     * Copies the server's TV-on and idle durations into AppConstants as strings. The idle duration
     * is also stored under AD_INTERVAL. For example, an idle duration of 120 becomes "120" in both
     * places.
     */
    private void init() {
        try {

            SampleAPIController.INSTANCE.getInitData(this, new OnRequestFinishedListener<InitModel>() {
                @Override
                public void onSuccess(@NonNull InitModel response, @Nullable String apiName) {
                    if (response.getInitializer() != null) {
                        Initializer initializer = response.getInitializer();
                        if (initializer != null) {
                            AppConstants.tv_on_duration = String.valueOf(initializer.getTvOnDuration());
                            AppConstants.idle_duration = String.valueOf(initializer.getIdleDuration());

                            editor.putString("AD_INTERVAL", String.valueOf(initializer.getIdleDuration()));
                            editor.commit();

                            AppConstants.idle_activation = initializer.isIdleActivation();
                            AppConstants.is_flagged = initializer.isFlagged();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<InitModel> response) {
                    Utils.handleAPIError(SplashActivity.this, errorType, null);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void getGeoLocation() {

        // The country goes to OneSignal as the "country" tag. It falls back to "unknown" when the
        // geo block carries a null or empty country. Nothing is tagged when the geo block itself
        // is null.
        SampleAPIController.INSTANCE.getGeoLocation(this, new OnRequestFinishedListener<GeoAPIModel>() {
            @Override
            public void onSuccess(@NonNull GeoAPIModel response, @Nullable String apiName) {
                if (response.getGeo() != null) {
                    GeoAPIModel.Geo geo = response.getGeo();
                    String country = "unknown";
                    if (geo.getCountry() != null && geo.getCountry().length() > 0) {
                        country = geo.getCountry();
                    }
                    OneSignal.sendTag("country", country);

                    Log.d("TAG", "onPostExecute: country " + country);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<GeoAPIModel> response) {
                Utils.handleAPIError(SplashActivity.this, errorType, null);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Lets another screen close the splash by broadcasting PERKTVLIVE.ACTION_FINISH. The receiver
     * is registered in onCreate and unregistered in onDestroy.
     */
    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                SplashActivity.this.finish();
            }
        }
    }
}
