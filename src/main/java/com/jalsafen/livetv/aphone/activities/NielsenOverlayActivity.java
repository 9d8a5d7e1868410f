/*
 * Plays a sponsored video for a UUID passed in the "URL" extra and, once it is fully watched,
 * requests a points award, then returns result code 996 with a boolean "CALL_API" extra. Two
 * asynchronous steps race: onCreate starts the player SDK initialization and the request for the
 * video data. Whichever finishes second starts playback; a video URL that arrives before
 * initialization is parked in mUrl for the init callback, and isNielsenVideoPlayed keeps it from
 * playing twice. onDataReceived handles video data the same way as the API response, and finish()
 * is called only from finishActivityWithResult.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.interfaces.INeilsonVideo;
import com.jalsafen.livetv.aphone.models.NielsenPostRequestModel.NielsenRequestModel;
import com.jalsafen.livetv.aphone.models.ViewsModel.DataModel;
import com.jalsafen.livetv.aphone.models.neilsonVideomodel.NielsenVideoData;
import com.jalsafen.livetv.aphone.models.neilsonVideomodel.Resolutions;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.nielsenplayer.NielsenPlayerController;
import com.jalsafen.nielsenplayer.OnVideoStateChangeListener;
import com.jalsafen.nielsenplayer.nielsen.OnNielsenSDKInitializedListener;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;

public class NielsenOverlayActivity extends AppCompatActivity implements INeilsonVideo {

    private static final String TAG = "TAG";
    private String mUUID;
    private String mUrl;
    /**
     * Set true just before playback starts and false when a URL is parked for later; the init
     * callback plays a parked URL only while this is false.
     */
    private boolean isNielsenVideoPlayed;
    /**
     * Set only by the SDK init callback; decides whether incoming video data plays at once or
     * waits in mUrl.
     */
    private boolean isNielsenInitialized;
    private WebService mWebService;
    private ProgressDialog mProgressDialog;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neilson_overlay);

        mProgressDialog = new ProgressDialog(this);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        NielsenPlayerController.INSTANCE.initialize(this, "YOUR_NIELSEN_APP_ID", new OnNielsenSDKInitializedListener() {
            @Override
            public void onNielsenSDKInitialized() {
                isNielsenInitialized = true;
                if(!isNielsenVideoPlayed && mUrl!=null && mUrl.length()>0){
                    startPlayingNielsenVideo(mUrl);
                }
            }
        });
        mWebService = new WebService();
        Intent extras=getIntent();
        // Without an intent nothing is requested, so the screen waits with no video and no
        // progress dialog.
        if(extras!=null)
        {
            mUUID= extras.getStringExtra("URL");
            showProgressDialog("Loading");
            getUUIDForNielsenVideo();
        }

    }

    /*
    API call to fetch the Nielsen video for the given UUID
     */
    private void getUUIDForNielsenVideo() {
        // Playback needs a non-null tablet URL in the response; a missing video, resolutions or
        // tablet URL ends the screen with CALL_API false.
        SampleAPIController.INSTANCE.getUUIDForNielsenVideo(this, mUUID, new OnRequestFinishedListener<NielsenVideoData>() {
            @Override
            public void onSuccess(@NonNull final NielsenVideoData nielsenVideoData, @Nullable final String message) {
                // A response arriving after the activity has started finishing is dropped.
                if(isFinishing())return;
                if (nielsenVideoData.getVideo() != null && nielsenVideoData.getVideo().getResolutions() != null && nielsenVideoData.getVideo().getResolutions().getTabletUrl() != null) {
                    if (isNielsenInitialized) {
                        startPlayingNielsenVideo(nielsenVideoData.getVideo().getResolutions().getTabletUrl());
                    } else {
                        isNielsenVideoPlayed = false;
                        mUrl = nielsenVideoData.getVideo().getResolutions().getTabletUrl();
                    }
                } else {
                    finishActivityWithResult(false);
                }
            }

            @Override
            public void onFailure(@NonNull final ErrorType errorType, @Nullable final PerkResponse<NielsenVideoData> data) {
                // The activity is finished before the error is reported; the message comes from
                // the response, or from R.string.invalid_state when there is none.
                finishActivityWithResult(false);
                String msg = data != null ? data.getMessage() : getResources().getString(R.string.invalid_state);
                Utils.handleAPIError(NielsenOverlayActivity.this, errorType, msg);
            }
        });
    }
    @Override
    public void onDataReceived(Resolutions resolutions) {
        if(isFinishing())return;
        if (resolutions != null && resolutions.getTabletUrl() != null) {
            if (isNielsenInitialized) {
                startPlayingNielsenVideo(resolutions.getTabletUrl());
            } else {
                isNielsenVideoPlayed = false;
                mUrl = resolutions.getTabletUrl();
            }
        } else {
            finishActivityWithResult(false);
        }
    }

    @Override
    public void onBackPressed() {
        if(NielsenPlayerController.INSTANCE.onBackPressed()) return;
    }

    /**
     * Does nothing while finishing or already showing, so the message of a visible dialog is never
     * changed.
     */
    private void showProgressDialog(String message) {
        if (isFinishing()) return;
        if (mProgressDialog == null) return;
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
            if (!isFinishing())
                mProgressDialog.show();
        }
    }

    /**
     * Returns early once the activity is finishing, which is why finishActivityWithResult
     * dismisses the dialog before calling finish().
     */
    private void dismissProgressDialog() {
        if (isFinishing()) return;
        if (mProgressDialog == null) return;
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * The only place that ends this activity: result code 996 carries CALL_API, which is true only
     * after a successful points award.
     */
    private void finishActivityWithResult(boolean isCallAPI){
        dismissProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("CALL_API",isCallAPI);
        setResult(996,intent);
        finish();
    }
    /**
     * Adds an icon to the left of a standard toast's text when the toast view is a LinearLayout
     * holding exactly one TextView; any other view shape, including a null view, gets the plain
     * toast.
     */
    private void makeImageToast(int drawable, CharSequence text, int duration) {

        Toast pointsToast = Toast.makeText(this, text, duration);
        View pointsToastView = pointsToast.getView();
        LinearLayout pointsToastLayout = null;
        TextView pointsToastTV = null;

        if (pointsToastView instanceof LinearLayout) {
            // Layout for default toast
            pointsToastLayout = (LinearLayout) pointsToastView;
            if (pointsToastLayout.getChildCount() == 1) {
                View child = pointsToastLayout.getChildAt(0);
                if (child instanceof TextView) {
                    pointsToastTV = (TextView) child; // TextView for default
                    // toast
                }
            }
        }

        if (pointsToastLayout == null || pointsToastTV == null) {
            // If Toast UI could not be altered as needed, show unmodified Toast
            pointsToast.show();
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pointsToastTV.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;

        // Scale 25dp as pixels because, image size is 25x25dp
        float scale = getResources().getDisplayMetrics().density;
        // Rounds dp to pixels, e.g. at density 2.0 the icon is (int)(25*2+0.5)=50 px and the
        // margin (int)(7*2+0.5)=14 px; at 1.5 they become 38 and 11.
        int dpAsPixels = (int) (25 * scale + 0.5f);
        int marginInPixels = (int) (7 * scale + 0.5f);

        // Create a layout parameter for ImageView
        LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams(dpAsPixels, dpAsPixels);
        imageViewLP.setMargins(0, 0, marginInPixels, 0);
        imageViewLP.gravity = Gravity.CENTER_VERTICAL;

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawable);
        imageView.setLayoutParams(imageViewLP);

        pointsToastLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Index 0 places the icon before the text in the now horizontal layout.
        pointsToastLayout.addView(imageView, 0);

        // Shown at the top centre, 50 px down; the analytics event is logged only for this
        // customized toast, not for the plain fallback.
        pointsToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 50);
        pointsToast.show();

        ApplicationUtils._AppEvents("android-live-tv-points-toast");

    }
    private void startPlayingNielsenVideo(String mUrl) {
        // Marked before playVideo so a late SDK init callback does not start the same video again.
        isNielsenVideoPlayed = true;
        NielsenPlayerController.INSTANCE.playVideo(this, mUrl, new OnVideoStateChangeListener() {
            @Override
            public void onVideoStarted(boolean success) {
                dismissProgressDialog();
                // The player passes true when it shows no video (no player fragment, or an error
                // before the first frame), which finishes the activity with CALL_API false. A
                // normal start passes false and leaves the screen open until the video finishes.
                if(success)
                finishActivityWithResult(false);
            }

            @Override
            public void onVideoFinished(boolean success, boolean hasSkippedAd) {
                // Points are requested only for a successful finish with no skipped ad; anything
                // else finishes with CALL_API false.
                if(success && !hasSkippedAd) {
                    NielsenRequestModel model = new NielsenRequestModel();
                    AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(NielsenOverlayActivity.this);
                    model.setView(new NielsenRequestModel.NielsenPostView(mUUID, "___perk___access___token___"));
                    showProgressDialog("Loading");
                    SampleAPIController.INSTANCE.postAwardPointsForNielsen(NielsenOverlayActivity.this, model, new OnRequestFinishedListener<DataModel>() {
                        @Override
                        public void onSuccess(@NonNull final DataModel dataModel, @Nullable final String message) {
                            try {
                                dismissProgressDialog();
                                // A toast appears only when the award is non-zero, but CALL_API is
                                // true for any successful response; an exception in this block
                                // falls back to false.
                                if (dataModel.getPoints() != 0) {
                                    makeImageToast(R.drawable.ico_points, "Points awarded", Toast.LENGTH_LONG);
                                }
                                finishActivityWithResult(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                finishActivityWithResult(false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull final ErrorType errorType, @Nullable final PerkResponse<DataModel> data) {
                            dismissProgressDialog();
                            finishActivityWithResult(false);
                            String msg = data == null ? getResources().getString(R.string.invalid_state) : data.getMessage();
                            Utils.handleAPIError(NielsenOverlayActivity.this, errorType, msg);
                        }
                    });
                }else{
                    finishActivityWithResult(false);
                }
            }


        });
    }
}
