/*
 * Shows the native ad held in AppConstants.nativeAd on a full-screen layout and closes itself on
 * any of several triggers. onCreate fills the views through inflateAd, makes the close button
 * finish on touch, schedules a 30-second auto-close only when the "commercial" extra is true, and
 * registers two receivers for the ad-detect and ad-close actions. The close button, the timer
 * task, both receivers and the failure paths all cancel autoCloseTimer, when it is set, before
 * calling finish. onDestroy cancels the timer again and unregisters both receivers.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.utils.AppConstants;

import java.util.Timer;
import java.util.TimerTask;

public class FANActivity extends Activity {


    /**
     * Registered in onCreate for the ad-close action and unregistered in onDestroy, so a broadcast
     * sent from elsewhere can dismiss the ad while this screen is open.
     */
    private final class FanAdCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FANADCLOSE")) {
                if (autoCloseTimer != null) {
                    autoCloseTimer.cancel();
                }
                finish();
            }
        }
    }

    /**
     * Root container found by the id adUnit; inflateAd looks up every ad field inside it.
     */
    View adView;
    private AdChoicesView adChoicesView;
    /**
     * Stays null unless the "commercial" extra is true. Cancelling it on each close path keeps the
     * pending task from calling finish again after the screen has already closed.
     */
    private Timer autoCloseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("FanDebug", "FAN onCreate");
        setContentView(R.layout.fan_nativead);
        // The flag holds only while this window is shown, so the display stays on for as long as
        // the ad is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adView = findViewById(R.id.adUnit);
        try {
            // inflateAd needs AppConstants.nativeAd to be loaded already, and it finishes the
            // screen itself when it fails. At this point autoCloseTimer is still null, because it
            // is created further down.
            inflateAd(AppConstants.nativeAd, adView, this);
        } catch (Exception e) {
            e.printStackTrace();
            if (autoCloseTimer != null) {
                autoCloseTimer.cancel();
            }
            // finish does not end onCreate, so the close button, the timer and both receivers
            // below are still set up; onDestroy releases them.
            finish();
        }
        ImageButton closeImageButton = (ImageButton) findViewById(R.id.ib_fan_close);
        closeImageButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closing on the press itself, rather than on release, makes the button react at
                // once. Returning true consumes the event, and any other action returns false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (autoCloseTimer != null) {
                        autoCloseTimer.cancel();
                    }
                    finish();
                    return true;
                }
                return false;
            }
        });
        try {
            Intent mIntent = getIntent();
            // A missing extra or a false value schedules nothing, and the screen then stays open
            // until it is closed some other way.
            if (mIntent != null && mIntent.hasExtra("commercial")
                    && mIntent.getBooleanExtra("commercial", false)) {
                autoCloseTimer = new Timer();
                // After 30000 ms the task runs on the Timer's own thread and finishes the screen.
                autoCloseTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (autoCloseTimer != null) {
                            autoCloseTimer.cancel();
                        }
                        finish();
                    }
                }, 30000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both receivers are registered on the context rather than locally, and onDestroy
        // unregisters each one.
        adsReceiver = new AdsReceiver();
        registerReceiver(adsReceiver, new IntentFilter(
                "PERKTVLIVE.ACTION_ADDETECT"));
        fanAdCloseReceiver = new FanAdCloseReceiver();
        registerReceiver(fanAdCloseReceiver, new IntentFilter(
                "PERKTVLIVE.ACTION_FANADCLOSE"));
    }

    /**
     * Copies the ad's text, icon, rating and media into the views under adView, sizes the media to
     * the screen, and registers the unit for clicks. Any exception finishes the screen.
     */
    private void inflateAd(NativeAd nativeAd, View adView, Context context) {

        try {
            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);

            TextView nativeAdTitle = ((TextView) adView
                    .findViewById(R.id.nativeAdTitle));
            TextView nativeAdBody = ((TextView) adView
                    .findViewById(R.id.nativeAdBody));

            MediaView nativeAdMedia = (MediaView) adView
                    .findViewById(R.id.nativeAdMedia);
            TextView nativeAdSocialContext = ((TextView) adView
                    .findViewById(R.id.nativeAdSocialContext));
            TextView nativeAdSponsoredLabel = ((TextView) adView
                    .findViewById(R.id.nativeAdSponsored));

            Button nativeAdCallToAction = ((Button) adView
                    .findViewById(R.id.nativeAdCallToAction));

            final RatingBar nativeAdStarRating = (RatingBar) adView
                    .findViewById(R.id.nativeAdStarRating);

            final RelativeLayout nativeAdChoiceView = (RelativeLayout) adView
                    .findViewById(R.id.nativeAdChoiceView);

            // adView itself carries the id adUnit, and findViewById checks the view it is called
            // on first, so this returns adView.
            LinearLayout adUnit = (LinearLayout) adView
                    .findViewById(R.id.adUnit);

            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdSponsoredLabel.setText("Sponsored");
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            nativeAdCallToAction.setVisibility(View.VISIBLE);

            // Keeps title and body at three lines between them. A 60-character title gets two
            // title lines and one body line, while a 40-character title gets one title line and
            // two body lines.
            if (nativeAd.getAdTitle().length() > 49) {
                nativeAdTitle.setMaxLines(2);
                nativeAdBody.setMaxLines(1);
            } else {
                nativeAdTitle.setMaxLines(1);
                nativeAdBody.setMaxLines(2);
            }
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());

            // Downloading and setting the ad icon.
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

            NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
            int coverImageWidth = adCoverImage.getWidth();
            int coverImageHeight = adCoverImage.getHeight();
            // Get Screen height & Width
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int devicewidth = outMetrics.widthPixels;
            int deviceHeight = outMetrics.heightPixels;

            // Do a proportional resize of the image.
            double n = devicewidth / (double) coverImageWidth;
            int proportionalHeight = (int) (n * coverImageHeight);
            // Limit the media height to one third of the device height
            int finalHeight = Math.min(proportionalHeight,
                    deviceHeight / 3);

            // Set the layoutParams for the media

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    devicewidth, finalHeight);
            nativeAdMedia.setLayoutParams(rlp);

            // Wire up the media view with the native ad.
            nativeAdMedia.setNativeAd(nativeAd);

            // Get the Star Rating
            NativeAd.Rating rating = nativeAd.getAdStarRating();
            if (rating != null) {
                nativeAdStarRating.setVisibility(View.VISIBLE);
                // The scale sets the number of stars and the value sets how many are filled: scale
                // 5 with value 4.3 shows 4.3 of 5 stars.
                nativeAdStarRating.setNumStars((int) rating.getScale());
                nativeAdStarRating.setRating((float) rating.getValue());
            } else {
                nativeAdStarRating.setVisibility(View.GONE);
            }

            // Added the ChoiceView
            if (adChoicesView == null) {
                adChoicesView = new AdChoicesView(this, nativeAd, true);
                nativeAdChoiceView.addView(adChoicesView, 0);
            }

            // Register the whole ad unit as the clickable area.
            nativeAd.registerViewForInteraction(adUnit);

        } catch (Exception e) {
            e.printStackTrace();
            if (autoCloseTimer != null) {
                autoCloseTimer.cancel();
            }
            finish();
        }

    }

    private FanAdCloseReceiver fanAdCloseReceiver;
    private AdsReceiver adsReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before the auto-close stops its timer.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }
        // unregisterReceiver throws when a receiver is not registered; the catch keeps onDestroy
        // from failing on that.
        try {
            if (adsReceiver != null) {

                unregisterReceiver(adsReceiver);

            }
            if (fanAdCloseReceiver != null) {

                unregisterReceiver(fanAdCloseReceiver);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen on the ad-detect action. It is registered and released alongside
     * FanAdCloseReceiver.
     */
    private final class AdsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_ADDETECT")) {
                if (autoCloseTimer != null) {
                    autoCloseTimer.cancel();
                }
                finish();

            }
        }
    }


}
