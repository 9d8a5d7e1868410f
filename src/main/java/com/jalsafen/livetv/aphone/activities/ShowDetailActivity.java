/*
 * Shows the detail screen for one program, identified by the "id" intent extra. It starts four
 * requests through SampleAPIController plus a background poster fetch, and each callback fills in
 * and reveals only its own section: header, genre, ratings, social buttons, tweets pager, PPQ
 * container, recommendations grid and image. Alongside this it runs a countdown whose length comes
 * from the AD_INTERVAL preference. The countdown drives a progress bar and two mm:ss labels, and
 * when it finishes it opens CombreActivity; when that screen returns, a full new interval starts.
 * The countdown state lives in mTimeInSeconds, isTimerStarted and isTimerPaused, which the
 * lifecycle methods, the pause button and the ad buttons all read and write. Coachmark screens are
 * chained through activity results, and a local broadcast can close the screen.
 */
package com.jalsafen.livetv.aphone.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKAvailableCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.RecommendationAdapter;
import com.jalsafen.livetv.aphone.adapters.TweetsVPAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.custom.CustomViewPager;
import com.jalsafen.livetv.aphone.models.ImageDataModel.ImageModel;
import com.jalsafen.livetv.aphone.models.PPQDataModel.PPQDataModel;
import com.jalsafen.livetv.aphone.models.PPQDataModel.PPQTagsModel;
import com.jalsafen.livetv.aphone.models.ProgramData.CastModel;
import com.jalsafen.livetv.aphone.models.ProgramData.Keyword;
import com.jalsafen.livetv.aphone.models.ProgramData.ProgramData;
import com.jalsafen.livetv.aphone.models.ProgramData.RatingsModel;
import com.jalsafen.livetv.aphone.models.ProgramData.Recommendations;
import com.jalsafen.livetv.aphone.models.socialMediaModel.Links;
import com.jalsafen.livetv.aphone.models.socialMediaModel.SocialMedia;
import com.jalsafen.livetv.aphone.models.twitter.TwitterData;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Every view reference is looked up once in onCreate before any request starts, so the network
 * callbacks can write straight into these fields when they arrive.
 */
public class ShowDetailActivity extends AppCompatActivity {

