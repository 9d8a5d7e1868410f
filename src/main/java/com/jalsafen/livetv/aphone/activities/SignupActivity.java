/*
 * Drives an email sign-up screen that collects an email-style username, a password, a gender and a
 * birth date, checks them locally, and passes valid input to LoginSignupHelper.emailSignup. A
 * social login button and several links that open WebViewActivity are wired here as well. onCreate
 * binds the views, fills the date fields with today's date, attaches all listeners and registers
 * two broadcast receivers that close the screen; onDestroy unregisters them. The birth date is
 * picked in the static nested SelectDateFragment, which writes straight into the static day, month
 * and year TextViews and the static mDOB string. Submission is refused until mDOB is set, a gender
 * is tapped, and the age check passes.
 */
package com.jalsafen.livetv.aphone.activities;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Sign-up activity; apart from the date picker, all state lives in its view fields and
 * mSelectedGender.
 */
public class SignupActivity extends FragmentActivity {
    private static final String TAG = "TAG";
    private TextView mMale;
    private TextView mFemale;
    private LinearLayout mDateWrapper;
    /**
     * These three date TextViews are static so that the static nested SelectDateFragment, which
     * has no reference to the activity instance, can write the picked date into them.
     */
    static TextView mDay;
    static TextView mMonth;
    static TextView mYear;
    private TextView mAlreadyPerkAccountTxt;
    private EditText mUsername;
    private EditText mPassword;
    private TextView mSignupBtn;
    private ImageView mUsernameCheckImg;
    private ImageView mPasswordCheckImg;
    /**
     * Both receivers are created and registered in onCreate and unregistered in onDestroy.
     */
    private FinishReceiver finishReceiver;
    private InvalidAccessReceiver mInvalidAccessReceiver;
    private LinearLayout mEmailWrapper;
    private LinearLayout mPasswordWrapper;
    private RelativeLayout mUsernameParentWrapper;
    private RelativeLayout mPasswordParentWrapper;
    private ImageView mMailImg;
    private ImageView mPasswordImg;
    private TextView terms;
    private LoginSignupHelper mLoginSignupHelper;
    private LinearLayout mFacebookWrapper;

