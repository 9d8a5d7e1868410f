/*
 * Shows the earn-points screen with a back-only action bar and two buttons. The browse button
 * opens the points rewards page through RewardsRedemptionController, using the access token saved
 * in default SharedPreferences. The apps button opens WebViewActivity on a fixed page with its own
 * title. init must run after mBrowseBtn, mGetPerkAppsBtn and mSharedPreferences are assigned,
 * because its listeners use all three.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.rewardsredemption.RewardsRedemptionController;
import com.jalsafen.rewardsredemption.RewardsRedemptionPageType;

public class EarnPerkPointsActivity extends Activity {

    private SharedPreferences mSharedPreferences;
    /**
     * Cast from the application context, so the application class must be ApplicationUtils or this
     * cast fails in onCreate.
     */
    private ApplicationUtils mLiveTvApplication;

    private TextView mBrowseBtn;
    private TextView mGetPerkAppsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_earn_perk_points);
        initActionBar();
        mBrowseBtn = (TextView) findViewById(R.id.earn_browse_rewards);
        mGetPerkAppsBtn = (TextView) findViewById(R.id.earn_get_perk_apps);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mLiveTvApplication = (ApplicationUtils) getApplicationContext();
        init();
    }

    /**
     * Sets up the action bar: hides the hamburger, overflow and points views,
     * sets the title and shows the back button.
     */
    private void initActionBar() {
        View mActionBarView = findViewById(R.id.action_bar_wrapper);
        TextView mActionBarTitle = (TextView) mActionBarView.findViewById(R.id.toolbar_title);
        View mHamburgerIcon = mActionBarView.findViewById(R.id.toolbar_nav_hamburger);
        mHamburgerIcon.setVisibility(View.GONE);
        View mActionBarOverflowIcon = mActionBarView.findViewById(R.id.toolbar_more_ic);
        mActionBarOverflowIcon.setVisibility(View.GONE);
        View mPointsText = mActionBarView.findViewById(R.id.toolbar_points_txt);
        mPointsText.setVisibility(View.GONE);
        View mPointsWrapper = mActionBarView.findViewById(R.id.toolbar_points);
        mPointsWrapper.setVisibility(View.GONE);
        ImageView mActionBarBackButton = (ImageView) mActionBarView.findViewById(R.id.toolbar_nav_back);
        //Status bar colour on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#131214"));
        }
        mActionBarTitle.setText("Earn Perk Points");
        mActionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mActionBarBackButton.setVisibility(View.VISIBLE);
    }

    private void init(){
        mBrowseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a connection but no saved "prefAccess_token", the tap does nothing. With no
                // connection, a toast is shown instead.
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    //If Access Token is available open Rewards webpage
                    if( mSharedPreferences.getString("prefAccess_token", "").length() > 0) {
                        RewardsRedemptionController.INSTANCE.openWebPage(EarnPerkPointsActivity.this, RewardsRedemptionPageType.POINTS,mSharedPreferences.getString("prefAccess_token", ""));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "You don't have active data connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mGetPerkAppsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the browse button, this makes no network check before starting
                // WebViewActivity with the fixed url and title extras.
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "https://jalsafen.com/webview/apps/perktvlive");
                intent.putExtra("title", "Get Perk Apps");
                startActivity(intent);
            }
        });
    }
}