    private static final String TAG = "TAG";
    /**
     * Program id from the launching intent. It is sent to the show, social and PPQ requests and is
     * built into the image request URL. Ids starting with "sp" in any case hide the ratings row.
     */
    private String mShowID;
    private LinearLayout mTopNavDrawer;
    private ImageView mExpandBtn;
    private TextView mCollapseBtn;
    private ImageView mShowImage;
    private ImageView mCloseBtn;
    private TextView mShowName;
    private TextView mTweet;
    private TextView mShowGenre;
    private TextView mShowDesc;
    private ImageView mFacebook;
    private ImageView mImdb;
    private ImageView mWiki;
    private WebService mWebService;
    /**
     * Program request URL built in onCreate. GetImageData fetches it to find the poster, and it is
     * also handed to TwitterActivity under the "url" extra.
     */
    private String mShowImageUrl;
    private String mShowTitle;
    /**
     * Set from the social media response. While a link is null or empty, its button opens a search
     * fallback instead of the link.
     */
    private String mFBUrl;
    private String mImdbUrl;
    private String mWikiUrl;
    private TextView mPlayPPQ;
    private LinearLayout mTwitterContainer;
    private LinearLayout mAdsContainer;
    private LinearLayout mPPQContainer;
    private ApplicationUtils mLiveTvApplication;
    private ExpandableHeightGridView mGridView;
    private RecommendationAdapter mRecommendationAdapter;
    private PropertyValuesHolder mPVHolderTranslation;
    private ObjectAnimator mObjectAnimator;
    /**
     * 250 dp converted to pixels. The expand and collapse animations move the top drawer by
     * exactly this distance.
     */
    private int mTopDrawerHeight;
    private LinearLayout mTopDrawerLevel2;
    private TextView mLaunchAdsBtn;
    private ProgressBar mProgressBar;
    private TextView mCountDownText1;
    private TextView mCountDownText2;
    private ImageView mPauseBtn;
    /**
     * True only until the first onResume, which clears it and starts the first full countdown
     * exactly once.
     */
    private boolean isFromOnCreate;
    private TextView mWatchAds;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private LinearLayout mRatingsWrapper;
    private TextView mShowSeasons;
    private TextView mShowEpisodes;
    private TextView mShowRating;
    private LinearLayout mSocialWrapper;
    private CustomViewPager mViewPager;
    private ImageView mViewpagerBackBtn;
    private ImageView mViewpagerForwardBtn;
    /**
     * Acquired in onResume and released in onPause and onDestroy, so it is held only while this
     * screen is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Set by the pause button. While it is true, onResume leaves the countdown stopped.
     */
    private boolean isTimerPaused = false;
    /**
     * True from startTimer until cancelTimer or onFinish. onResume restarts the countdown only
     * while this is set.
     */
    private boolean isTimerStarted = false;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds. The 60 here is replaced in onCreate from the AD_INTERVAL
     * preference before the timer or the progress bar use it.
     */
    private long START_TIME_IN_SEC = 60L;
    /**
     * Full countdown length in milliseconds. This initializer ran with the default 60, so onCreate
     * computes it again after reading the preference.
     */
    private long startTime = START_TIME_IN_SEC * 1000;
    /**
     * One-second tick period, so the labels and progress bar change once per second.
     */
    private final long interval = 1 * 1000;
    /**
     * Whole seconds remaining, written by onTick and read back to resume after a pause. -1 means
     * no countdown is in progress, as set by cancelTimer and onFinish.
     */
    private long mTimeInSeconds = -1;
    private FinishActivityReceiver mFinishActivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_show_detail);
        mLiveTvApplication = (ApplicationUtils) getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        editor = sharedPreferences.edit();
        // The preference holds minutes as a string. For example, "1.5" gives 1.5 * 60 = 90
        // seconds, and startTime becomes 90000 ms. A missing value falls back to "1.0", which is
        // 60 seconds. A non-numeric string throws NumberFormatException from Float.valueOf.
        START_TIME_IN_SEC = (long) (Float.valueOf(sharedPreferences.getString("AD_INTERVAL", "1.0") )* 60);
        startTime = START_TIME_IN_SEC * 1000;


        // Prevent device from going to sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps both the screen and the CPU on. Calling acquire without a timeout
        // holds it until onPause or onDestroy releases it.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
        try {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProgressBar = findViewById(R.id.detail_progress);
        mCloseBtn = findViewById(R.id.details_close);
        mPauseBtn = findViewById(R.id.details_pause);
        mLaunchAdsBtn = findViewById(R.id.details_launch_ads_btn);
        mCountDownText1 = findViewById(R.id.details_countdown_text);
        mCountDownText2 = findViewById(R.id.details_commercial_break_countdown);
        mTopNavDrawer = findViewById(R.id.details_top_drawer);
        mTopDrawerLevel2 = findViewById(R.id.details_top_level_2);
        mCollapseBtn = findViewById(R.id.details_collapse);
        mExpandBtn = findViewById(R.id.details_expand);
        mShowImage = findViewById(R.id.detail_show_image);
        mShowName = findViewById(R.id.details_show_name);
        mShowGenre = findViewById(R.id.detail_show_genre);
        mShowDesc = findViewById(R.id.detail_show_desc);
        mImdb = findViewById(R.id.details_imdb);
        mFacebook = findViewById(R.id.details_fb);
        mWiki = findViewById(R.id.details_wiki);
        mTwitterContainer = findViewById(R.id.details_twitter_container);
        mAdsContainer = findViewById(R.id.details_ad_watch_container);
        mPPQContainer = findViewById(R.id.details_ppq_container);
        mTweet = findViewById(R.id.details_tweet_btn);
        mWatchAds = findViewById(R.id.details_watchads_btn);
        mPlayPPQ = findViewById(R.id.details_play_ppq_btn);
        mShowRating = findViewById(R.id.detail_match_show_rating);
        mShowEpisodes = findViewById(R.id.detail_match_show_episodes);
        mShowSeasons = findViewById(R.id.detail_match_show_season);
        mRatingsWrapper = findViewById(R.id.detail_ratings_wrapper);
        mSocialWrapper = findViewById(R.id.details_social_wrapper);
        mViewPager = findViewById(R.id.detail_tweets_viewpager);
        mViewpagerBackBtn = findViewById(R.id.detail_viewpager_back);
        mViewpagerForwardBtn = findViewById(R.id.detail_viewpager_forward);
        mGridView = findViewById(R.id.details_popular_gridview);

        mFinishActivityReceiver = new FinishActivityReceiver();
        // This receiver is unregistered in onDestroy. Sending this action closes the screen and
        // triggers APP_LOGOUT. It is a local broadcast, so no other app can send it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver, new IntentFilter("FINISH_SHOW_DETAIL_ACTIVITY"));

        mWebService = new WebService();
        // The density conversion happens once here; both drawer listeners read the result at click
        // time.
        mTopDrawerHeight = Utils.dipToPixels(this, 250);
        // Marks that the next onResume is the first one, so that call starts the full countdown.
        isFromOnCreate = true;
        // Must come after the preference read above so that the bar's max and progress match the
        // configured interval. With 90 seconds, both are set to 90, giving a full bar.
        initializeProgressBar();
        setClickListeners();

        Intent intent = getIntent();
        if (null != intent) {
            mShowID = intent.getExtras().getString("id", null);
            // Without an id, the screen shows the invalid-state toast and finishes without issuing
            // any request.
            if (null == mShowID) {
                Toast.makeText(ShowDetailActivity.this, "" + getResources().getString(R.string.invalid_state), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // The host comes from the jalsafen.server system property and falls back to the
                // built-in default when the property is unset. The query asks for a medium 4x3
                // image that includes text.
                mShowImageUrl = System.getProperty("jalsafen.server", "http://data.tmsapi.com") + "/v1.1/programs/"
                        + mShowID
                        + "?imageSize=Md&imageAspectTV=4x3&imageText=true&api_key=YOUR_TMS_API_KEY";
                // mShowTitle must be set before getTwitterData below, which encodes it. The intent
                // title is shown right away and updateUI later replaces it with the server's
                // title.
                mShowTitle = intent.getExtras().getString("title");
                mShowName.setText(mShowTitle);
                // For example, an id of "SP1234" or "sp1234" hides the whole ratings row before
                // the show response arrives.
                if (mShowID.toLowerCase().startsWith("sp")) {
                    mRatingsWrapper.setVisibility(View.GONE);
                }
                // These five fetches run concurrently and can complete in any order. Each callback
                // only touches its own views, so none of them waits on another.
                getShowInformation(mShowID);
                getSocialMediaLinks(mShowID);
                getTwitterData();
                // Runs on the thread pool executor so the task does not wait behind AsyncTasks
                // queued on the default serial executor.
                new GetImageData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                getPPQCategories();
            }
        }

        CommercialBreakSDK.isCommercialBreakAvailable(ShowDetailActivity.this, new CommercialBreakSDKAvailableCallback()
        {
            @Override
            public void onCommercialBreakSDKIsAvailable(boolean isAvailable)
            {
                // This callback can only reveal the ads container, never hide it; onActivityResult
                // repeats the check and can hide it.
                if (isAvailable) {
                    mAdsContainer.setVisibility(View.VISIBLE);
                }
            }
        });


        final NestedScrollView nestedScrollView = findViewById(R.id.detail_scroll_view);
        // Posted so the scroll runs after the first layout pass, when the content height is known,
        // which leaves the screen scrolled to the top.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An exception from acquire is printed and the screen carries on without the lock.
            mWakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restarts a countdown that onPause cancelled, from the whole seconds that remained. For
        // example, 45800 ms left was stored as 45, so the new timer runs 45000 ms and the fraction
        // of a second is dropped. On the first resume mTimeInSeconds is still -1, so this branch
        // is skipped. A timer paused by the user is left stopped here.
        if (mTimeInSeconds > 0 && isTimerStarted && !isTimerPaused) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            startTimer(mTimeInSeconds * 1000);
        }
        // Runs once per activity instance and starts the full interval, for example 90000 ms for a
        // 1.5-minute preference.
        if (isFromOnCreate) {
            isFromOnCreate = false;
            startTimer(startTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "pause: mTimeInSeconds " + mTimeInSeconds);
        // Stops the ticking but leaves mTimeInSeconds and both flags untouched, which is the state
        // onResume needs to continue from the remaining seconds.
        if (mCountDownTimer != null ) {
            mCountDownTimer.cancel();
        }

        try {
            // Checking isHeld first avoids releasing a lock that acquire failed to take.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in onCreate and drops the wake lock if it is still
        // held. Any exception is only printed.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any timer that is already running before creating a new one, so two timers never
     * update the labels at once. The argument is in milliseconds: resuming with mTimeInSeconds =
     * 30 passes 30000.
     */
    private void startTimer(long startTime) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new MyCountDownTimer(startTime, interval);
        mCountDownTimer.start();
        // Marks the countdown as running so that onResume can restart it after the activity
        // returns to the foreground.
        isTimerStarted = true;
    }

    /**
     * Cancels the ticking but keeps mTimeInSeconds, which the pause button later passes back to
     * startTimer to continue.
     */
    private void pauseTimer() {
        Log.d(TAG, "pauseTimer: mTimeInSeconds " + mTimeInSeconds);
        isTimerPaused = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Stops the countdown and resets its state before an ad screen opens, so onResume does not
     * restart it while CombreActivity is showing. The reset happens only when a timer object
     * exists.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mTimeInSeconds = -1;
            isTimerStarted = false;
            isTimerPaused = false;
        }
    }

    /**
     * Progress is counted in seconds, matching the whole seconds that onTick writes, so the bar
     * drains from full to empty over one interval.
     */
    private void initializeProgressBar() {
        mProgressBar.setMax((int) START_TIME_IN_SEC);
        mProgressBar.setProgress((int) START_TIME_IN_SEC);
    }

    /**
     * Passes the placement id under the "combre placement id" extra. Request code 998 makes
     * onActivityResult restart the full countdown when the ad screen closes.
     */
    private void startCombre(String placementId) {
        //Combre activity launch
        Intent intent = new Intent(this, CombreActivity.class);
        intent.putExtra("combre placement id", placementId);
        startActivityForResult(intent, 998);
    }

    private void setClickListeners() {
        mPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resuming continues from the stored seconds and shows the pause icon again.
                // Pausing swaps in the play icon and stops the ticking.
                if (isTimerPaused) {
                    isTimerPaused = false;
                    startTimer(mTimeInSeconds * 1000);
                    mPauseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause));

                } else {
                    mPauseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_resume));
                    pauseTimer();
                }
            }
        });

        mExpandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the drawer from one drawer height above its resting position down to it,
                // over 500 ms. A new animator is built on each click.
                mPVHolderTranslation = PropertyValuesHolder.ofFloat("translationY", -mTopDrawerHeight, 0);
                mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mTopNavDrawer, mPVHolderTranslation);
                mObjectAnimator.setDuration(500);
                mObjectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The second level is hidden as soon as the drawer starts to come down.
                        mTopDrawerLevel2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                mObjectAnimator.start();
            }
        });

        mCollapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reverse of expand: the drawer moves from its resting position to one drawer
                // height above it, again over 500 ms.
                mPVHolderTranslation = PropertyValuesHolder.ofFloat("translationY", 0, -mTopDrawerHeight);
                mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mTopNavDrawer, mPVHolderTranslation);
                mObjectAnimator.setDuration(500);
                mObjectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The coachmark chain starts only after the collapse finishes and only
                        // while the "coach 4" preference is false. Nothing in this class writes
                        // that flag.
                        if (!isFinishing()) {
                            if (!sharedPreferences.getBoolean("coach 4", false)) {
                                showCoachmark4();
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                mObjectAnimator.start();
                // Shown immediately while the drawer is still sliding up, not when the animation
                // ends.
                mTopDrawerLevel2.setVisibility(View.VISIBLE);
            }
        });

        mLaunchAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps onResume from restarting the old countdown when this
                // screen resumes after the ad. The full interval restarts from onActivityResult
                // instead.
                cancelTimer();
                startCombre("default");
            }
        });
        mWatchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same cancel-then-launch order as the launch button, but with the placement
                // id "watch_ads".
                cancelTimer();
                startCombre("watch_ads");
            }
        });

        mTweet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start TwitterActivity
                Log.d(TAG, "onClick: open twitter");
                // Request code 1 has no branch of its own in onActivityResult. Its result only
                // triggers the ad availability check there.
                Intent intent = new Intent(ShowDetailActivity.this, TwitterActivity.class);
                intent.putExtra("url", mShowImageUrl);
                intent.putExtra("title", mShowTitle);
                startActivityForResult(intent, 1);
            }
        });

        mFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no known page, the link falls back to a Google search for the title. Spaces
                // become "+", other characters of the title are percent-encoded, and the rest of the
                // query is already percent-encoded.
                if (null == mFBUrl || mFBUrl.length() <= 0) {
                    // For example, the title " Game of Thrones " trims to "Game of Thrones", and
                    // the query starts with q=Game+of+Thrones followed by the encoded facebook
                    // page terms.
                    String faceBookSearchUrl = "https://www.google.com/search?q="
                            + Uri.encode(mShowTitle.trim(), " ").replaceAll(" ", "+")
                            + "+%22facebook+page%22+site%3Afacebook.com&btnI=Im+Feeling+Lucky";
                    startLinkActivity("Facebook", faceBookSearchUrl);

                } else {
                    startLinkActivity("Facebook", mFBUrl);
                }
            }
        });

        mImdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The social callback skips only null links, so an empty link string also lands
                // here and uses the search fallback.
                if (null == mImdbUrl || mImdbUrl.length() <= 0) {
                    // Built the same way as the Facebook fallback, but restricted by the site term
                    // to imdb.com.
                    String imdbSearchUrl = "https://www.google.com/search?q="
                            + Uri.encode(mShowTitle.trim(), " ").replaceAll(" ", "+")
                            + "+%22imdb+page%22+site%3Aimdb.com&btnI=Im+Feeling+Lucky";
                    startLinkActivity("IMDb", imdbSearchUrl);
                } else {
                    startLinkActivity("IMDb", mImdbUrl);
                }
            }
        });

        mWiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == mWikiUrl || mWikiUrl.length() <= 0) {
                    // Built the same way as the other fallbacks, with the site term set to
                    // wikipedia.com.
                    String wikiSearchUrl = "https://www.google.com/search?q="
                            + Uri.encode(mShowTitle.trim(), " ").replaceAll(" ", "+")
                            + "+%22wikipedia+page%22+site%3Awikipedia.com&btnI=Im+Feeling+Lucky";
                    startLinkActivity("Wikipedia", wikiSearchUrl);

                } else {
                    startLinkActivity("Wikipedia", mWikiUrl);
                }
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through onBackPressed, so it behaves exactly like the system back
                // key.
                onBackPressed();
            }
        });

        mViewpagerBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Moves one page back with animation. Any exception is printed and the page
                    // stays where it is.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mViewpagerForwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Moves one page forward with animation, under the same catch as the back
                    // button.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mPPQContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed URI. The flags keep it out of the history stack and put it in a
                // separate document task.
                Uri deepLink1 = Uri.parse("http://ad.apsalar.com/api/v1/ad?re=0&st=301669564309&h=20d86febc2c24cb856e56ed535c0385359d7978f");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, deepLink1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    // The fallback retries a plain view intent without the flags and starts it
                    // only after the package manager resolves a handler. Otherwise a toast is
                    // shown.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, deepLink1);
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(browserIntent);
                    } else {
                        Toast.makeText(ShowDetailActivity.this, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Shows coachmark screen 4 with request code 997. Its result can chain on to coachmark 5 or
     * open the tweet screen.
     */
    private void showCoachmark4() {
        Intent intent = new Intent(ShowDetailActivity.this, CoachmarkActivity.class);
        intent.putExtra("screen", 4);
        startActivityForResult(intent, 997);
        overridePendingTransition(R.anim.fadein, 0);
    }

    private void showCoachmark5() {
        // Posted so the container is laid out before getLocationOnScreen runs and returns its real
        // position. Both coordinates are passed so the coachmark can point at the tweet area.
        mTwitterContainer.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mTwitterContainer.getLocationOnScreen(location);
                int x = location[1];
                Log.d(TAG, "run: X " + location[0]);
                Log.d(TAG, "run: Y " + location[1]);

                Intent intent = new Intent(ShowDetailActivity.this, CoachmarkActivity.class);
                intent.putExtra("screen", 5);
                intent.putExtra("screen 5 x", location[0]);
                intent.putExtra("screen 5 y", location[1]);
                intent.putExtra("screen", 5);
                startActivityForResult(intent, 997);
                overridePendingTransition(R.anim.fadein, 0);
            }
        });

    }

    /**
     * Opens the URL in WebViewActivity, with the label as its title, only when a network is
     * available. Otherwise it only shows a toast.
     */
    private void startLinkActivity(String show_name, String url) {
        Log.d(TAG, "startLinkActivity: url " + url);
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", show_name);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            Toast.makeText(getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult:");
        //Combre has closed
        if (requestCode == 998) {
            // Runs whatever result the ad screen returned: it resets the pause icon and the bar
            // and starts a full new countdown. With a 90-second interval, the bar returns to 90 of
            // 90.
            mPauseBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause));
            initializeProgressBar();
            startTimer(startTime);
        }
        // Coachmark results: "coach launch twitter" opens the tweet screen with the same extras as
        // the tweet button. Otherwise, "coach 4 ui" chains on to coachmark 5 unless the "coach 5"
        // preference is already true. A null data intent does neither.
        if (requestCode == 997) {
           try {
               if ((null != data) && (data.getBooleanExtra("coach launch twitter", false))) {
                   Intent intent = new Intent(ShowDetailActivity.this, TwitterActivity.class);
                   intent.putExtra("url", mShowImageUrl);
                   intent.putExtra("title", mShowTitle);
                   startActivityForResult(intent, 1);
               } else {
                   if (null != data) {
                       if (data.getBooleanExtra("coach 4 ui", false)) {
                           if (!isFinishing()) {
                               if (!sharedPreferences.getBoolean("coach 5", false)) {
                                   showCoachmark5();
                               }
                           }
                       }
                   }
               }
           }   catch (Exception e) {
               e.printStackTrace();
           }
        }

        // Runs after every returning screen and shows or hides the ads container to match current
        // availability. The null and isFinishing checks drop a callback that arrives while the
        // screen is closing.
        CommercialBreakSDK.isCommercialBreakAvailable(ShowDetailActivity.this, new CommercialBreakSDKAvailableCallback()
        {
            @Override
            public void onCommercialBreakSDKIsAvailable(boolean isAvailable)
            {
                if (null != mAdsContainer && !isFinishing()) {
                    if (isAvailable) {
                        mAdsContainer.setVisibility(View.VISIBLE);
                    } else {
                        mAdsContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void getShowInformation(String showId) {

        // On success, updateUI fills the header and then the recommendations grid is built. Both
        // share one try, so an exception in updateUI also skips the grid. Results that arrive
        // after finish() are dropped.
        SampleAPIController.INSTANCE.getShowInformation(this, showId,
                new OnRequestFinishedListener<ProgramData>() {
                    @Override
                    public void onSuccess(@NonNull ProgramData program, @Nullable String error) {
                        Log.d(TAG, "onSuccess: getShowInformation ");
                        if (isFinishing()) {
                            return;
                        }

                        try {
                            updateUI(program);
                            inflateRecommendationsList(program);

                        } catch (Exception e) {
                            Log.d(TAG, "onPostExecute: exception " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<ProgramData> response) {
                        Log.d(TAG, "onFailure: getShowInformation");
                        if (isFinishing()) {
                            return;
                        }

                        String message;
                        // The server message is used when a response exists. Otherwise the
                        // invalid-state string is passed to Utils.handleAPIError.
                        if (response != null) {
                            message = response.getMessage();
                        } else {
                            message =  getResources().getString(R.string.invalid_state);
                        }

                        Utils.handleAPIError(ShowDetailActivity.this, errorType, message);
                    }
                });
    }

    private void updateUI(ProgramData program) {

        View separator = findViewById(R.id.detail_separator2);
        // Moods take priority over genres, and both are joined with " - ". For example, moods
        // ["Dark", "Suspenseful"] give "Dark - Suspenseful". When neither list has entries, the
        // genre view keeps its layout text.
        Keyword keyword = program.getKeyword();
        String genre = "";

        String entity_type = program.getEntityType();

        if (null != keyword && null != keyword.getMoods() && keyword.getMoods().size() > 0) {
            for (int i =0; i < keyword.getMoods().size(); i++) {
                if (i == 0) {
                    genre = keyword.getMoods().get(i);
                } else {
                    genre += (" - " + keyword.getMoods().get(i));
                }
                // Set on every pass; the last pass leaves the fully joined string.
                mShowGenre.setText(genre);
            }
        } else {
            ArrayList<String> listOfGenre = program.getGenre();
            if (null != listOfGenre && listOfGenre.size() > 0) {
                for (int i =0; i < listOfGenre.size(); i++) {
                    if (i == 0) {
                        genre = listOfGenre.get(i);
                    } else {
                        genre += (" - " + listOfGenre.get(i));
                    }
                    mShowGenre.setText(genre);
                }
            }
        }

        mShowName.setText(null != program.getTitle() ? program.getTitle() : "");
        mShowDesc.setText(null != program.getShortDescription() ? program.getShortDescription() : "");

        // Sports programs stop here, after title, description and genre. No ratings, episode or
        // season text is set for them.
        if (entity_type.equalsIgnoreCase("sports"))
            return;

        ArrayList<RatingsModel> listOfRatings = program.getRatings();
        RatingsModel rating;
        String ratingC;

        if (null != listOfRatings) {
            try {
                if (listOfRatings.size() > 0) {
                    for (int i = 0; i < listOfRatings.size(); i++) {
                        rating = listOfRatings.get(i);
                        // Only these two rating bodies are shown. If several entries match, the
                        // last one in the list wins.
                        if ((rating.getBody().equalsIgnoreCase("USA Parental Rating")
                                || (rating.getBody().equalsIgnoreCase("Motion Picture Association of America")))) {
                            ratingC = rating.getCode();
                            StringBuilder ratingCNew = new StringBuilder(ratingC);
                            // TV ratings are shown with a dash, e.g. "TV-G"
                            if (ratingCNew.toString().toLowerCase().contains("tv")) {
                                // For example, the code "TVPG" becomes "TV-PG". Codes without
                                // "tv", such as "PG-13", are shown unchanged.
                                ratingCNew.insert(2, "-");
                                mShowRating.setText(ratingCNew);
                            } else {
                                mShowRating.setText(ratingC);
                            }
                            mShowRating.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (entity_type.equalsIgnoreCase("episode")) {
            // Episodes hide the separator and the episode count, and the season view shows the
            // quoted episode title instead. For example, Pilot is shown with quotation marks
            // around it, and a null or empty title shows nothing.
            separator.setVisibility(View.GONE);
            mShowEpisodes.setVisibility(View.GONE);
            mShowSeasons.setText(null != program.getEpisodeTitle() && (program.getEpisodeTitle().length() > 0) ? "\"" + program.getEpisodeTitle() + "\"" : "");
        } else if (entity_type.equalsIgnoreCase("movie")) {
            //show release year
            ArrayList<CastModel> listOfCast = program.getCast();
            if (null != listOfCast && listOfCast.size() > 0) {
                // For movies, the episodes view shows the first cast member's character name and
                // the seasons view shows the release year.
                mShowEpisodes.setText("" + listOfCast.get(0).getCharacterName());
            }
            mShowSeasons.setText("" + program.getReleaseYear());
        } else {
            //series
            String episode_str = program.getTotalEpisodes() > 1 ? " Episodes" : " Episode";
            // Anything that is not an episode or a movie is treated as a series, and the labels
            // are pluralised. For example, 1 episode gives "1 Episode", seasons "3" gives "3
            // Seasons", and a null season count gives "0 Season". A non-numeric season string
            // makes Integer.parseInt throw, and the catch in getShowInformation handles it.
            String season_str = (null != program.getTotalSeasons() && (program.getTotalSeasons().length() > 0) && (Integer.parseInt(program.getTotalSeasons()) > 1)) ? " Seasons" : " Season";
            mShowEpisodes.setText(program.getTotalEpisodes() + episode_str);
            mShowSeasons.setText("" + (null == program.getTotalSeasons() ? "0" : program.getTotalSeasons()) + season_str);
        }
    }

    private void inflateRecommendationsList(ProgramData program) {
        ArrayList<Recommendations> recommendationsList = program.getRecommendations();
        // With no recommendations, the grid and its header are left untouched.
        if (null == recommendationsList || recommendationsList.size() == 0) {
            return;
        }

        TextView mSelectedShowHeader = findViewById(R.id.details_popular_show_header);

        int width = Utils.getDeviceDimentions(this, true);
        // Four columns fit across the dimension returned by Utils.getDeviceDimentions. For
        // example, 1080 px gives columns 270 px wide.
        int columnWidth = width / 4;
        mGridView.setColumnWidth(columnWidth);
        mRecommendationAdapter = new RecommendationAdapter(ShowDetailActivity.this, recommendationsList);
        mGridView.setAdapter(mRecommendationAdapter);
        mGridView.setVisibility(View.VISIBLE);
        mSelectedShowHeader.setVisibility(View.VISIBLE);
    }

    private void getSocialMediaLinks(String showId) {

        SampleAPIController.INSTANCE.getSocialMediaLinks(this, showId,
                new OnRequestFinishedListener<SocialMedia>() {
                    @Override
                    public void onSuccess(@NonNull SocialMedia socialMedia, @Nullable String error) {
                        if (isFinishing()) {
                            return;
                        }

                        Links links = socialMedia.getLinks();
                        // Each non-null link is stored for its click handler and reveals its icon
                        // plus the shared wrapper. The wrapper becomes visible if any one link is
                        // present.
                        if (null != links) {
                            if (null != links.getFacebook()) {
                                mFBUrl = links.getFacebook();
                                mFacebook.setVisibility(View.VISIBLE);
                                mSocialWrapper.setVisibility(View.VISIBLE);
                            }
                            if (null != links.getImdb()) {
                                mImdbUrl = links.getImdb();
                                mSocialWrapper.setVisibility(View.VISIBLE);
                                mImdb.setVisibility(View.VISIBLE);
                            }
                            if (null != links.getWikipedia()) {
                                mWikiUrl = links.getWikipedia();
                                mWiki.setVisibility(View.VISIBLE);
                                mSocialWrapper.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<SocialMedia> response) {
                        String message;
                        if (response != null) {
                            message = response.getMessage();
                        } else {
                            message = getResources().getString(R.string.invalid_state);
                        }

                        // Same message fallback as the show request: the server message if a
                        // response exists, otherwise the invalid-state string.
                        Utils.handleAPIError(ShowDetailActivity.this, errorType, message);
                    }
                });
    }

    private void getTwitterData() {

            // Lowercases the title and form-encodes it with the platform default charset. For
            // example, "Game of Thrones" becomes "game+of+thrones".
            SampleAPIController.INSTANCE.getTwitterData(this,  URLEncoder.encode(mShowTitle.toLowerCase()),
                new OnRequestFinishedListener<TwitterData>() {
                    @Override
                    public void onSuccess(@NonNull TwitterData twitterData, @Nullable String error) {
                        try {
                            // The pager, its title and the direction controls are revealed only
                            // when at least one tweet came back. An empty or null list leaves them
                            // as laid out.
                            if (null != twitterData.getTweets() && twitterData.getTweets().size() > 0) {
                                TextView mSelectedShowHeader = findViewById(R.id.detail_viewpager_title);
                                LinearLayout mLLDirections = findViewById(R.id.detail_viewpager_directions);

                                // Uses the support fragment manager, since the adapter supplies
                                // fragments for the tweets list.
                                TweetsVPAdapter adapter = new TweetsVPAdapter(getSupportFragmentManager(), twitterData.getTweets());
                                mViewPager.setAdapter(adapter);
                                mViewPager.setVisibility(View.VISIBLE);
                                mSelectedShowHeader.setVisibility(View.VISIBLE);
                                mViewpagerBackBtn.setVisibility(View.VISIBLE);
                                mViewpagerForwardBtn.setVisibility(View.VISIBLE);
                                mLLDirections.setVisibility(View.VISIBLE);

                            } else {
                                Log.d(TAG, "onPostExecute: error");
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onPostExecute: exception " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<TwitterData> response) {

                        String errorMessage;
                        if (response != null) {
                            errorMessage = response.getMessage();
                        } else {
                            // Same fallback as the other requests: the invalid-state string is
                            // used when there is no response.
                            errorMessage = getResources().getString(R.string.invalid_state);
                        }

                        Utils.handleAPIError(ShowDetailActivity.this, errorType, errorMessage);
                    }
                });
    }

    private void getPPQCategories() {

        SampleAPIController.INSTANCE.getPPQCategories(this, mShowID,
                new OnRequestFinishedListener<PPQDataModel>() {
                    @Override
                    public void onSuccess(@NonNull PPQDataModel ppqDataModel, @Nullable String error) {
                        try {
                            // Revealed when at least one tag has a non-empty categories list. The
                            // loop stops at the first such tag because one is enough.
                            if ((null != ppqDataModel.getTags()) && (ppqDataModel.getTags().size() > 0)) {
                                ArrayList<PPQTagsModel> listOfTags = ppqDataModel.getTags();
                                PPQTagsModel ppqTagsModel;
                                for (int i = 0; i < listOfTags.size(); i++) {
                                    ppqTagsModel = listOfTags.get(i);
                                    if ((null != ppqTagsModel.getCategories())
                                            && (ppqTagsModel.getCategories().size() > 0)) {
                                        mPPQContainer.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PPQDataModel> response) {
                        String errorMessage;
                        if (response != null) {
                            errorMessage = response.getMessage();
                        } else {
                            errorMessage = getResources().getString(R.string.invalid_state);
                        }
                        Utils.handleAPIError(ShowDetailActivity.this, errorType, errorMessage);
                    }
                });
    }

    /**
     * Inner class so it can read mShowImageUrl and write to mShowImage directly. It is started
     * once from onCreate.
     */
    class GetImageData extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... urls) {
            try {
                // Ignores its varargs and always fetches mShowImageUrl. Any exception becomes
                // null, which onPostExecute treats as no image.
                String response = mWebService.getAPIResponseViaHttpget(getApplicationContext(), mShowImageUrl, "", false);
                return response;
            } catch (Exception e) {
                Log.w("Error", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(String response) {
            if (response != null && response.length() > 0) {
                try {
                    // Parsed with Gson into ImageModel. The poster loads only when the preferred
                    // image and its uri are present. A parse error is logged and leaves the image
                    // view unchanged.
                    ImageModel imageModel = new Gson().fromJson(response, ImageModel.class);
                    if ((null != imageModel) && (null != imageModel.getPreferedImage()) && (null != imageModel.getPreferedImage().getUri())) {
                        // Loading through the application context ties the request to the
                        // application's lifetime rather than this activity's.
                        Glide.with(getApplicationContext()).load(imageModel.getPreferedImage().getUri()).into(mShowImage);
                    } else {
                        Log.d(TAG, "onPostExecute: error");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onPostExecute: exception " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inner class so each tick writes the activity's countdown fields and views directly.
     * startTimer is the only place that creates it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link
         *                          #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds remaining, truncated. For example, 75400 ms gives 75, so the bar shows
            // 75 and both labels show 01:15.
            mTimeInSeconds = millisUntilFinished / 1000;
            mProgressBar.setProgress((int) mTimeInSeconds);
            // Whole hours are taken off first, and the labels show the minutes and seconds of what
            // is left.
            int hours = (int) mTimeInSeconds / 3600;
            int remainder = (int) mTimeInSeconds - hours * 3600;
            int mins = remainder / 60;
            int secs = remainder % 60;

            String ms = (mins < 10 ? "0" : "") + mins;
            String ss = (secs < 10 ? "0" : "") + secs;
            String hh = (hours < 10 ? "0" : "") + hours;

            mCountDownText1.setText(ms + ":" + ss);
            mCountDownText2.setText(ms + ":" + ss);
            Log.d(TAG, "onTick: " + mTimeInSeconds);
        }

        @Override
        public void onFinish() {
            //after the time is over start the combre activity
            mTimeInSeconds = -1;
            // Resetting the state before launching keeps onResume from restarting a finished
            // countdown when the ad screen closes. The 998 branch of onActivityResult starts the
            // next full interval.
            isTimerStarted = false;
            isTimerPaused = false;
            mCountDownText1.setText("00:00");
            mCountDownText2.setText("00:00");
            mProgressBar.setProgress(0);
            Log.d(TAG, "onTick: timer over");
            //Combre activity launch
            startCombre("default");
        }
    }

    /**
     * sendBroadcast here is the activity's system-wide Context broadcast, not
     * LocalBroadcastManager. So APP_LOGOUT reaches receivers registered with the system, unlike
     * the local action that triggers it.
     */
    private final class FinishActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("FINISH_SHOW_DETAIL_ACTIVITY")) {
                sendBroadcast(new Intent("APP_LOGOUT"));
                finish();
            }
        }
    }

}
