/*
 * Login screen that checks an email and password as they are typed, shows a tick, delete or red
 * cross icon beside each field, and on submit validates both, checks the network and hands the
 * credentials to LoginSignupHelper.emailLogin. Touch and text-change listeners reset a field to
 * its neutral white-on-grey style, and isUsernameAndPasswordProper paints it red and shakes it on
 * failure. The field mMode, set by initUI, decides what the bottom text link does. Two broadcast
 * receivers registered in onCreate close the activity when their action arrives, and onDestroy
 * unregisters them.
 */
package com.jalsafen.livetv.aphone.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.LoginSignupHelper;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.Utils;

public class LoginActivity extends Activity {
    /**
     * Values for mMode; initUI stores one of them and the bottom link's click handler compares
     * against MODE_SIGNUP.
     */
    private final int MODE_SIGNUP = 1;
    private final int MODE_LOGIN = 2;
    private EditText mUsername;
    private EditText mPassword;
    private LinearLayout mSignupLoginBtn;
    private TextView mLoginTv;
    private ImageView mUsernameCheckImg;
    private ImageView mPasswordCheckImg;
    private TextView mLoginForgotPasswordTxt;
    private TextView mWelcomeTxt;
    private LinearLayout mEmailWrapper;
    private LinearLayout mPasswordWrapper;
    private ImageView mMailImg;
    private ImageView mPasswordImg;
    /**
     * Written only by initUI and read by the forgot-password/log-in link handler.
     */
    private int mMode;
    private RelativeLayout mUsernameParentWrapper;
    private RelativeLayout mPasswordParentWrapper;
    /**
     * Both receivers are created and registered in onCreate and released in onDestroy, so they
     * live exactly as long as this activity.
     */
    private InvalidAccessReceiver invalidAccessReciever;
    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates and attaches the layout; it has to run before the findViewById calls below or
        // they would return null.
        DataBindingUtil.setContentView(this, R.layout.activity_login);

        mUsername = (EditText) findViewById(R.id.login_username);
        mPassword = (EditText) findViewById(R.id.login_password);
        mSignupLoginBtn = (LinearLayout) findViewById(R.id.signup_btn);
        mLoginTv = (TextView) findViewById(R.id.login_tv);
        mUsernameCheckImg = (ImageView) findViewById(R.id.login_username_check);
        mPasswordCheckImg = (ImageView) findViewById(R.id.login_password_check);
        mLoginForgotPasswordTxt = (TextView) findViewById(R.id.login_forgot_tv);
        mWelcomeTxt = (TextView) findViewById(R.id.login_welcome_text);
        mEmailWrapper = (LinearLayout) findViewById(R.id.username_wrapper);
        mPasswordWrapper = (LinearLayout) findViewById(R.id.password_wrapper);
        mUsernameParentWrapper = (RelativeLayout) findViewById(R.id.username_parent_wrapper);
        mPasswordParentWrapper = (RelativeLayout) findViewById(R.id.password_parent_wrapper);
        mMailImg = (ImageView) findViewById(R.id.login_mail_img);
        mPasswordImg = (ImageView) findViewById(R.id.login_pass_img);

        // Icons start tinted white; validation later turns them red (#ed1a1a) and any touch or
        // edit turns them white again.
        mMailImg.setColorFilter(Color.parseColor("#ffffff"));
        mPasswordImg.setColorFilter(Color.parseColor("#ffffff"));

        mUsername.setTextColor(Color.WHITE);
        mPassword.setTextColor(Color.WHITE);

        // Listeners are attached before the email is prefilled below, so that setText already runs
        // through the username TextWatcher and shows the right icon.
        setClickListeners();

        if (getIntent() != null)
            initUI(MODE_LOGIN);

        // Prefills the stored default email; because the TextWatcher is in place, a valid address
        // shows the green tick immediately and an empty one keeps the icon hidden.
        mUsername.setText(Utils.getDefaultEmail(getApplicationContext()));

