/*
 * Shows an intro carousel with login and sign-up buttons, which open LoginChooserActivity with
 * "login mode" 2 or 1 and then finish. onCreate stores a "walkthrough" preference flag, binds the
 * pager adapter and page indicator, and registers a receiver that finishes the screen on a close
 * broadcast. A page-scroll listener, using the lastPos and scrolled fields, also opens the login
 * chooser in mode 2 once the user keeps scrolling on the page at index 2.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.WalkthroughVPAdapter;
import com.jalsafen.livetv.aphone.utils.CirclePageIndicator;

// Walkthrough screen with the intro pages and the login and sign up buttons
public class WalkthoughActivity extends FragmentActivity {

    private ViewPager mViewpager;
    private Button mLoginBtn;
    private Button mSignUpBtn;
    private WalkthroughVPAdapter mViewpagerAdapter;
    private ActivityCloseReceiver mCloseActivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_walkthough);
        // The flag is stored as soon as the screen is created, before the user picks anything.
        // apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("walkthrough", true).apply();

        // Assigning view reference
        mViewpager = (ViewPager) findViewById(R.id.walkthrough_viewpager);
        mLoginBtn = (Button) findViewById(R.id.walkthrough_login);
        mSignUpBtn = (Button) findViewById(R.id.walkthrough_signup);

        // Create broadcast receiver for closing activity, register intent filter and receiver
        mCloseActivityReceiver = new ActivityCloseReceiver();


        // The action string must match the close broadcast exactly. The receiver is unregistered
        // in onDestroy.
        IntentFilter closeActivityFilter = new IntentFilter("close login chooser activity");
        registerReceiver(mCloseActivityReceiver, closeActivityFilter);

        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.walkthrough_indicator);
        // Adding the viewpager adapter to set the fragments in the viewpager
        mViewpagerAdapter = new WalkthroughVPAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mViewpagerAdapter);
        mIndicator.setViewPager(mViewpager);

        // Handles click for login button
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent loginIntent = new Intent(WalkthoughActivity.this
                        .getApplicationContext(), LoginChooserActivity.class);

                // Login uses mode 2 and sign-up below uses mode 1. The scroll trigger also uses
                // mode 2.
                loginIntent.putExtra("login mode",
                        2);
                WalkthoughActivity.this.startActivity(loginIntent);
                // Finishing removes the walkthrough from the back stack, so back from the chooser
                // does not return here.
                finish();
            }
        });

        // Handles click for signup button
        mSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent signUpIntent = new Intent(WalkthoughActivity.this
                        .getApplicationContext(), LoginChooserActivity.class);
                signUpIntent.putExtra("login mode",
                        1);
                WalkthoughActivity.this.startActivity(signUpIntent);
                // Sign-up also finishes the walkthrough after starting the chooser.
                finish();
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Fires when two consecutive callbacks both report position 2, meaning the user is
                // on the third page and drags further. For example, after settling on page 2,
                // lastPos becomes 2, and the next drag reports 2 again, which opens the chooser.
                // The scrolled flag keeps this from firing more than once.
                if (lastPos == 2 && lastPos == position && !scrolled) {
                    // Opening up the login chooser activity only once, when scrolled past the last page
                    scrolled = true;
                    final Intent loginIntent = new Intent(WalkthoughActivity.this
                            .getApplicationContext(), LoginChooserActivity.class);

                    loginIntent.putExtra("login mode",
                            2);

                    WalkthoughActivity.this.startActivity(loginIntent);
                    finish();
                }
                // lastPos is updated on every callback, so the check above always compares with
                // the previous callback.
                lastPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate. Any exception is printed rather than
            // thrown.
            unregisterReceiver(mCloseActivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* receiver for the broadcast that closes this activity */
    private final class ActivityCloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                final String action = intent.getAction();
                // A null action would throw here, and the surrounding catch only prints it.
                if (action.equals("close login chooser activity")) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hold state for the page-scroll listener: lastPos is the position from the previous
     * onPageScrolled callback, and scrolled keeps the chooser from opening twice. They are
     * declared here but read by the anonymous listener created in onCreate.
     */
    int lastPos = 0;
    boolean scrolled = false;

}
