/*
 * Runs a full-screen video ad break through CommercialBreakSDK. Each time the SDK reports an ad
 * complete, it posts a view through SampleAPIController and shows the returned message as a points
 * toast. onCreate reads an optional placement id, sets it on the SDK and starts the ad, adding
 * targeting only for the "watch_ads" placement. The video callback drives everything after that: a
 * completed ad first refreshes an expired session when needed, and the end of the break returns
 * result code 998 with an "exit" message. Back presses are ignored while this screen is up.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKVideoCallback;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.twitter.PostAwardPointsModel;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity to launch the Combre Ad Player.
 * A placement id may be passed in the intent; otherwise the "default" placement is used.
 */
public class CombreActivity extends Activity {

    Utils utils;
    SharedPreferences preferences;
    /**
     * Falls back to "default" when the intent has no "combre placement id" extra. A passed value
     * is also stored in the Utils instance.
     */
    private String mPlacementID = "default";
    SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or Android throws. The
        // fullscreen flag hides the status bar behind the player.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //To keep the screen on while the ad is running
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_combre);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEditor = preferences.edit();

        utils = new Utils();
        ApplicationUtils._AppEvents("android-live-tv-ad-player-launch");
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("combre placement id")) {
                mPlacementID = intent.getStringExtra("combre placement id");
                utils.setmPlacementID(mPlacementID);
            }
        }


        CommercialBreakSDK.setPlacement(mPlacementID);
        Map<String, String> mTargeting = new HashMap<>();

        // Only the "watch_ads" placement gets targeting: at most one ad and no countdown screen.
        // Every other placement passes null targeting to showVideoAd.
        if(mPlacementID!=null && mPlacementID.equalsIgnoreCase("watch_ads")){
            mTargeting.put("max_ads", "1");
            mTargeting.put("placement_name", "watch_ads");
            mTargeting.put("show_countdown_screen", "false");
            CommercialBreakSDK.showVideoAd(CombreActivity.this, mTargeting, videoCallback);
        }else {
            CommercialBreakSDK.showVideoAd(CombreActivity.this, null, videoCallback);
        }




        // Ad events go to the callback supplied by the same Utils instance that received the
        // placement id.
        CommercialBreakSDK.setCommercialBreakSDKAdEventsCallback(utils.getCommercialBreakSDKAdEventsCallback());
    }

    /**
     * Built as a field initializer, so the callback already exists when onCreate passes it to
     * showVideoAd.
     */
    CommercialBreakSDKVideoCallback videoCallback = new CommercialBreakSDKVideoCallback() {
        @Override
        public void onCommercialBreakStart() {
        }

        @Override
        public void onCommercialBreakComplete(int breakCount, int adCount) {
            // A break with no ads still shows the toast and then returns 998, so the caller
            // handles it like a normal finish.
            if (adCount == 0) {
                Toast.makeText(CombreActivity.this, "We couldn't find any commercials. Try again!", Toast.LENGTH_SHORT).show();
            }
            Intent mIntent = new Intent();
            mIntent.putExtra("MSG", "exit");
            setResult(998, mIntent);
            finish();
        }

        @Override
        public void onCommercialBreakAdStart() {
        }

        @Override
        public void onCommercialBreakAdComplete() {

            AuthenticatedSession authenticatedSession = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(CombreActivity.this);
            // When there is no session, the code skips the refresh and posts directly. Only a
            // session that exists and reports an expired token is refreshed first.
            if (null != authenticatedSession && authenticatedSession.isTokenExpired()) {

                AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(CombreActivity.this, new AuthAPIRequestController.OnAuthenticatedSessionRefreshedListener() {
                    @Override
                    public void onAuthenticationSessionRefreshed(@Nullable AuthenticatedSession authenticatedSession) {
                        // On a successful refresh, the new token is saved under
                        // "prefAccess_token", the key EarnPerkPointsActivity reads, before the
                        // view is posted. Otherwise a local broadcast asks the show detail screen
                        // to finish, and this activity closes without posting.
                        if(authenticatedSession != null && authenticatedSession.getAccessToken() != null){
                            mEditor.putString("prefAccess_token",authenticatedSession.getAccessToken());
                            mEditor.commit();
                            postView();
                        }else{
                            //Unable to refresh the access token
                            LocalBroadcastManager.getInstance(CombreActivity.this).sendBroadcast(new Intent("FINISH_SHOW_DETAIL_ACTIVITY"));
                            finish();
                            return;
                        }
                    }
                });
            }else{
                postView();
            }
        }
    };


    private void postView() {
        // Sends the package name, the stored "device_id" (empty when unset), the device type
        // constant and the fixed count "1".
        SampleAPIController.INSTANCE.postView(this, getApplicationContext().getPackageName(), preferences.getString("device_id", ""), AppConstants.DEVICE_TYPE, "1", new OnRequestFinishedListener<PostAwardPointsModel>() {
            @Override
            public void onSuccess(@NonNull PostAwardPointsModel postAwardPointsModel, @Nullable String token) {
                try {
                    // A null toast message shows nothing. Any exception thrown while building the
                    // toast is caught and printed so the success callback does not crash.
                    if(postAwardPointsModel.getToastMessage()!=null)
                        makeImageToast(getApplicationContext(), R.drawable.ico_points, postAwardPointsModel.getToastMessage(), Toast.LENGTH_LONG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PostAwardPointsModel> perkResponse) {

                // Without a response, the invalid_state string becomes the message passed to
                // Utils.handleAPIError.
                String errorMessage = perkResponse == null ? getResources().getString(R.string.invalid_state) : perkResponse.getMessage();
                Utils.handleAPIError(CombreActivity.this, errorType, errorMessage);
            }
        });
    }

    /**
     * Show a toast message along with an image
     *
     * @param context  application context
     * @param resID    drawable resource id of the icon
     * @param message  the text to be displayed in the toast
     * @param duration the duration of the toast message
     */
    private void makeImageToast(Context context, int resID, CharSequence message, @SuppressWarnings("SameParameterValue") int duration) {
        // to make generic toast msg
        Toast toast = Toast.makeText(context, message, duration);
        // Now add the icon and increase the width of the view
        final View toastView = toast.getView(); // This'll return the toast item view.
        TextView txtView = null;
        LinearLayout toastViewGroup = null;
        // The icon is added only when the default toast view is a LinearLayout holding exactly one
        // TextView. Any other layout falls back to a plain toast below.
        if (toastView instanceof LinearLayout) {
            // there's only one child in toast if available
            toastViewGroup = (LinearLayout) toastView;
            if (toastViewGroup.getChildCount() == 1) {
                final View toastchild = toastViewGroup.getChildAt(0);
                if (toastchild instanceof TextView) {
                    txtView = (TextView) toastchild;

                }
            }
        }

        if (txtView == null || toastViewGroup == null) { // if the toast view not found, show the default toast message
            toast.show();
            return;
        }
        LinearLayout.LayoutParams txtViewlp = (LinearLayout.LayoutParams) txtView.getLayoutParams();
        txtViewlp.gravity = Gravity.CENTER_VERTICAL;

        float scale = context.getResources().getDisplayMetrics().density;
        // Converts 25 dp to pixels with rounding. For example, density 1.5 gives (int)(37.5 + 0.5)
        // = 38 px.
        int dpAsPixels = (int) (25 * scale + 0.5f);
        LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams(dpAsPixels, dpAsPixels);

        // A 7 dp right margin separates the icon from the text; density 3.0 gives 21 px.
        float px_marginLeft = scale * 7;
        int marginLeft = (int) (px_marginLeft + 0.5f);
        imgViewParams.setMargins(0, 0, marginLeft, 0);
        imgViewParams.gravity = Gravity.CENTER_VERTICAL;

        ImageView imgView = new ImageView(context);
        imgView.setImageResource(resID);
        imgView.setLayoutParams(imgViewParams);
        // Horizontal orientation plus insertion at index 0 puts the icon to the left of the
        // message.
        toastViewGroup.setOrientation(LinearLayout.HORIZONTAL);

        toastViewGroup.addView(imgView, 0);
        // Show the toast at the top, horizontally centered
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 50);
        toast.show();


        // The analytics event is logged only on this path, not when the plain fallback toast is
        // shown.
        ApplicationUtils._AppEvents("android-live-tv-points-toast");
    }

    @Override
    public void onBackPressed() {
    }

}
