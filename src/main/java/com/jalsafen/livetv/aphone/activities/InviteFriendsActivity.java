/*
 * Shows the invite screen under a toolbar with only a back arrow and a title, appends the referral
 * code read from the default shared preferences to the invite text, and on the button tap opens a
 * chooser for a plain-text send intent holding a message with the app name and that code.
 */
package com.jalsafen.livetv.aphone.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.databinding.ActivityInviteFriendsBinding;
import com.jalsafen.livetv.aphone.databinding.ToolbarBinding;

/**
 * Shares the user's stored referral code with friends through any app that sends text.
 */
public class InviteFriendsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInviteFriendsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friends);
        ToolbarBinding toolbar = binding.actionBarWrapper;
        // The shared toolbar layout is cut down to the back arrow and title: hamburger, more icon
        // and points are hidden.
        toolbar.toolbarNavHamburger.setVisibility(View.GONE);
        toolbar.toolbarMoreIc.setVisibility(View.GONE);
        toolbar.toolbarPointsWrapper.setVisibility(View.GONE);
        toolbar.toolbarTitle.setText("Invite Friends");
        toolbar.toolbarNavBack.setVisibility(View.VISIBLE);
        toolbar.toolbarNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen, returning to whichever activity started it.
                finish();
            }
        });

        // Read once at creation; with no stored key the code is "", so both texts end with an
        // empty code, e.g. "referral code .".
        final String referralCode = PreferenceManager.getDefaultSharedPreferences(this).getString("referralCode", "");
        binding.inviteFriendsText.append("\n\nYour referral code: " + referralCode);
        binding.inviteFriendsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Earn rewards for watching TV with " + getString(R.string.app_name) + "! Sign up with my referral code "
                        + referralCode + ".");
                // createChooser shows the app picker each time rather than a remembered default.
                startActivity(Intent.createChooser(share, "Invite Friends"));
            }
        });
    }
}