    //1 for male, 2 for female
    private int mSelectedGender = -1;
    private final int MALE = 1;
    private final int FEMALE = 2;
    /**
     * Formatted birth date ("dd-MMM-yyyy") set only by SelectDateFragment.populateSetDate; null
     * means no date was picked yet. Being static, it outlives this activity instance.
     */
    private static String mDOB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_signup);
        mMale = (TextView) findViewById(R.id.signup_male);
        mFemale = (TextView) findViewById(R.id.signup_female);
        mDateWrapper = (LinearLayout) findViewById(R.id.signup_date_wrapper);
        mDay = (TextView) findViewById(R.id.signup_day);
        mMonth = (TextView) findViewById(R.id.signup_month);
        mYear = (TextView) findViewById(R.id.signup_year);
        mAlreadyPerkAccountTxt = (TextView) findViewById(R.id.signup_bottom_perk_acc_txt);
        mUsername = (EditText) findViewById(R.id.signup_username);
        mPassword = (EditText) findViewById(R.id.signup_password);
        mSignupBtn = (TextView) findViewById(R.id.signup_create_account);
        mUsernameCheckImg = (ImageView) findViewById(R.id.signup_username_check);
        mPasswordCheckImg = (ImageView) findViewById(R.id.signup_password_check);
        mEmailWrapper = (LinearLayout) findViewById(R.id.username_wrapper);
        mPasswordWrapper = (LinearLayout) findViewById(R.id.password_wrapper);
        mUsernameParentWrapper = (RelativeLayout) findViewById(R.id.username_parent_wrapper);
        mPasswordParentWrapper = (RelativeLayout) findViewById(R.id.password_parent_wrapper);
        mMailImg = (ImageView) findViewById(R.id.signup_mail_img);
        mPasswordImg = (ImageView) findViewById(R.id.signup_pass_img);
        mLoginSignupHelper = new LoginSignupHelper(this);
        mFacebookWrapper = (LinearLayout) findViewById(R.id.sign_fb_wrapper);

        // Starts with neither segment highlighted, matching mSelectedGender = -1.
        setGenderDefault();
        setClickListeners();

        // Formats today with English month abbreviations, so splitting on dashes gives month
        // abbreviation at index 0, two-digit day at 1 and four-digit year at 2. These values only
        // seed the fields and the picker; mDOB stays null, so they do not count as a chosen birth
        // date.
        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        String cal = format.format(currentCal.getTime());
        Log.d(TAG, "onCreate: " + cal);

        String[] str = cal.split("-");
        mMonth.setText("" + str[0]);
        mDay.setText("" + str[1]);
        mYear.setText("" + str[2]);
        // setClickListeners has already attached the username text watcher, so this setText runs
        // it and a prefilled valid address shows the green check straight away.
        mUsername.setText(Utils.getDefaultEmail(getApplicationContext()));


        terms = (TextView) findViewById(R.id.signup_terms);
        finishReceiver = new FinishReceiver();
        mInvalidAccessReceiver = new InvalidAccessReceiver();
        // The action strings here match the ones each receiver's onReceive checks, and either
        // broadcast closes this screen.
        registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));
        registerReceiver(mInvalidAccessReceiver, new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
        // Must run after terms is assigned above, because addLinks writes the spanned text into
        // it.
        addLinks();
    }

    /**
     * Highlights the male segment and greys out the female one; setFemaleBackground is its mirror
     * image.
     */
    private void setMaleBackground() {
        mMale.setTextColor(getResources().getColor(R.color.gender_selected_white));
        mFemale.setTextColor(getResources().getColor(R.color.gender_unselected_grey));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_selected_left));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_right));
    }

    private void setFemaleBackground() {
        mFemale.setTextColor(getResources().getColor(R.color.gender_selected_white));
        mMale.setTextColor(getResources().getColor(R.color.gender_unselected_grey));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_selected_right));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_left));
    }

    /**
     * Neutral look with both segments unselected, used before any gender is tapped.
     */
    private void setGenderDefault() {
        mFemale.setTextColor(getResources().getColor(R.color.gender_unselected_grey));
        mMale.setTextColor(getResources().getColor(R.color.gender_unselected_grey));
        mFemale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_right));
        mMale.setBackgroundDrawable(getResources().getDrawable(R.drawable.segmented_left));
    }

    /**
     * Reads the date back from the TextViews, so the picker opens on whatever they show (today
     * until a date is picked). Day and year are parsed as ints. The month abbreviation goes
     * through Utils.getMonth, whose result the code treats as zero-based: it is passed directly as
     * DatePickerDialog's month here, and 1 is added to it when the dob string is built.
     */
    private void showDateFragment() {
        Bundle args = new Bundle();
        args.putInt("day", Integer.parseInt(mDay.getText().toString()));
        args.putInt("month", Utils.getMonth(mMonth.getText().toString()));
        args.putInt("year", Integer.parseInt(mYear.getText().toString()));
        DialogFragment newFragment = new SelectDateFragment();
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "DatePicker");
    }

    private void setClickListeners() {
        TextView mTermsAndConditions = (TextView) findViewById(R.id.signup_tc);
        TextView mPerkRewards = (TextView) findViewById(R.id.signup_perk_rewards);
        TextView mAboutPerk = (TextView) findViewById(R.id.signup_about_perk);


        mTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", AppConstants.TERMS_URL);
                intent.putExtra("title", "Terms & Conditions");
                startActivity(intent);
            }
        });

        mPerkRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "http://acme.example/rewards/mobile");
                intent.putExtra("title", "Acme Rewards");
                startActivity(intent);
            }
        });
        mAboutPerk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", AppConstants.ABOUT_PERK_URL);
                intent.putExtra("title", "About Acme");
                startActivity(intent);
            }
        });

        // Returns result code 999 with a "change mode" flag set to true and closes this screen, so
        // the calling activity can react to it.
        mAlreadyPerkAccountTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("change mode", true);
                setResult(999, intent);
                finish();
            }
        });


        // Tapping a segment records 1 or 2 in mSelectedGender and restyles both segments; there is
        // no way back to the unselected -1 state.
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = MALE;
                setMaleBackground();
            }
        });

        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = FEMALE;
                setFemaleBackground();
            }
        });

        mDateWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFragment();
            }
        });
        // Touching the field clears any red error styling left by isUsernameAndPasswordProper and
        // shows the delete icon if there is text. Returning false lets the EditText still handle
        // the touch itself, for focus and cursor placement.
        mUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_btn));
                mUsernameCheckImg.setVisibility(View.INVISIBLE);
                if (mUsername.getText().toString().length() > 0) {
                    mUsernameCheckImg.setVisibility(View.VISIBLE);
                    mUsernameCheckImg.setImageResource(R.drawable.delete);
                }
                mUsernameCheckImg.setColorFilter(Color.parseColor("#6a7180"));
                mUsername.setTextColor(Color.parseColor("#6a7180"));
                mUsername.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mMailImg.setColorFilter(Color.parseColor("#6a7180"));
                return false;
            }
        });
        // Same reset as the username touch listener, applied to the password field.
        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_btn));
                mPasswordCheckImg.setVisibility(View.INVISIBLE);
                if (mPassword.getText().toString().length() > 0) {
                    mPasswordCheckImg.setVisibility(View.VISIBLE);
                    mPasswordCheckImg.setImageResource(R.drawable.delete);
                }
                mPasswordCheckImg.setColorFilter(Color.parseColor("#6a7180"));
                mPassword.setTextColor(Color.parseColor("#6a7180"));
                mPassword.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mPasswordImg.setColorFilter(Color.parseColor("#6a7180"));
                return false;
            }
        });
        // Pressing Done on the password keyboard submits exactly as the sign-up button does; other
        // editor actions are left to the default handling.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSignupLoginBtnClick();
                    handled = true;
                }
                return handled;
            }
        });

        // The icon clears the field only when its text is non-empty and not a valid email, which
        // is when it shows the delete image; when it shows the green check, tapping does nothing.
        mUsernameCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUsername.getText().toString().trim().length() > 0) {
                    if (!Utils.isEmailValid(mUsername.getText().toString().trim()))
                        clearUsername();
                }
            }
        });
        mPasswordCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPassword();
            }
        });

        mSignupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignupLoginBtnClick();
            }
        });

        // The social login runs only with a network connection; otherwise a toast is shown and
        // nothing else happens.
        mFacebookWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(getApplicationContext())) {
                    mLoginSignupHelper.loginWithFacebook();
                } else
                    Toast.makeText(getApplicationContext(), "You don't have active data connection.", Toast.LENGTH_SHORT).show();
            }
        });

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit: it first restores neutral grey styling, then sets the icon from
            // the trimmed text. Empty text hides the icon, a valid email gives a green check, and
            // anything else gives the delete image.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String username = s.toString();
                mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_btn));
                mUsernameCheckImg.setColorFilter(Color.parseColor("#6a7180"));
                mUsername.setTextColor(Color.parseColor("#6a7180"));
                mUsername.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mMailImg.setColorFilter(Color.parseColor("#6a7180"));

                if (username.trim().length() > 0) {
                    if (mUsernameCheckImg.getVisibility() == View.INVISIBLE)
                        mUsernameCheckImg.setVisibility(View.VISIBLE);
                    if (Utils.isEmailValid(username.trim())) {
                        mUsernameCheckImg.setColorFilter(Color.parseColor("#69d06e"));
                        mUsernameCheckImg.setImageResource(R.drawable.good);
                    } else {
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

            // The password icon does not depend on content: it shows the delete image whenever the
            // trimmed text is non-empty and is hidden otherwise.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString().trim();
                mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_white_btn));
                mPasswordCheckImg.setColorFilter(Color.parseColor("#6a7180"));
                mPassword.setTextColor(Color.parseColor("#6a7180"));
                mPassword.setHintTextColor(getResources().getColor(R.color.login_hint_text_color));
                mPasswordImg.setColorFilter(Color.parseColor("#6a7180"));

                if (password.length() > 0) {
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
     * Shared submit path for the button and the keyboard Done action. It checks the network first,
     * then validates locally, and only calls emailSignup when every check passes.
     */
    private void onSignupLoginBtnClick() {
        if (Utils.isNetworkAvailable(SignupActivity.this)) {
            // Because && short-circuits, later checks are skipped once one fails. The else branch
            // then runs each check again, so every failing one gets its own toast, and
            // isUsernameAndPasswordProper repeats its red styling and shake.
            if (isUsernameAndPasswordProper() && isGenderSelected() && isDOBSelected() && isAgeGreaterThan13()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
                String gender;
                // Validation has already ruled out -1, so any value other than 1 here is the
                // female choice (2).
                if (mSelectedGender == 1)
                    gender = "male";
                else gender = "female";
                // Builds year-month-day with a numeric, one-based month and the day text as shown.
                // For example, "Mar" (index 2), "05" and year Y give "Y-3-05".
                String dob = mYear.getText().toString() + "-" + (Utils.getMonth(mMonth.getText().toString()) + 1) + "-" + mDay.getText().toString();
                mLoginSignupHelper.emailSignup(mUsername.getText().toString(), mPassword.getText().toString(), gender, dob);
            } else {
                Log.d(TAG, "onSignupLoginBtnClick: fields empty");
                // A bad username or password only logs here; the user sees the red styling and
                // shake from isUsernameAndPasswordProper instead of a toast.
                if (!isUsernameAndPasswordProper()) {
                    Log.d(TAG, "onSignupLoginBtnClick: invalid username");
                }
                if (!isGenderSelected()) {
                    showToast("Select your Gender");
                    Log.d(TAG, "onSignupLoginBtnClick: gender unset");
                }
                if (!isDOBSelected()) {
                    Log.d(TAG, "onSignupLoginBtnClick: invalid DOB");
                    showToast("Enter Date of Birth");
                }
                if (!isAgeGreaterThan13()) {
                    Log.d(TAG, "onSignupLoginBtnClick: age less");
                    showToast("You should be at least 13 years old");
                }
            }
        } else {
            showToast("No Internet Connection");
        }
    }

    /**
     * Skips the toast while the activity is finishing, for example after one of the receivers has
     * called finish.
     */
    private void showToast(String message) {
        if (!isFinishing())
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Validates both fields and, as a side effect, hides the keyboard and marks each failing field
     * red with a shake animation. Both fields are always checked, so both can be flagged in the
     * same pass.
     */
    private boolean isUsernameAndPasswordProper() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        //Check Username
        boolean isUsernameOkay = false;
        boolean isPasswordOkay = false;
        int red = Color.parseColor("#ed1a1a");
        // The username must be non-empty after trimming and pass Utils.isEmailValid.
        if (username.length() > 0 && Utils.isEmailValid(username)) {
            isUsernameOkay = true;
        } else {
            // The red cross icon is shown only when there is text; an empty field just turns its
            // hint and border red.
            if (username.length() > 0) {
                mUsernameCheckImg.setImageResource(R.drawable.red_cross);
                mUsernameCheckImg.setColorFilter(red);
            }
            mUsername.setTextColor(red);
            mUsername.setHintTextColor(red);
            mMailImg.setColorFilter(red);
            mEmailWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_white_btn));

            // Shakes the outer and inner wrappers horizontally over 500 ms with offsets that
            // shrink from 25 to 0, so the field ends at its original position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mUsernameParentWrapper, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500);
            animator.start();

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mEmailWrapper, "translationX", 0f, 24f, -24f, 24f, -24f, 14f, -14f, 5f, -5f, 0f).setDuration(500);
            objectAnimator.start();
        }
        // The trimmed password must be at least 6 characters; 5 or fewer fails, and surrounding
        // spaces do not count.
        if (password.length() > 5) {
            isPasswordOkay = true;
        } else {
            if (password.length() > 0) {
                mPasswordCheckImg.setImageResource(R.drawable.red_cross);
                mPasswordCheckImg.setColorFilter(red);
            }
            mPassword.setTextColor(red);
            mPassword.setHintTextColor(red);
            mPasswordImg.setColorFilter(red);
            mPasswordWrapper.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_red_white_btn));
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mPasswordParentWrapper, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(500);
            objectAnimator.start();

            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mPasswordWrapper, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(500);
            objectAnimator1.start();
        }

        return isUsernameOkay && isPasswordOkay;
    }

    private boolean isGenderSelected() {
        return mSelectedGender != -1;
    }

    /**
     * True only after a date has been picked in SelectDateFragment; the placeholder date from
     * onCreate does not count.
     */
    private boolean isDOBSelected() {
        return mDOB != null;
    }

    /**
     * Setting the text to empty also fires the password text watcher, which keeps the icon hidden.
     */
    private void clearPassword() {
        mPasswordCheckImg.setVisibility(View.INVISIBLE);
        mPassword.setText("");
    }

    private void clearUsername() {
        mUsernameCheckImg.setVisibility(View.INVISIBLE);
        mUsername.setText("");
    }

    /**
     * Builds today and the displayed birth date from the same "MMM-dd-yyyy" pieces and compares
     * whole years. Both go through the same Date(int, int, int) constructor, so its year offset
     * applies to both and cancels out in the difference.
     */
    private boolean isAgeGreaterThan13() {
        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MMM-dd-yyyy", Locale.ENGLISH);
        String cal = format.format(currentCal.getTime());
        String[] str = cal.split("-");
        Date currentDate = new Date(Integer.valueOf(str[2]), Utils.getMonth(str[0]), Integer.valueOf(str[1]));
        Date inputDate = new Date(Integer.valueOf(mYear.getText().toString()), Utils.getMonth(mMonth.getText().toString()), Integer.valueOf(mDay.getText().toString()));
        int years = getDiffYears(inputDate, currentDate);
        // "> 12" means at least 13 whole years, matching the "at least 13 years old" toast.
        return years > 12;
    }

    /**
     * Whole years from first to last: the raw year difference minus one if last falls before
     * first's month and day. For example, a birth in month 8 on day 10 and a current date in month
     * 5 on day 1, 14 calendar years later, gives 14 - 1 = 13. The same month with an earlier
     * current day also subtracts one.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Wraps a Date in a Calendar so getDiffYears can read its year, month and day fields.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Date picker dialog whose result is written into the activity's static date views and mDOB;
     * it can reach them because those fields are static.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Falls back to the current date when no arguments are given
            int day = 0;
            int month = 0;
            int year = 0;
            final Calendar c = Calendar.getInstance();
            if (getArguments() != null) {
                year = getArguments().getInt("year");
                month = getArguments().getInt("month");
                day = getArguments().getInt("day");
            } else {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Caps the picker at the current moment, so future birth dates cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePickerDialog reports a zero-based month, while populateSetDate expects a
            // one-based one.
            populateSetDate(year, month + 1, day);
        }


        /**
         * Reformats the picked date into the day / month-abbreviation / year pieces the activity
         * shows, marks the fields as filled, and records mDOB.
         */
        public void populateSetDate(int year, int month, int day) {
            SimpleDateFormat formatManual = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            SimpleDateFormat formatTo = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            // Builds an unpadded string such as "5/3/Y" for day 5 of month 3; SimpleDateFormat is
            // lenient by default, so "dd/MM/yyyy" still parses single digits.
            String inputDate = day + "/" + month + "/" + year;
            Date dt = null;
            try {
                dt = formatManual.parse(inputDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // "dd-MMM-yyyy" puts the day first, so after the split index 0 is the day and index 1
            // is the month, which is the reverse of the order used in onCreate. For example,
            // "05-Mar-Y" gives day "05" and month "Mar".
            String cal = formatTo.format(dt);
            Log.d(TAG, "" + cal);
            String[] str = cal.split("-");
            mMonth.setText("" + str[1]);
            mDay.setText("" + str[0]);
            mYear.setText("" + str[2]);
            // White text on a grey background marks the date as user-chosen, unlike the initial
            // placeholder.
            mMonth.setTextColor(getResources().getColor(R.color.white));
            mDay.setTextColor(getResources().getColor(R.color.white));
            mYear.setTextColor(getResources().getColor(R.color.white));
            mMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            mDay.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            mYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_grey));
            // Setting mDOB is what allows isDOBSelected to pass.
            mDOB = cal;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded to LoginSignupHelper; cancelled or failed results
        // are ignored here.
        if (resultCode == RESULT_OK) {
            mLoginSignupHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is caught and printed, so onDestroy still completes.
        try {
            unregisterReceiver(finishReceiver);
            unregisterReceiver(mInvalidAccessReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes the "Terms &" and "Privacy Policy" phrases in the bottom text bold and clickable, each
     * opening its page in WebViewActivity.
     */
    private void addLinks() {
        String firstString = getResources().getString(R.string.signup_bottom_text);
        SpannableString ss = new SpannableString(firstString);
        final String text1 = "Terms &";
        final String text2 = "Privacy Policy";
        // Only the first occurrence of each phrase is linked, and the string resource must contain
        // both phrases for the span ranges to be valid.
        int txt1_firstIndex = firstString.indexOf(text1);
        int txt2_firstIndex = firstString.indexOf(text2);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", AppConstants.TERMS_URL);
                intent.putExtra("title", "Terms & Conditions");
                startActivity(intent);
            }

            // Keeps the link color from setLinkTextColor but removes the default underline; the
            // privacy span below does the same.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", AppConstants.PRIVACY_URL);
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, txt1_firstIndex, txt1_firstIndex + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
        ss.setSpan(bss, txt1_firstIndex, txt1_firstIndex + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan1, txt2_firstIndex, txt2_firstIndex + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bss1 = new StyleSpan(android.graphics.Typeface.BOLD);
        ss.setSpan(bss1, txt2_firstIndex, txt2_firstIndex + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight removes the colored press background.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setLinkTextColor(Color.parseColor("#51a8ee"));
        terms.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Closes this screen when the finish action is broadcast while it is registered.
     */
    private final class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                finish();
            }
        }
    }

    /**
     * Closes this screen when the invalid-access action is broadcast; apart from its action
     * string, it behaves exactly like FinishReceiver.
     */
    private final class InvalidAccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                finish();
            }
        }
    }
}
