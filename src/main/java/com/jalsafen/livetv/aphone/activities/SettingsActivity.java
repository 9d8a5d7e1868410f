/*
 * Shows the settings screen only after the Nielsen player SDK reports that it has initialized. It
 * then sets the layout, builds a toolbar with just a title and a back arrow, and fills a list
 * whose row positions open the account, rating, feedback, terms and privacy screens. Log-out runs
 * through broadcasts. Tapping the log-out label sends APP_LOGOUT and closes the screen, and a
 * LOGOUT broadcast received while the screen is open does the same. The receiver is registered in
 * initUI and released in onDestroy.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.SettingsAdapter;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.nielsenplayer.NielsenPlayerController;
import com.jalsafen.nielsenplayer.nielsen.OnNielsenSDKInitializedListener;

public class SettingsActivity extends Activity {
    private ListView mListView;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Stays null until initUI runs, so it is still null when the screen is destroyed before the
     * SDK callback arrives.
     */
    private FinishReceiver finishReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI is built only once the Nielsen SDK reports it is ready
        NielsenPlayerController.INSTANCE.initialize(this, "YOUR_NIELSEN_APP_ID", new OnNielsenSDKInitializedListener() {
            @Override
            public void onNielsenSDKInitialized() {
                Log.d("TAG", "onNielsenSDKInitialized: ");
                // A screen already left builds nothing, so no receiver outlives it.
                if (!isFinishing()) initUI();
            }
        });
    }

    /**
     * The layout must be set before setToolbar and init look up views. Otherwise findViewById
     * returns null and their first call on a view throws.
     */
    private void initUI() {
        DataBindingUtil.setContentView(this,R.layout.activity_settings);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEditor = mPreferences.edit();
        finishReceiver = new FinishReceiver();
        // Registered on the activity, so it must be unregistered before the activity goes away;
        // onDestroy does this.
        registerReceiver(finishReceiver, new IntentFilter("LOGOUT"));

        setToolbar();
        init();
    }

    private void setToolbar() {
        // The toolbar is a shared layout, so the hamburger, more icon and points views this screen
        // does not use are hidden one by one.
        View toolbar = findViewById(R.id.action_bar_wrapper);

        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        View toolbar_nav_hamburger = toolbar.findViewById(R.id.toolbar_nav_hamburger);
        View more_ic = toolbar.findViewById(R.id.toolbar_more_ic);
        View points_txt = toolbar.findViewById(R.id.toolbar_points_txt);
        View points = toolbar.findViewById(R.id.toolbar_points);
        points_txt.setVisibility(View.GONE);
        points.setVisibility(View.GONE);
        more_ic.setVisibility(View.GONE);
        toolbar_nav_hamburger.setVisibility(View.GONE);

        ImageView toolbarback = (ImageView) toolbar.findViewById(R.id.toolbar_nav_back);
        toolbarTextView.setText("Settings");
        toolbarback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });
        toolbarback.setVisibility(View.VISIBLE);
    }

    private void init(){
        mListView = (ListView)findViewById(R.id.settings_list_view);
        SettingsAdapter adapter = new SettingsAdapter(this);
        mListView.setAdapter(adapter);

        ((TextView) findViewById(R.id.settings_log_out)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The normal_logout extra set to true marks a user-initiated log-out. The
                // APP_LOGOUT that FinishReceiver sends carries no extras.
                Intent intent = new Intent();
                intent.setAction("APP_LOGOUT");
                intent.putExtra("normal_logout",true);
                sendBroadcast(intent);
                // The screen closes right after the broadcast, without waiting for any receiver to
                // handle it.
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchScreen(position);
            }
        });
    }

    /**
     * Position numbers must match the row order of SettingsAdapter. A position outside 0 to 4
     * falls through the switch and does nothing. For example, position 3 opens WebViewActivity
     * with AppConstants.TERMS_URL and the title "Terms & conditions".
     */
    private void launchScreen(int position){
        switch (position){
            case 0:
                startMyAccountActivity();
                break;
            case 1:
                rateApp();
                break;
            case 2:
                Intent feedbackIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                feedbackIntent.putExtra("url", "http://support.example/anonymous_requests/new");
                feedbackIntent.putExtra("title", "Send Feedback");
                startActivity(feedbackIntent);
                break;
            case 3:
                Intent termsIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                termsIntent.putExtra("url", AppConstants.TERMS_URL);
                termsIntent.putExtra("title", "Terms & conditions");
                startActivity(termsIntent);
                break;
            case 4:
                Intent privacyIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                privacyIntent.putExtra("url", AppConstants.PRIVACY_URL);
                privacyIntent.putExtra("title", "Privacy Policy");
                startActivity(privacyIntent);
                break;
        }
    }

    public void rateApp()
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.jalsafen.livetv.aphone");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // With no browser for the store's web page, the store app is asked directly.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.jalsafen.livetv.aphone")));
        }
    }


    /**
     * Two checks must pass before the account screen opens: a non-empty prefUserId is stored, and
     * Utils reports a network. For example, with an empty user id only the "Not Logged in!" toast
     * appears and no network check is made.
     */
    private void startMyAccountActivity() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String userId = pref.getString("prefUserId", "");

        if(userId.length()>0) {

            boolean isInternetConnected = Utils.isNetworkAvailable(getApplicationContext());

            if (isInternetConnected) {
                startActivity(new Intent(this, MyAccountActivity.class));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                Toast.makeText(getApplicationContext(), "You don't have an active data connection.", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), "Not Logged in!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is the case when initUI never ran. The catch keeps that from crashing
        // onDestroy.
        try {
            unregisterReceiver(finishReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns an incoming LOGOUT into a plain APP_LOGOUT broadcast and then closes this screen.
     */
    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LOGOUT")) {
                sendBroadcast(new Intent("APP_LOGOUT"));
                SettingsActivity.this.finish();
            }
        }
    }
}
