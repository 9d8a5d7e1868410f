/*
 * Shows an announcement passed as a serialized Announcements extra, and finishes at once if the
 * extra is absent. init fills the description, the call-to-action label (default "Dismiss") and an
 * optional image, then wires the call-to-action click. That click is chosen by the default URL and
 * a type read from the additional text's first field (default "dismiss"): an empty URL closes;
 * "tms" opens ShowDetailActivity; "url" opens a browser view; "uuid" starts another overlay
 * activity for a result; any other type forwards app-scheme links to OpenLinkActivity or opens
 * placeholder links. Returning from the "uuid" activity closes this screen.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.models.announcementModel.Announcements;

public class OverlayActivity extends AppCompatActivity {

    private static final String TAG = "OverlayActivity";

    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding object is not kept; views are looked up by id in init.
        DataBindingUtil.setContentView(this, R.layout.activity_overlay);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Intent intent = getIntent();

        // The key, spaces included, must match the one the sender uses; the cast throws if the
        // extra is another type.
        if (intent != null && intent.hasExtra("announcement serialized data")) {
            Announcements data = (Announcements) intent.getSerializableExtra("announcement serialized data");
            init(data);
        } else {
            closeActivity();
        }
    }

    private void init(Announcements data) {

        // Any exception here, such as a null data, is only printed, leaving the screen shown with
        // whatever listeners were set before the failure.
        try {
            ImageView imageView = findViewById(R.id.overlay_image);
            TextView descTV = findViewById(R.id.overlay_text);
            TextView ctaTV = findViewById(R.id.overlay_cta);
            TextView close = findViewById(R.id.overlay_close);
            // "dismiss" matches none of the named types, so with no type given the click falls to
            // the last branch.
            String CTA_TYPE = "dismiss";

            String defaultText = "";
            String defaultCTA = "";
            String defaultUrl = "";


            if (data.getDescription() != null && data.getDescription().length() > 0) {
                defaultText = data.getDescription();
            }

            descTV.setText(defaultText);

            if (data.getDefaultText() != null && data.getDefaultText().length() > 0) {
                defaultCTA = data.getDefaultText();
            } else {
                defaultCTA = "Dismiss";
            }

            ctaTV.setText(defaultCTA);

            if (data.getDefaultUrl() != null && data.getDefaultUrl().length() > 0) {
                defaultUrl = data.getDefaultUrl();
            }

            if (data.getDefaultImage() != null && data.getDefaultImage().length() > 0) {
                Glide.with(this)
                        .load(data.getDefaultImage())
                        .apply(new RequestOptions().override(754, 340))
                        .into(imageView);
            }

            if (data.getAdditionalText()!=null && data.getAdditionalText().getTxt1()!=null
                    && data.getAdditionalText().getTxt1().length() > 0){
                CTA_TYPE = data.getAdditionalText().getTxt1();
            }

            // Effectively final copies so the anonymous listener can capture them.
            String finalDefaultUrl = defaultUrl;
            String finalCTA_TYPE = CTA_TYPE;
            ctaTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty URL closes the screen whatever the type says.
                    if (finalDefaultUrl.length() == 0) {
                        closeActivity();
                    } else {
                        // Types compare case-insensitively, so "TMS" and "tms" both match.
                        if (finalCTA_TYPE.equalsIgnoreCase("tms")) {

                            Intent tmsIntent = new Intent(OverlayActivity.this, ShowDetailActivity.class);
                            // For this type the URL field carries the show id; the url and title
                            // extras are sent empty.
                            tmsIntent.putExtra("id", finalDefaultUrl);
                            tmsIntent.putExtra("url", "");
                            tmsIntent.putExtra("title", "");
                            startActivity(tmsIntent);
                            closeActivity();

                        } else if (finalCTA_TYPE.equalsIgnoreCase("url")) {
                            String finalUrl = finalDefaultUrl;
                            // replace swaps every placeholder, so "a/{aff_sub}/b" with stored UUID
                            // "ab12" becomes "a/ab12/b"; with no stored UUID the placeholder stays
                            // in the URL that is opened.
                            if (finalDefaultUrl.contains("{aff_sub}")) {
                                String perkuUUID = "";
                                if (mSharedPreferences != null){
                                    perkuUUID = mSharedPreferences.getString("prefUUID", "");
                                }

                                if (perkuUUID.length() > 0) {
                                    finalUrl = finalDefaultUrl.replace("{aff_sub}", perkuUUID);
                                }
                            }

                            try {
                                Intent launchurl = new Intent(Intent.ACTION_VIEW);
                                launchurl.setData(Uri.parse(finalUrl));
                                // If no app handles the intent nothing happens, and this branch
                                // never closes the overlay, even after a launch.
                                if (launchurl.resolveActivity(getPackageManager()) != null) {
                                    startActivity(launchurl);
                                }
                            }catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }

                        } else if (finalCTA_TYPE.equalsIgnoreCase("uuid")) {

                            Intent nielsenIntent = new Intent(OverlayActivity.this, NielsenOverlayActivity.class);
                            nielsenIntent.putExtra("URL", finalDefaultUrl);
                            // Request code 996 is matched in onActivityResult, which closes this
                            // screen whatever result comes back.
                            startActivityForResult(nielsenIntent, 996);

                        } else {

                            // Uses startsWith, where OpenLinkActivity matches the scheme anywhere;
                            // the overlay stays open behind the started screen.
                            if (finalDefaultUrl.startsWith("perktvlive://")) {

                                Intent _intent = new Intent(OverlayActivity.this, OpenLinkActivity.class);
                                _intent.putExtra("url", finalDefaultUrl);
                                _intent.putExtra("title", " Perk TV LIVE!");

                                startActivity(_intent);


                            } else if (finalDefaultUrl.contains("{aff_sub}")) {
                                String perkuUUID = "";

                                if (mSharedPreferences != null){
                                    perkuUUID = mSharedPreferences.getString("prefUUID", "");
                                }

                                // Unlike the "url" type, an empty stored UUID here opens nothing
                                // and leaves the overlay open.
                                if (perkuUUID.length() > 0) {
                                    String finalUrl = finalDefaultUrl.replace("{aff_sub}", perkuUUID);
                                    try {
                                        Intent launchurl = new Intent(Intent.ACTION_VIEW);
                                        launchurl.setData(Uri.parse(finalUrl));
                                        if (launchurl.resolveActivity(getPackageManager()) != null) {
                                            startActivity(launchurl);
                                        }
                                    }catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                }
                            } else {
                                closeActivity();
                            }
                        }
                    }
                }
            });



            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            descTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, closes the overlay.
        if (requestCode == 996) {
            closeActivity();
        }
    }

    /**
     * Public with a single View parameter, the signature an android:onClick attribute requires.
     */
    public void closeScreen(View view) {
        closeActivity();
    }


    private void closeActivity() {
        finish();
    }

    private void closeAndStartNielsenActivity(boolean startNielsen, String nielsenUrl) {
        // Reports result code 995 with a boolean flag and a URL extra to whichever activity
        // started this one for a result, then closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("START_NIELSEN", startNielsen);
        resultIntent.putExtra("NIELSEN_URL", nielsenUrl);
        setResult(995, resultIntent);
        finish();
    }
}
