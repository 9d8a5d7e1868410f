/*
 * Offers a button that signs the user out of Facebook, signs them in again through web-view-only
 * login and, once that succeeds, replaces the parent_wrapper view with a web page fragment. Login
 * results come back through onActivityResult into callbackManager, which loginFacebook replaces on
 * each attempt. A local receiver handles log-out, points and page-closed actions from the web
 * page, and a context receiver closes the screen on the finish action. onDestroy unregisters both
 * receivers.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.webview.PerkWebViewController;

import java.util.Arrays;

public class FBLikeActivity extends AppCompatActivity {

    /**
     * Registered through LocalBroadcastManager, so it hears only broadcasts sent inside this
     * process.
     */
    PerkWebPageBroadcastsReceiver broadcastReceiver;
    private CallbackManager callbackManager;
    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_fblike);
        // Created here so onActivityResult never sees null before any login; loginFacebook then
        // swaps in a fresh one.
        callbackManager = CallbackManager.Factory.create();
        TextView cancel_btn = findViewById(R.id.alert_iv_closebtn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBLikeActivity.this.finish();
            }
        });
        // Registers both receivers before any login starts, so a log-out or finish broadcast can
        // close the screen from the start.
        registerBroadcastReceiver();
        Button likeView = findViewById(R.id.likeView);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFacebook();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the login result to the current callbackManager, which invokes the callback
        // registered in loginFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes a View so a layout can name it as a click handler; it closes the screen.
     */
    public void closeDialog(View view) {
        finish();
    }

    private void loginFacebook() {
        try {
            if (LoginManager.getInstance() != null) {
                // Logging out clears the current Facebook token and profile, so the login below
                // always starts from a signed-out state.
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A new manager on each attempt means the one onActivityResult forwards to is the one
            // holding the callback registered just below.
            callbackManager = CallbackManager.Factory.create();
            LoginManager mLoginManager = LoginManager.getInstance();
            // Forces the sign-in to run in a web view dialog rather than through another app.
            mLoginManager.setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
            mLoginManager.registerCallback(callbackManager, null);
            mLoginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    loadFBWebPage();
                }
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            });
            // Only a successful result continues, by calling loadFBWebPage; cancel and error leave
            // this screen as it is.
            mLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a successful login. It builds the web page fragment for the fixed page address
     * and shows it in place of the current content.
     */
    void loadFBWebPage() {
        String fbLinkUrl = "https://m.facebook.com/ExemplarPage";
        Fragment perkWebPageFragment = PerkWebViewController.INSTANCE.getPerkWebPageFragment(
                this,
                fbLinkUrl,
                null
        );
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(
                    R.id.parent_wrapper,
                    perkWebPageFragment,
                    "com_jalsafen_web_view_perkwebview"
            );
            // Putting the change on the back stack lets Back remove the fragment and show the
            // button layout again.
            fragmentTransaction.addToBackStack("com_jalsafen_web_view_perkwebview");
            // Commits even if the activity state has already been saved, at the cost that the
            // change can be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }

    public class PerkWebPageBroadcastsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing or empty action is ignored before the switch.
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "com.jalsafen.action.LOG_OUT":
                    FBLikeActivity.this.finish();
                    break;
                case "com.jalsafen.action.POINTS_UPDATED":
                    if (intent.hasExtra("com.jalsafen.key.POINTS")) {
                        intent.getLongExtra(
                                "com.jalsafen.key.POINTS",
                                0
                        );
                    }
                    break;
                case "com.jalsafen.action.PERK_WEB_PAGE_CLOSED":
                    // Perk Web page has been closed.
                    LocalBroadcastManager.getInstance(FBLikeActivity.this.getApplicationContext()).unregisterReceiver(this);
                    FBLikeActivity.this.finish();
                    break;
            }
        }
    }

    private void registerBroadcastReceiver() {
        broadcastReceiver = new PerkWebPageBroadcastsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalsafen.action.LOG_OUT");
        intentFilter.addAction("com.jalsafen.action.POINTS_UPDATED");
        intentFilter.addAction("com.jalsafen.action.PERK_WEB_PAGE_CLOSED");

        LocalBroadcastManager.getInstance(FBLikeActivity.this).registerReceiver(
                broadcastReceiver,
                intentFilter
        );

        // The finish receiver is registered on the context, unlike the local one above, so it also
        // hears broadcasts sent outside this process.
        registerFinishReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unregisterFinishReceiver();
    }

    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                FBLikeActivity.this.finish();

            }
        }
    }

    private void registerFinishReceiver() {
        try {
            // Unregistering first keeps repeated calls from leaving two finish receivers
            // registered.
            unregisterFinishReceiver();
            finishReceiver = new FinishReceiver();
            registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));
        } catch (Exception e) {
        }
    }

    private void unregisterFinishReceiver() {
        try {
            if (finishReceiver != null) {
                unregisterReceiver(finishReceiver);
                // Clearing the field makes later calls, including the one in onDestroy, do
                // nothing.
                finishReceiver = null;
            }
        } catch (Exception e) {
        }
    }
}