        finishReceiver = new FinishReceiver();
        // Either broadcast, FINISH or INVALID, makes the matching receiver call finish() and close
        // this screen.
        registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));

        invalidAccessReciever = new InvalidAccessReceiver();
        registerReceiver(invalidAccessReciever, new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
    }

    /**
     * Clears any field error, stores the mode and sets the texts; in signup mode mLoginTv is left
     * as it was, while in login mode it is set along with the welcome text and the link text.
     */
    private void initUI(int mode) {
        mUsername.setError(null);
        mPassword.setError(null);

        mMode = mode;
        if (mode == MODE_SIGNUP) {
            mWelcomeTxt.setText("Welcome to");
            mLoginForgotPasswordTxt.setText("Log in");
        } else {
            mWelcomeTxt.setText("Welcome back to");
            mLoginTv.setText("Log in with Email");
            mLoginForgotPasswordTxt.setText("Forgot Password");
        }
    }

    private void setClickListeners() {
        mUsername.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field clears any red error state from a failed submit, and
                // returning false at the end lets the EditText still handle the touch itself
                // (focus, cursor).
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey_btn));
                mUsernameCheckImg.setVisibility(View.INVISIBLE);
                // The length test uses the raw text but the email test the trimmed text, so "  "
                // shows the icon as a white delete mark rather than hiding it.
                if (mUsername.getText().toString().length() > 0) {
                    mUsernameCheckImg.setVisibility(View.VISIBLE);
                    if (Utils.isEmailValid(mUsername.getText().toString().trim())) {
                        mUsernameCheckImg.setColorFilter(Color.parseColor("#69d06e"));
                        mUsernameCheckImg.setImageResource(R.drawable.good);
                    } else {
                        mUsernameCheckImg.setColorFilter(Color.parseColor("#ffffff"));
                        mUsernameCheckImg.setImageResource(R.drawable.delete);
                    }
                }

                mUsername.setTextColor(Color.parseColor("#ffffff"));
                mUsername.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mMailImg.setColorFilter(Color.parseColor("#ffffff"));
                return false;
            }
        });

        mPassword.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey_btn));
                mPasswordCheckImg.setVisibility(View.INVISIBLE);
                // The password icon is only ever a delete mark while editing; its length rule is
                // checked only on submit.
                if (mPassword.getText().toString().length() > 0) {
                    mPasswordCheckImg.setVisibility(View.VISIBLE);
                    mPasswordCheckImg.setImageResource(R.drawable.delete);
                }
                mPasswordCheckImg.setColorFilter(Color.parseColor("#ffffff"));
                mPassword.setTextColor(Color.parseColor("#ffffff"));
                mPassword.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mPasswordImg.setColorFilter(Color.parseColor("#ffffff"));
                return false;
            }
        });

        // Pressing Done on the password keyboard submits just like the button; returning true
        // marks the action as consumed, other actions fall through to default handling.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onLoginBtnClick();
                    handled = true;
                }
                return handled;
            }
        });

        mUsernameCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon clears the field only when it shows the delete mark (non-empty,
                // invalid email); tapping a green tick does nothing.
                if (mUsername.getText().toString().trim().length() > 0 && !Utils.isEmailValid(mUsername.getText().toString().trim())) {
                    clearUsername();
                }
            }
        });

        mPasswordCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password icon is always a delete or cross mark, so any tap on it empties the
                // field.
                clearPassword();
            }
        });
        mLoginForgotPasswordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same link means "Log in" in signup mode, switching the form back, and
                // "Forgot Password" in login mode, opening the reset page in WebViewActivity
                // through the url and title extras.
                if (mMode == MODE_SIGNUP) {
                    Log.d("TAG", "onClick: switch to login");
                    initUI(MODE_LOGIN);
                } else {
                    Log.d("TAG", "onClick: forgot password");
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", AppConstants.FORGOT_PASSWORD_URL);
                    intent.putExtra("title", "Forgot Password");
                    startActivity(intent);
                }
            }
        });
        mSignupLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginBtnClick();
            }
        });

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: first restores the neutral style (undoing red error colors),
                // then rebuilds the icon from the current text.
                String str = s.toString();
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey_btn));
                mUsernameCheckImg.setColorFilter(Color.parseColor("#ffffff"));
                mUsername.setTextColor(Color.parseColor("#ffffff"));
                mUsername.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mMailImg.setColorFilter(Color.parseColor("#ffffff"));
                if (str.trim().length() > 0) {
                    // Re-shows the icon when typing starts after it was hidden, e.g. after
                    // clearUsername or on an initially empty field.
                    if (mUsernameCheckImg.getVisibility() == View.INVISIBLE)
                        mUsernameCheckImg.setVisibility(View.VISIBLE);
                    if (Utils.isEmailValid(str.trim())) {
                        mUsernameCheckImg.setColorFilter(Color.parseColor("#69d06e"));
                        mUsernameCheckImg.setImageResource(R.drawable.good);
                    } else {
                        // The white color filter set above stays in place, so the delete mark is
                        // white while the tick is green.
                        mUsernameCheckImg.setImageResource(R.drawable.delete);
                    }
                } else {
                    mUsernameCheckImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed here, so a password of only spaces hides the delete icon exactly as an
                // empty one does.
                String str = s.toString().trim();

                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey_btn));
                mPasswordCheckImg.setColorFilter(Color.parseColor("#ffffff"));
                mPassword.setTextColor(Color.parseColor("#ffffff"));
                mPassword.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mPasswordImg.setColorFilter(Color.parseColor("#ffffff"));
                if (str.length() > 0) {
                    if (mPasswordCheckImg.getVisibility() == View.INVISIBLE)
                        mPasswordCheckImg.setVisibility(View.VISIBLE);
                    mPasswordCheckImg.setImageResource(R.drawable.delete);
                } else {
                    mPasswordCheckImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the keyboard, then checks both fields independently so that both can be flagged red in
     * one attempt; returns true only when both pass.
     */
    private boolean isUsernameAndPasswordProper() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);

        String username = mUsername.getText().toString().trim();
        String pwd = mPassword.getText().toString().trim();

        boolean isUserNameOk = false;
        boolean isPwdOk = false;

        // The email must be non-empty after trimming and pass Utils.isEmailValid; otherwise the
        // icon becomes a red cross and the field turns red.
        if (username.length() > 0 && Utils.isEmailValid(username)) {
            isUserNameOk = true;
        } else {

            mUsernameCheckImg.setImageResource(R.drawable.red_cross);
            mUsernameCheckImg.setColorFilter(Color.parseColor("#ed1a1a"));
            mUsername.setTextColor(Color.parseColor("#ed1a1a"));
            mUsername.setHintTextColor(Color.parseColor("#ed1a1a"));
            mMailImg.setColorFilter(Color.parseColor("#ed1a1a"));
            mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));
            // shake the field to signal invalid input
            ObjectAnimator
                    .ofFloat(mUsernameParentWrapper, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
            // Runs at the same time as the parent shake above, over the same 500 ms, on the inner
            // wrapper with amplitudes one pixel smaller.
            ObjectAnimator
                    .ofFloat(mEmailWrapper, "translationX", 0, 24, -24, 24, -24, 14, -14, 5, -5, 0)
                    .setDuration(500)
                    .start();
        }

        // At least six characters after trimming: "abcde" (5) fails, "abcdef" (6) passes.
        if (pwd.length() > 5) {
            isPwdOk = true;
        } else {
            // The red cross appears only if something was typed; an empty field gets red text,
            // hint and background but its icon stays hidden.
            if (pwd.length() > 0) {
                mPasswordCheckImg.setImageResource(R.drawable.red_cross);
                mPasswordCheckImg.setColorFilter(Color.parseColor("#ed1a1a"));
            }
            mPassword.setTextColor(Color.parseColor("#ed1a1a"));
            mPassword.setHintTextColor(Color.parseColor("#ed1a1a"));
            mPasswordImg.setColorFilter(Color.parseColor("#ed1a1a"));
            mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_btn));
            ObjectAnimator
                    .ofFloat(mPasswordParentWrapper, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
            ObjectAnimator
                    .ofFloat(mPasswordWrapper, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
        }

        // Both checks have already run and styled their fields before this combined result is
        // returned.
        return isUserNameOk && isPwdOk;
    }

    private void clearPassword() {
        mPasswordCheckImg.setVisibility(View.INVISIBLE);
        mPassword.setText("");
    }

    private void clearUsername() {
        mUsernameCheckImg.setVisibility(View.INVISIBLE);
        mUsername.setText("");
    }

    /**
     * Nothing happens beyond the red feedback unless both fields pass; then the network is checked
     * before any login request is made.
     */
    private void onLoginBtnClick() {
        if (isUsernameAndPasswordProper()) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                callLoginWithEmail();
            } else {
                // Without a data connection the user only sees a short toast and the form stays as
                // it is.
                Toast.makeText(getApplicationContext(), "You don't have an active data connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void callLoginWithEmail() {
        // Passes this activity as the helper's context along with the field text; this method
        // reads no result back.
        new LoginSignupHelper(this).emailLogin(mUsername.getText().toString(), mPassword.getText().toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps onDestroy from failing.
        try {
            unregisterReceiver(finishReceiver);
            unregisterReceiver(invalidAccessReciever);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered for PERKTVLIVE.ACTION_INVALID; on that broadcast it closes the login screen.
     */
    private final class InvalidAccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the IntentFilter already limits delivery to
            // this one action.
            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                finish();
            }
        }
    }

    /**
     * Registered for PERKTVLIVE.ACTION_FINISH; on that broadcast it finishes this activity the
     * same way.
     */
    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                finish();

            }
        }
    }

}
