/*
 * Main screen: onCreate binds the layout, wires the toolbar and left drawer, attaches adapters to
 * two lists backed by mPopularList and mFeaturedList, shows the stored points and name, registers
 * two broadcast receivers, then starts the popular, featured and ad-block requests and opens any
 * section named by the "caller" extra. When popular shows arrive, a posted call starts the
 * coach-mark chain, which runs through CoachmarkActivity results and ends in the announcement
 * request. onResume refreshes user info, or logs out if the application's logout flag is set;
 * onDestroy unregisters the receivers.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.HorizontalRecyclerViewAdapter;
import com.jalsafen.livetv.aphone.adapters.LeftMenuAdapter;
import com.jalsafen.livetv.aphone.adapters.VerticalRecyclerViewAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.databinding.ActivityMainBinding;
import com.jalsafen.livetv.aphone.databinding.LeftMenuFooterBinding;
import com.jalsafen.livetv.aphone.helper.LoginSignupHelper;
import com.jalsafen.livetv.aphone.models.announcementModel.AnnouncementModel;
import com.jalsafen.livetv.aphone.models.featuredModel.FeaturedShowDataModel;
import com.jalsafen.livetv.aphone.models.featuredModel.ShowsModel;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularData;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularTvSeriesModal;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.PerkTVEvents;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.perksecurity.PerkSecurity;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.rewardsredemption.RewardsRedemptionController;
import com.jalsafen.rewardsredemption.RewardsRedemptionPageType;

import java.util.ArrayList;

/**
 * The main screen: popular and featured shows, the points in the toolbar and the left menu. It
 * opens the section a deep link names ("caller"), the first-run coach marks and the announcement.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public and static: set true in onResume and false in onPause, so it reflects whichever
     * instance last changed it.
     */
    public static boolean isMainActivityVisible = false;

    private ActivityMainBinding mBinding;
    private SharedPreferences mSharedPreferences;
    private LoginSignupHelper mLoginSignupHelper;
    /**
     * Last popular-shows response, passed to search as a serialized extra; null until that request
     * succeeds, and search then opens without it.
     */
    private PopularTvSeriesModal mPopularModal;
    /**
     * Backing lists given to the adapters in setShowLists; responses clear and refill them in
     * place, so the adapters keep the same list objects.
     */
    private final ArrayList<PopularData> mPopularList = new ArrayList<>();
    private final ArrayList<ShowsModel> mFeaturedList = new ArrayList<>();
    private UserInfoReceiver mUserInfoReceiver;
    private FinishReceiver mFinishReceiver;
    /**
     * True once a link opened a section other than the plain "perktvlive" caller; it stops coach
     * marks and the announcement for this instance.
     */
    private boolean mSectionOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mLoginSignupHelper = new LoginSignupHelper(this);

        setToolbar();
        setLeftMenu();
        // Must run before getPopularShows and getFeaturedShows, whose callbacks call
        // getAdapter().notifyDataSetChanged() on these lists.
        setShowLists();
        updateUserInfo();

        mUserInfoReceiver = new UserInfoReceiver();
        // Both receivers stay registered until onDestroy; a user-info broadcast re-reads the
        // preferences and a finish broadcast closes this screen.
        registerReceiver(mUserInfoReceiver, new IntentFilter("user_info_update"));
        mFinishReceiver = new FinishReceiver();
        registerReceiver(mFinishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));

        getPopularShows();
        getFeaturedShows();
        checkAdBlock();
        // A missing extra gives null, which leaves the screen as it is.
        openCallerSection(getIntent().getStringExtra("caller"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMainActivityVisible = true;
        // The account page logged out while no settings screen was there to pass it on.
        if (((ApplicationUtils) getApplicationContext()).getLogoutFlag()) {
            ((ApplicationUtils) getApplicationContext()).logout();
            // Returning skips the user-info refresh and the user-info call for a logged-out user.
            return;
        }
        updateUserInfo();
        // Posted, so that a log-out sent by the screen that just closed is handled first.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mLoginSignupHelper.makeUserInfoApiCall();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isMainActivityVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the receivers registered in onCreate; an exception is printed, not
            // rethrown.
            unregisterReceiver(mUserInfoReceiver);
            unregisterReceiver(mFinishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does back leave the
        // activity.
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void setToolbar() {
        mBinding.toolbarWrapper.toolbarNavHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // The toolbar's more icon opens search, as menu entry 1 and coach mark 1's result also do.
        mBinding.toolbarWrapper.toolbarMoreIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    private void setLeftMenu() {
        LeftMenuFooterBinding footer = DataBindingUtil.inflate(getLayoutInflater(), R.layout.left_menu_footer,
                mBinding.leftMenuWrapper.leftMenuListview, false);
        // Added as a non-selectable footer, so the settings row gets no item click and the
        // adapter's positions stay as they are.
        mBinding.leftMenuWrapper.leftMenuListview.addFooterView(footer.getRoot(), null, false);
        mBinding.leftMenuWrapper.leftMenuListview.setAdapter(new LeftMenuAdapter(this));
        mBinding.leftMenuWrapper.leftMenuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMenuEntry(position);
            }
        });
        footer.leftMenuSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
    }

    /**
     * Positions follow LeftMenuAdapter's list; 3 ("PERK") and 8 ("CONNECT") are headers.
     */
    private void openMenuEntry(int position) {
        // Header rows return before the drawer closes, so tapping one leaves the menu open.
        if (position == 3 || position == 8) {
            return;
        }
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        // Position 0 and positions above 10 match no case, so they only close the drawer.
        switch (position) {
            case 1: // Search
                openSearch();
                break;
            case 2: // Leaderboard
                ApplicationUtils._AppEvents(PerkTVEvents.android_live_tv_leaderboard);
                startActivity(new Intent(this, LeaderBoardActivity.class));
                break;
            case 4: // About Perk Points
                Intent aboutIntent = new Intent(this, WebViewActivity.class);
                aboutIntent.putExtra("url", AppConstants.ABOUT_PERK_URL);
                aboutIntent.putExtra("title", "About Perk Points");
                startActivity(aboutIntent);
                break;
            case 5: // Spend Perk Points
                ApplicationUtils._AppEvents(PerkTVEvents.android_live_tv_MENU_REWARDS_TAP);
                openRewards();
                break;
            case 6: // Get Perk Apps
                startActivity(new Intent(this, EarnPerkPointsActivity.class));
                break;
            case 7: // Like Us on Facebook
                ApplicationUtils._AppEvents(PerkTVEvents.android_live_tv_MENU_FBLIKE_TAP);
                startActivity(new Intent(this, FBLikeActivity.class));
                break;
            // Both entries open the same invite screen and log the same event.
            case 9: // Invite Friends
            case 10: // My Referral Team
                ApplicationUtils._AppEvents(PerkTVEvents.android_live_tv_MENU_INVITE_TAP);
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
        }
    }

    /** The sections a perktvlive:// link opens through OpenLinkActivity. */
    private void openCallerSection(String caller) {
        if (caller == null) {
            return;
        }
        // Clears the application-wide notification-launch flag whenever any caller extra is
        // present.
        ApplicationUtils.isNotificationLaunch = false;
        // For caller "perktvlive" only the main screen shows and coach marks stay allowed; any
        // other value, even one matching no case below such as "xyz", stops them.
        mSectionOpened = !caller.equals("perktvlive");
        switch (caller) {
            case "invite":
            case "referral":
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case "rewards":
            case "sweepstakes":
                openRewards();
                break;
            case "settings":
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case "myaccounts":
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
        }
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Search gets no popular data until getPopularShows has succeeded.
        if (mPopularModal != null) {
            intent.putExtra("serialized popular data", mPopularModal);
        }
        startActivity(intent);
    }

    private void openRewards() {
        // Opens the points page with the active access token from Utils.
        RewardsRedemptionController.INSTANCE.openWebPage(this, RewardsRedemptionPageType.POINTS, Utils.getActiveAccessToken(this));
    }

    private void updateUserInfo() {
        mBinding.toolbarWrapper.toolbarPoints.setText(mSharedPreferences.getString("perkBalance", "0"));
        // First "Ann" and last "" give "Ann " trimmed to "Ann"; with both empty the name is "", so
        // the stored email (or "") is shown instead.
        String name = (mSharedPreferences.getString("prefFirstName", "") + " " + mSharedPreferences.getString("prefLastName", "")).trim();
        mBinding.leftMenuWrapper.leftMenuUserName.setText(name.length() > 0 ? name : mSharedPreferences.getString("prefEmailId", ""));
    }

    private void setShowLists() {
        // Popular shows scroll horizontally and featured shows vertically; each adapter holds the
        // member list that its request callback refills.
        mBinding.mainWrapper.mainPopularRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.mainWrapper.mainPopularRecyclerview.setAdapter(new HorizontalRecyclerViewAdapter(this, mPopularList));
        mBinding.mainWrapper.mainFeaturedRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.mainWrapper.mainFeaturedRecyclerview.setAdapter(new VerticalRecyclerViewAdapter(this, mFeaturedList));
    }

    private void getPopularShows() {
        SampleAPIController.INSTANCE.getPopularShows(this, new OnRequestFinishedListener<PopularTvSeriesModal>() {
            @Override
            public void onSuccess(@NonNull PopularTvSeriesModal response, @Nullable String message) {
                // A finishing screen or a response without data leaves the list, the cached modal
                // and the coach marks untouched.
                if (isFinishing() || response.getData() == null) {
                    return;
                }
                mPopularModal = response;
                mPopularList.clear();
                mPopularList.addAll(response.getData());
                mBinding.mainWrapper.mainPopularRecyclerview.getAdapter().notifyDataSetChanged();
                // The coach marks point at views of the laid-out screen.
                mBinding.mainWrapper.mainPopularRecyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        showNextCoachmark();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PopularTvSeriesModal> response) {
                Utils.handleAPIError(MainActivity.this, errorType, response != null ? response.getMessage() : null);
            }
        });
    }

    private void getFeaturedShows() {
        SampleAPIController.INSTANCE.getFeaturedShows(this, new OnRequestFinishedListener<FeaturedShowDataModel>() {
            @Override
            public void onSuccess(@NonNull FeaturedShowDataModel response, @Nullable String message) {
                // Featured results don't start coach marks; only the popular list does, since mark
                // 3 points at its first item.
                if (isFinishing() || response.getShows() == null) {
                    return;
                }
                mFeaturedList.clear();
                mFeaturedList.addAll(response.getShows());
                mBinding.mainWrapper.mainFeaturedRecyclerview.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<FeaturedShowDataModel> response) {
                Utils.handleAPIError(MainActivity.this, errorType, response != null ? response.getMessage() : null);
            }
        });
    }

    /**
     * First run: coach mark 1 (search), then 3 (check in to a popular show); once both were seen,
     * the announcement. Not over a section that a link opened.
     */
    private void showNextCoachmark() {
        // Also reached from every CoachmarkActivity result that neither opened search nor checked
        // in, so each return picks the next step again.
        if (isFinishing() || mSectionOpened) {
            return;
        }
        int[] location = new int[2];
        Intent intent = new Intent(this, CoachmarkActivity.class);
        // Tried in order: mark 1 while "coach 1" is false, else mark 3 while "coach 3" is false
        // and the popular list has a laid-out child, else the announcement.
        if (!mSharedPreferences.getBoolean("coach 1", false)) {
            mBinding.toolbarWrapper.toolbarMoreIc.getLocationOnScreen(location);
            intent.putExtra("screen", 1);
            intent.putExtra("screen 1 x", location[0]);
            intent.putExtra("screen 1 y", location[1]);
        } else if (!mSharedPreferences.getBoolean("coach 3", false) && mBinding.mainWrapper.mainPopularRecyclerview.getChildCount() > 0) {
            mBinding.mainWrapper.mainPopularRecyclerview.getChildAt(0).getLocationOnScreen(location);
            intent.putExtra("screen", 3);
            intent.putExtra("screen 3 x", location[0]);
            intent.putExtra("screen 3 y", location[1]);
        } else {
            getAnnouncement();
            return;
        }
        // 997 tags this request, so onActivityResult can tell the coach-mark result from any
        // other.
        startActivityForResult(intent, 997);
        // Fade-in for the coach-mark screen; 0 gives this screen no exit animation.
        overridePendingTransition(R.anim.fadein, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 997) {
            return;
        }
        // Result extras pick the follow-up: open search, tap the first popular item, or, with no
        // data or neither extra, the next mark.
        if (data != null && data.getBooleanExtra("coach 1 launch search", false)) {
            openSearch();
        } else if (data != null && data.getBooleanExtra("coach 3 checkin", false)) {
            // Null when the first item isn't laid out, e.g. after scrolling away; the check-in tap
            // is then dropped.
            RecyclerView.ViewHolder first = mBinding.mainWrapper.mainPopularRecyclerview.findViewHolderForAdapterPosition(0);
            if (first != null) {
                // performClick runs whatever click listener the image has, as a user tap would.
                first.itemView.findViewById(R.id.custom_horizontal_item_image).performClick();
            }
        } else {
            showNextCoachmark();
        }
    }

    private void getAnnouncement() {
        SampleAPIController.INSTANCE.getAnnouncement(this, "main", new OnRequestFinishedListener<AnnouncementModel>() {
            @Override
            public void onSuccess(@NonNull AnnouncementModel response, @Nullable String message) {
                // A log-out may have come first: the announcement is for a signed-in user.
                if (!isFinishing() && response.getAnnouncements() != null
                        && AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(MainActivity.this) != null) {
                    Intent intent = new Intent(MainActivity.this, OverlayActivity.class);
                    intent.putExtra("announcement serialized data", response.getAnnouncements());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<AnnouncementModel> response) {
                // Unlike the other requests' failure handlers, this passes no response message.
                Utils.handleAPIError(MainActivity.this, errorType, null);
            }
        });
    }

    /** An ad address this device can't reach means an ad blocker: the ad-blocker screen explains. */
    private void checkAdBlock() {
        final String url = System.getProperty("jalsafen.server", "http://localhost") + "/v3/waterfalls/com.jalsafen.livetv.aphone.json";
        PerkSecurity.detectAdBlock(this, url, new PerkSecurity.PerkSecurityCallback() {
            @Override
            public void completionHandler(boolean adBlockDetected) {
                if (adBlockDetected && !isFinishing()) {
                    // A broadcast announces the detection before the ad-blocker screen opens with
                    // the checked URL.
                    sendBroadcast(new Intent("PERKTVLIVE.ACTION_ADDETECT"));
                    Intent intent = new Intent(MainActivity.this, AdBlockerActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Inner classes hold this activity and call into it directly; they stay registered until
     * onDestroy.
     */
    private final class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserInfo();
        }
    }

    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
