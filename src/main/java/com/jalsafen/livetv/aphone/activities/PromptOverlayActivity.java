/*
 * Collects a birthday and a gender from the user and sends them through SampleAPIController. Both
 * rows are prefilled from the default shared preferences. Tapping the birthday row opens the
 * nested SelectDateFragment, which reports a long US date such as "January 5, 1990" back through
 * onDateChanged. Tapping the gender row opens a ListPopupWindow backed by GenderPopupAdapter.
 * After every change, checkEntries enables submit only when both texts differ from their
 * placeholders. The birthday text serves as both display and data: getMonth, getDay and getYear
 * parse it back to seed the picker, and submit sends it unchanged.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.GenderPopupAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.interfaces.IDateChangedListener;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.model.Data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity to prompt the user for Date Of Birth and gender information
 */

public class PromptOverlayActivity extends AppCompatActivity implements IDateChangedListener {

    private static final String TAG = "TAG";
    private TextView mDOB;
    private TextView mGender;
    private TextView mSubmit;
    private LinearLayout mDOBOverlay;
    private LinearLayout mGenderOverlay;
    private ListPopupWindow mPopupWindow;
    SharedPreferences.Editor mEditor;
    /**
     * Read once in setDefaultValues to prefill the birthday and gender texts.
     */
    SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(
                PromptOverlayActivity.this, R.layout.activity_prompt_overlay);
        mGenderOverlay = (LinearLayout) findViewById(R.id.prompt_overlay_gender_wrapper);
        mDOBOverlay = (LinearLayout) findViewById(R.id.prompt_overlay_dob_wrapper);
        mGender = (TextView) findViewById(R.id.prompt_overlay_gender);
        mDOB = (TextView) findViewById(R.id.prompt_overlay_dob);
        mSubmit = (TextView) findViewById(R.id.prompt_overlay_submit);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mDOBOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateFragment();
            }
        });
        mGenderOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopUpList();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any gender text other than "male" (compared ignoring case) is sent as "f";
                // "MALE" becomes "m" and "Female" becomes "f".
                String gender = "f";
                if (mGender.getText().toString().equalsIgnoreCase("male")) {
                    gender = "m";
                }
                // The birthday goes out exactly as displayed, for example "January 5, 1990", not
                // in the stored "yyyy-MM-dd" form.
                callUpdateUserInfoApi(gender, mDOB.getText().toString());
            }
        });

        setDefaultValues();
        checkEntries();
    }

    private void setDefaultValues() {
        // A missing birthday defaults to null and a missing gender to "unknown", so both fail the
        // checks below and the placeholders stay.
        String dob = mSharedPreferences.getString("prefBirthday", null);
        String gender = mSharedPreferences.getString("prefGender", "unknown");

        if (dob != null) {
            if (dob.length() > 0) {
                // The literal text "null" counts as no birthday, just like an empty string.
                if (!dob.equalsIgnoreCase("null")) {
                    // A stored "1990-01-05 10:00:00" parses and then formats as "January 5, 1990",
                    // the same form the date picker produces.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(dob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A birthday in another form keeps the date placeholder.
                    if (date != null) {
                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
                        String formattedDate = dateFormat.format(date);
                        mDOB.setText(formattedDate);
                    }
                }
            }
        }

        // Only "male" or "female" are shown, compared ignoring case; the stored casing is
        // displayed unchanged.
        if (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("female")) {
            mGender.setText(gender);
        }
    }

    private void checkEntries() {
        // A view counts as filled when its text differs, ignoring case, from "date of birth" or
        // "select gender" respectively.
        if (!mDOB.getText().toString().equalsIgnoreCase("date of birth") &&
                !mGender.getText().toString().equalsIgnoreCase("select gender")) {
            disableSubmitBtn(true);
        } else {
            disableSubmitBtn(false);
        }
    }

    /**
     * Passing true enables the button and makes it green; false disables it and makes it grey.
     */
    private void disableSubmitBtn(boolean enable) {
        mSubmit.setEnabled(enable);
        if (!enable) {
            mSubmit.setBackground(getResources().getDrawable(R.drawable.bottom_left_right_rounded_corner_grey));
        } else {
            mSubmit.setBackground(getResources().getDrawable(R.drawable.bottom_left_right_rounded_corner_green));
        }
    }

    private String getMonth() {
        // Takes the first space-separated token, for example "January" from "January 5, 1990";
        // Utils.getMonth converts it in showDateFragment.
        String dateString[] = mDOB.getText().toString().split(" ");
        String month = null;
        if (dateString.length > 0)
            month = dateString[0];
        return month;
    }

    private int getDay() {
        // From "January 5, 1990" the second token is "5,", and dropping its last character gives
        // 5.
        String dateString[] = mDOB.getText().toString().split(" ");
        int date = -1;
        if (dateString.length > 0) {
            String day = dateString[1];
            String dayString = day.substring(0, day.length() - 1);
            date = Integer.parseInt(dayString);
        }

        return date;
    }

    private int getYear() {
        // Splitting "January 5, 1990" at the comma gives " 1990", which trims to 1990.
        String dateString[] = mDOB.getText().toString().split(",");
        int year = -1;
        if (dateString.length > 0) {
            String yearString = dateString[1];
            year = Integer.parseInt(yearString.trim());
        }
        return year;
    }

    private void showDateFragment() {
        DialogFragment newFragment = new SelectDateFragment();

        // The picker is seeded only when the text is no longer the placeholder; otherwise the
        // fragment falls back to today's date.
        if (!mDOB.getText().toString().equalsIgnoreCase("date of birth")) {
            Bundle bundle = new Bundle();
            bundle.putInt("day", getDay());
            bundle.putInt("month", Utils.getMonth(getMonth()));
            bundle.putInt("year", getYear());
            newFragment.setArguments(bundle);
        }
        newFragment.show(getSupportFragmentManager(), "DatePicker");
    }

    @Override
    public void onDateChanged(String date) {
        // Called from SelectDateFragment.populateSetDate with the long-format date, and then
        // submit eligibility is rechecked.
        mDOB.setText(date);
        checkEntries();
    }

    private void showPopUpList() {
        // A new popup is built on every tap and kept in the field so that dismissPopup can close
        // it.
        mPopupWindow = new ListPopupWindow(this);
        final GenderPopupAdapter genderPopupAdapter = new GenderPopupAdapter(this);
        mPopupWindow.setAdapter(genderPopupAdapter);
        mPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the chosen gender is written and the entries are
                // rechecked.
                dismissPopup();
                String gender = genderPopupAdapter.getGender(position);
                mGender.setText(gender);
                checkEntries();
            }
        });
        mPopupWindow.setAnchorView(mGenderOverlay);
        // Showing is skipped while the activity is finishing, so no window opens on a closing
        // activity.
        if (!isFinishing())
            mPopupWindow.show();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
    }

    public void dismissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void callUpdateUserInfoApi(String gender, String dateOfBirth) {
        // Submit stays disabled while the request is pending, so a second tap cannot send another
        // update.
        disableSubmitBtn(false);
        SampleAPIController.INSTANCE.putUpdateUserInfo(PromptOverlayActivity.this, gender, dateOfBirth, new OnRequestFinishedListener<Data>() {
            @Override
            public void onSuccess(@NonNull Data response, @Nullable String statusMessage) {

                // On success it shows a toast and closes the overlay, unless the activity is
                // already finishing.
                if (!isFinishing()) {
                    Toast.makeText(PromptOverlayActivity.this, "User information updated", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<Data> errorResponse) {
                // The button is enabled again so the user can retry.
                disableSubmitBtn(true);
                try {
                    if (!isFinishing()) {
                        // When the server sends no error body, the invalid_state string resource
                        // is shown instead.
                        String errorMessage = (errorResponse == null) ? getResources().getString(R.string.invalid_state) : errorResponse.getMessage();
                        Utils.handleAPIError(PromptOverlayActivity.this, errorType, errorMessage);
                    }
                } catch (Exception e) {
                    // Any exception from the error handling is only printed and does not reach the
                    // caller.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The back key is ignored, so this class itself only closes after a successful update.
     */
    @Override
    public void onBackPressed() {

    }

    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Set in onCreateDialog from the host activity and used by populateSetDate to report the
         * picked date.
         */
        IDateChangedListener mInterface;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar c = Calendar.getInstance();
            int year, month, day;
            // The arguments come from showDateFragment; the month must already be zero-based, as
            // Calendar and DatePickerDialog expect.
            if (getArguments() != null) {
                year = getArguments().getInt("year");
                month = getArguments().getInt("month");
                day = getArguments().getInt("day");
            } else {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Capping the picker at the current moment rules out future birthdays.
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

            // The host activity must implement IDateChangedListener, or this cast throws
            // ClassCastException.
            mInterface = (IDateChangedListener) getActivity();
            return dialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePicker months are zero-based, so March arrives as 2 and becomes 3 for the
            // "dd/MM/yyyy" text.
            populateSetDate(year, month + 1, day);

        }

        public void populateSetDate(int year, int month, int day) {
            SimpleDateFormat oldFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            Date d = null;
            // For example, day 5, month 3 and year 1990 build "5/3/1990", which still parses with
            // the "dd/MM/yyyy" pattern.
            String date = day + "/" + month + "/" + year;

            try {
                d = oldFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String selectedDate = newFormat.format(d);

            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
            // The LONG US form ("March 5, 1990") is what gets reported, and it is the form that
            // getMonth, getDay and getYear parse back.
            String e = dateFormat.format(d);

            mInterface.onDateChanged(e);
        }

    }
}
