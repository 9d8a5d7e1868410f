/*
 * Shows tweets for a show's hashtag and lets the user share a templated tweet through the
 * installed Twitter app, then asks the server to award tokens for that share. onCreate derives
 * tagTitle from the "title" extra and fetches tweets for it, and pull-to-refresh fetches them
 * again. The share button launches the Twitter app with request code 999. When that activity
 * returns, onActivityResult checks connectivity and login before posting the award, and a
 * successful award shows an icon toast and records two analytics page views. Two broadcast
 * receivers, registered in onCreate and unregistered in onDestroy, close the screen on a finish or
 * invalid-access action.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.TwitterListAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.twitter.PostAwardPointsModel;
import com.jalsafen.livetv.aphone.models.twitter.TwitterData;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;

// screen to show the twitter tweets and button to post tweet
public class TwitterActivity extends Activity {

    /**
     * Log tag for fetch results and fetch errors.
     */
    private static final String TAG = "TAG";
    ApplicationUtils _perkTvAppGlobals;

    /**
     * strTitle holds the raw "title" extra. tagTitle is the same text with spaces removed and
     * lower-cased, and it is used for the hashtag label, the fetch query and the share template.
     */
    String strTitle, tagTitle;
    ListView listViewTwitter;
    ProgressBar progressBar;
    JSONArray arrTweets;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private TextView mTweetWrapper;
    private TextView mActionBarTitle;

    private FinishReceiver finishReceiver;
    private InvalidAccessReceiver invalidAccessReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar and the findViewById calls below, because they
        // look up views inside it.
        DataBindingUtil.setContentView(this, R.layout.activity_twitter);
        setToolbar();

        // These preferences supply "device_id" to the award call and "prefUUID" to the analytics
        // events.
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor= sharedPreferences.edit();

        _perkTvAppGlobals = (ApplicationUtils) getApplicationContext();
        mTweetWrapper = (TextView) findViewById(R.id.twitter_wrapper);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listViewTwitter = (ListView) findViewById(R.id.listViewTwitter);
        mSwipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.activity_main_swipe_refresh_layout);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,R.color.green,R.color.blue,R.color.white);

        // The share button fills the tweet template and hands it only to the Twitter app. It reads
        // tagTitle and strTitle, which are assigned later in onCreate but before any click can
        // arrive.
        mTweetWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.
                        _AppEvents("android-live-tv-tweet-button");
                final Intent intent = new Intent(Intent.ACTION_SEND);
                String twitterText = Utils.getTwitterText();
                // "\\W" strips every non-word character. For example, a title "Game Night!" gives
                // tagTitle "gamenight!" and newTag "gamenight".
                String newTag = tagTitle.replaceAll("\\W", "");
                String title = strTitle;
                // The placeholders are replaced literally: {{ShowName}} gets the stripped hashtag
                // form, and {{ShowNameFull}} gets the original title with its spaces and
                // punctuation.
                twitterText=twitterText.replace("{{ShowName}}",newTag).replace("{{ShowNameFull}}",title);
                intent.putExtra(Intent.EXTRA_TEXT,twitterText );
                intent.setType("text/plain");

                // look for the installed twitter app to handle the share intent
                final PackageManager pm = getPackageManager();
                // MATCH_DEFAULT_ONLY limits the results to activities that accept the implicit
                // ACTION_SEND. The loop takes the first package with the Twitter prefix and pins
                // the intent to that activity, so no chooser is shown.
                final List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                boolean isTwitterInstalled = false;
                for (final ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                        isTwitterInstalled = true;
                        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        break;
                    }
                }

                if (isTwitterInstalled) {
                    // onActivityResult matches request code 999 to start the token award.
                    startActivityForResult(intent, 999);
                } else {
                    Toast.makeText(TwitterActivity.this, "Twitter app isn't found", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The launching intent must carry extras with a "title" string, because both are
        // dereferenced here without a null check.
        strTitle = getIntent().getExtras().getString("title");

        // For example, "Game Night" becomes "gamenight", which the next lines show as
        // "#gamenight".
        tagTitle = strTitle.replace(" ", "").toLowerCase();

        TextView textViewTagShowTitle = (TextView) findViewById(R.id.textViewTagShowTitle);
        textViewTagShowTitle.setText("#" + tagTitle);

        // The spinner stays visible until the first fetch returns, whether it succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);

        getTwitterData();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Both fetch callbacks clear this refreshing indicator.
                        mSwipeRefreshLayout.setRefreshing(true);
                        getTwitterData();
                    }
                }
        );

        // register the receiver that finish this activity
        finishReceiver = new FinishReceiver();
        // Each receiver matches an exact action string and only calls finish.
        registerReceiver(finishReceiver,
                new IntentFilter("PERKTVLIVE.ACTION_FINISH"));

        invalidAccessReceiver = new InvalidAccessReceiver();
        registerReceiver(invalidAccessReceiver,
                new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
    }

    /**
     * initializing the toolbar
     */
    private void setToolbar(){
        // Looks up views in the shared toolbar layout and hides all of them except the back arrow
        // and the fixed title.
        View toolbarProfile = findViewById(R.id.action_bar_wrapper);
        mActionBarTitle = (TextView) toolbarProfile.findViewById(R.id.toolbar_title);
        View imageViewHamburger = toolbarProfile.findViewById(R.id.toolbar_nav_hamburger);
        View imageViewOverflow = toolbarProfile.findViewById(R.id.toolbar_more_ic);
        View textPoints = toolbarProfile.findViewById(R.id.toolbar_points_txt);
        View imagePoints = toolbarProfile.findViewById(R.id.toolbar_points);
        imageViewHamburger.setVisibility(View.GONE);
        imageViewOverflow.setVisibility(View.GONE);
        textPoints.setVisibility(View.GONE);
        imagePoints.setVisibility(View.GONE);
        ImageView imageView = (ImageView) toolbarProfile.findViewById(R.id.toolbar_nav_back);
        mActionBarTitle.setText("Tweet & Earn");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen, like the system back key.
                TwitterActivity.this.finish();
            }
        });
        imageView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister the receiver that finish this activity
        try {
            // Pairs with the registerReceiver calls in onCreate. Any exception is printed rather
            // than thrown during teardown.
            unregisterReceiver(finishReceiver);
            unregisterReceiver(invalidAccessReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home/up finishes the screen and returns false rather than true.
            case android.R.id.home:
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /* call the api to fetch the twitter data for the show tag */
    private void getTwitterData() {
        // Fetches tweets for the URL-encoded tag. Each call, whether from onCreate or from
        // pull-to-refresh, replaces the list adapter on success.
        SampleAPIController.INSTANCE.
                getTwitterData(this, URLEncoder.encode(tagTitle.toLowerCase()), new OnRequestFinishedListener<TwitterData>() {
                    @Override
                    public void onSuccess(@NonNull TwitterData response, @Nullable String message) {
                        try {
                            // Both indicators are cleared before the data is inspected, so the
                            // spinners stop even when the tweet handling throws.
                            if(mSwipeRefreshLayout!=null)
                                mSwipeRefreshLayout.setRefreshing(false);

                            if (progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.INVISIBLE);

                            // When there are no tweets, any existing adapter is left in place, so
                            // a refresh that returns nothing keeps the previous list.
                            if(response.getTweets()!=null&&response.getTweets().size()>0){
                                TwitterListAdapter twitterListAdapter =
                                        // pass the context and the tweet model
                                        new TwitterListAdapter(TwitterActivity.this,response.getTweets());
                                // set the adapter to the list view
                                listViewTwitter.setAdapter(twitterListAdapter);
                                // notify the adapter to change
                                twitterListAdapter.notifyDataSetChanged();
                            } else {
                                Log.d(TAG, "onPostExecute: error");
                            }

                        } catch (Exception e) {
                            // Exceptions from the view updates are logged and swallowed.
                            Log.d(TAG, "onPostExecute: exception " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<TwitterData> errorResponse) {
                        try {
                            // stop the refreshing
                            if(mSwipeRefreshLayout!=null)
                                mSwipeRefreshLayout.setRefreshing(false);
                            // hide the progress bar
                            if (progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.INVISIBLE);

                            String message;

                            // A null error response falls back to the invalid_state string
                            // resource.
                            if (errorResponse==null){
                                message=getResources().getString(R.string.invalid_state);
                            }else {
                                message=errorResponse.getMessage();
                            }
                            // show the dialog
                            Utils.handleAPIError(TwitterActivity.this, errorType, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** Called when you make a call to an activity that expects a result */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.d("twitter_issue", "onActivityResult: requestCode:"+requestCode+" resultCode:"+resultCode);
        // Only the share launch's code 999 triggers the award, whatever resultCode the Twitter app
        // returned.
        if(requestCode==999){
            callAPIForTweetToken();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* check connection and login state, then call post tweet api */
    private void callAPIForTweetToken() {

        // Check for internet connection else return
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            // Without a network connection the award is skipped after a toast, and nothing retries
            // it later.
            Toast.makeText(getApplicationContext(),
                    "No active data connection available",
                    Toast.LENGTH_SHORT).show();
        }else {
            String perk_uuid = Utils.getActiveAccessToken(TwitterActivity.this);

            // A null access token means the user is not logged in. Only a non-null token leads to
            // the award post.
            if (perk_uuid == null) {
                Toast.makeText(getApplicationContext(),
                        "Log in to Example Stream! to earn tokens!",
                        Toast.LENGTH_SHORT).show();
            } else {
                postTweetData();
            }
        }
    }

    /* call post tweet api to award tokens for the tweet */
    private void postTweetData() {
        // Sends the app's package name, the stored "device_id" (an empty string if it was never
        // saved) and the device type constant.
        SampleAPIController.INSTANCE.postTweet(TwitterActivity.this, getApplicationContext().getPackageName(),
                sharedPreferences.getString("device_id",""),
                AppConstants.DEVICE_TYPE, new OnRequestFinishedListener<PostAwardPointsModel>() {
                    @Override
                    public void onSuccess(@NonNull PostAwardPointsModel response, @Nullable String message) {
                        // The toast and the analytics run only when the server includes a toast
                        // message. A success without one produces no feedback.
                        if (response.getToastMessage() != null) {
                            // make image toast
                            makeImageToast(getApplicationContext(), R.drawable.token1,
                                    (response.getToastMessage()), Toast.LENGTH_LONG);

                            // Two page views are tracked, one flagging that a tweet earned points
                            // and one carrying the show title. Each includes the stored
                            // "prefUUID", or an empty string if it is absent.
                            Bundle krux_data=new Bundle();
                            krux_data.
                                    putString("TVLive_Tweet_For_Points",
                                            "Yes");
                            Bundle krux_perk_uuid=new Bundle();
                            krux_perk_uuid.putString("perk_uuid",
                                    sharedPreferences.getString("prefUUID",""));
                            KruxEventAggregator.trackPageView("Tweet For Tokens", krux_data,krux_perk_uuid);

                            Bundle krux_data_title=new Bundle();
                            krux_data_title.putString("TVLive_Tweet_For_Points_Title",strTitle);
                            Bundle krux_perk_uuid_title=new Bundle();
                            krux_perk_uuid_title.putString("perk_uuid",
                                    sharedPreferences.getString("prefUUID",""));
                            KruxEventAggregator.trackPageView("Tweet For Tokens Title",
                                    krux_data_title,krux_perk_uuid_title);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PostAwardPointsModel> errorResponse) {
                        String message;
                        // Uses the same message fallback as the fetch failure path.
                        if (errorResponse==null){
                            message=getResources().getString(R.string.invalid_state);
                        }else {
                            message=errorResponse.getMessage();
                        }
                        Utils.handleAPIError(TwitterActivity.this, errorType, message);                    }
                });
    }

    /*
    Method for displaying the toast with image
    */
    private void makeImageToast(Context context, int icon_drawable, CharSequence text, int duration) {
        // Starts from the default text toast and adds an icon in front of the text when the
        // toast's view has the expected shape.
        final Toast toast = Toast.makeText(context, text, duration);
        final View toastView 	= toast.getView();

        LinearLayout group = null;
        TextView message = null;

        // The icon is added only when the toast view is a LinearLayout whose single child is a
        // TextView. For any other shape, including a null view, the plain toast is shown instead.
        if (toastView instanceof LinearLayout) {
            group = (LinearLayout) toastView;

            if (group.getChildCount() == 1) {
                View child = group.getChildAt(0);

                if (child instanceof TextView) {
                    message = (TextView) child;
                }
            }
        }

        if ((group != null) && (message != null)) {
            //Change LayoutParams of our message, change its gravity to CENTER_VERTICAL.
            LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) message.getLayoutParams();

            messageParams.gravity = Gravity.CENTER_VERTICAL;

            //Create new LinearLayout.LayoutParams for ImageView
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts 25dp to pixels with rounding. At density 2.0, 25 * 2 + 0.5 = 50.5, which
            // truncates to 50 px.
            int dpWidthInPx  = (int) (25 * scale + 0.5f);
            int dpHeightInPx = (int) (25 * scale + 0.5f);

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpWidthInPx, dpHeightInPx);

            // The left, top and bottom margins come out as 0. The right margin at density 2.0 is 7
            // * 2 + 0.5 = 14.5, giving a 14 px gap between the icon and the text.
            int dpLeftRight = (int) (0 * scale + 0.5f);
            int dpTopBottom = (int) (0 * scale + 0.5f);
            int dpRight = (int) (7 * scale + 0.5f);


            iconParams.setMargins(dpLeftRight, dpTopBottom, dpRight, dpTopBottom);
            iconParams.gravity = Gravity.CENTER_VERTICAL;

            //Now, create ImageView at runtime and set appropriate params to it
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(icon_drawable);
            imageView.setLayoutParams(iconParams);

            // Horizontal Layout
            group.setOrientation(LinearLayout.HORIZONTAL);

            //Add ImageView to toast at index 0 so it is placed before the text
            group.addView(imageView, 0);
            //Show Toast at TOP
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 50);
            // The toast appears at the top, 50 raw pixels down. The app event is logged only for
            // this icon variant.
            toast.show();
            // app events
            ApplicationUtils.
                    _AppEvents("android-live-tv-tweet-token-toast");

        } else {
            // The fallback is a plain text toast, and no app event is logged.
            toast.show();
        }
    }
    /*
    * class for receiving the invalid access broadcast and finish this current activity*/
    private final class InvalidAccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the screen only on the exact invalid-access action.
            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                finish();
            }
        }
    }

    /*
    * class for receiving the broadcast from the other activities and then finish
    * the activity*/
    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes the screen only on the exact finish action.
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                finish();
            }
        }
    }

}
