/*
 * Shows one entry screen that switches between sign-up and log-in wording, starting in the mode
 * passed as the "login mode" extra (log in when absent). initUI stores the mode in mMode and
 * rewrites each label, and addLink rebuilds the footer terms or privacy link for that mode. The
 * email button and footer toggle both read mMode, so initUI must run before they are tapped.
 * Facebook sign-in and RESULT_OK activity results go through LoginSignupHelper. Three broadcast
 * receivers registered in onCreate and removed in onDestroy close the screen when their actions
 * arrive.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.LoginSignupHelper;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.Utils;

public class LoginChooserActivity extends AppCompatActivity {
    /**
     * Mode values compared against mMode and the "login mode" extra; the extra's default of 2
     * selects MODE_LOGIN.
     */
    private final int MODE_SIGNUP = 1;
    private final int MODE_LOGIN = 2;

    /**
     * Current mode, written only by initUI and read by the email and footer click handlers and by
     * addLink.
     */
    private int mMode;

    private TextView mWelcomeTxt, mLoginSignupTxt, mFbTxt, mMailTxt, mFooterPerkAccTxt, mFooterText, mFooterTerms, mFooterNewToperkTxt;

    private LoginSignupHelper mLoginSignupHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_login_chooser);
        mWelcomeTxt = (TextView) findViewById(R.id.login_welcome_text);
        mLoginSignupTxt = (TextView) findViewById(R.id.login_signup_txt_2);
        mFbTxt = (TextView) findViewById(R.id.login_fb_btn_txt);
        mMailTxt = (TextView) findViewById(R.id.login_mail_btn_txt);
        mFooterPerkAccTxt = (TextView) findViewById(R.id.login_bottom_perk_acc_txt);
        mFooterText = (TextView) findViewById(R.id.login_signup_tv);
        mFooterTerms = (TextView) findViewById(R.id.login_terms);
        mFooterNewToperkTxt = (TextView) findViewById(R.id.login_bottom_new_to_perk);
        LinearLayout mFbWrapper = (LinearLayout) findViewById(R.id.login_fb_wrapper);
        LinearLayout mEmailWrapper = (LinearLayout) findViewById(R.id.login_email_wrapper);

        // All three receivers stay registered until onDestroy, which unregisters each of them;
        // each finishes this activity when its action arrives.
        mFinishReceiver=new FinishReceiver();
        mCloseActivityReceiver=new ActivityCloseReceiver();
        mInvalidAccessReceiver=new InvalidAccessReceiver();

        registerReceiver(mFinishReceiver,new IntentFilter("PERKTVLIVE.ACTION_FINISH"));
        registerReceiver(mInvalidAccessReceiver,new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
        registerReceiver(mCloseActivityReceiver,new IntentFilter("close login chooser activity"));

        mLoginSignupHelper = new LoginSignupHelper(this);

        Intent loginIntent = getIntent();

        // The mode extra is read once here; later switches happen through the footer toggle or a
        // sign-up result, not through the intent.
        if (loginIntent != null) {
            int mode = loginIntent.getIntExtra("login mode", 2);
            initUI(mode);
        }

        // Facebook login is attempted only with a network connection; otherwise a short toast is
        // shown and nothing else happens.
        mFbWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isNetworkAvailable(getApplicationContext()))
                    mLoginSignupHelper.loginWithFacebook();
                else
                    Toast.makeText(getApplicationContext(),"You don't have an active data connection.",Toast.LENGTH_SHORT).show();
            }
        });
        mEmailWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sign-up is started for a result under request code 999 so onActivityResult can
                // switch this screen to log-in mode; log-in is started without a result. Both
                // screens receive the current mode.
                if (mMode == MODE_SIGNUP) {
                    Intent intent=new Intent(LoginChooserActivity.this.getApplicationContext(),SignupActivity.class);
                    intent.putExtra("login mode", mMode);
                    startActivityForResult(intent,999);
                } else {
                    Intent intent=new Intent(LoginChooserActivity.this.getApplicationContext(),LoginActivity.class);
                    intent.putExtra("login mode", mMode);
                    startActivity(intent);
                }
            }
        });
        // Toggles between the two modes, e.g. in MODE_SIGNUP a tap calls initUI(MODE_LOGIN), which
        // also relabels this same view to "Create an Account".
        mFooterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMode == MODE_SIGNUP) {
                    initUI(MODE_LOGIN);
                } else {
                    initUI(MODE_SIGNUP);
                }
            }
        });
    }

    /* Initiate the UI according to the given login mode */
    private void initUI(int loginSignupMode){
        // Stored first because addLink, called at the end, picks the footer link from mMode rather
        // than from the parameter.
        mMode = loginSignupMode;

        // Any value other than MODE_SIGNUP falls through to the log-in layout.
        if (loginSignupMode == MODE_SIGNUP) {

            mWelcomeTxt.setText("Welcome to");
            mLoginSignupTxt.setText("Sign up\n" + getResources().getString(R.string.start_earning_perk_points));
            mFbTxt.setText("Sign up with Facebook");
            mMailTxt.setText("Sign Up with Email");
            mFooterPerkAccTxt.setVisibility(View.VISIBLE);
            mFooterText.setText("Log in");
            mFooterNewToperkTxt.setVisibility(View.GONE);

        } else {

            mWelcomeTxt.setText("Welcome back to");
            mLoginSignupTxt.setText("Log in\n" + getResources().getString(R.string.start_earning_perk_points));
            mFbTxt.setText("Log in with Facebook");
            mMailTxt.setText("Log in with Email");
            mFooterPerkAccTxt.setVisibility(View.GONE);
            mFooterText.setText("Create an Account");
            mFooterNewToperkTxt.setVisibility(View.VISIBLE);
        }

        addLink();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK result, whatever its request code, is handed to LoginSignupHelper; the
        // request-code check below runs independently, also for other result codes.
        if (resultCode == RESULT_OK) {
            mLoginSignupHelper.handleActivityResult(requestCode, resultCode, data);
        }

        // A result from the sign-up screen carrying "change mode" true switches this screen to
        // log-in; null data or a missing extra leaves the mode unchanged.
        if(requestCode==999){
            if(data!=null && data.getBooleanExtra("change mode",false)){
                initUI(MODE_LOGIN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the three registrations in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mFinishReceiver);
        unregisterReceiver(mInvalidAccessReceiver);
        unregisterReceiver(mCloseActivityReceiver);
        super.onDestroy();
    }

    /*
    Adds the Link into the Login/Sign-up activity bottom View
     */
    private void addLink() {

        int end;
        int start;

        Intent pageIntent = null;
        SpannableString ss;

        // Log-in mode hides the footer terms view but still rebuilds its text, so it is ready when
        // a later toggle makes it visible again.
        if(mMode == MODE_LOGIN)
        {
            mFooterTerms.setVisibility(View.GONE);
            ss = new SpannableString(getResources().getString(R.string.login_bottom_text));

            end = getResources().getString(R.string.login_bottom_text).length();
            // The link covers the last 19 characters of the login footer string, so the resource
            // must be at least that long; e.g. a 60-character string gives a span from 41 to 60.
            start = end - 19;
            pageIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            pageIntent.putExtra("url", AppConstants.TERMS_URL);
            pageIntent.putExtra("title","Terms & Conditions");
        }
        else
        {
            mFooterTerms.setVisibility(View.VISIBLE);
            ss = new SpannableString(getResources().getString(R.string.signup_bottom_text));

            end = getResources().getString(R.string.signup_bottom_text).length();
            // Sign-up mode links the last 23 characters instead and opens the privacy page rather
            // than the terms page.
            start = end - 23;
            pageIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            pageIntent.putExtra("url", AppConstants.PRIVACY_URL);
            pageIntent.putExtra("title","Privacy Policy");
        }

        // The bold style and the clickable span use the same start and end so they cover identical
        // text.
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Copied to a final local because pageIntent is reassigned, and the anonymous
        // ClickableSpan can only capture effectively final variables.
        final Intent clickIntent = pageIntent;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(clickIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFooterTerms.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the selection tint on press.
        mFooterTerms.setMovementMethod(LinkMovementMethod.getInstance());
        mFooterTerms.setLinkTextColor(Color.parseColor("#ffffff"));
        mFooterTerms.setHighlightColor(Color.TRANSPARENT);
    }

    private FinishReceiver mFinishReceiver;
    private ActivityCloseReceiver mCloseActivityReceiver;
    private InvalidAccessReceiver mInvalidAccessReceiver;
    /**
     * Each of the three receivers finishes the activity on its own action string; the action check
     * repeats the filter given at registration.
     */
    private final class ActivityCloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("close login chooser activity")) {
                LoginChooserActivity.this.finish();
            }
        }
    }
    private final class InvalidAccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                LoginChooserActivity.this.finish();
            }
        }
    }
    private final class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                LoginChooserActivity.this.finish();
            }
        }
    }
}
