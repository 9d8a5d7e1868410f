/*
 * Sets up a toolbar with only a back arrow, then fetches leaderboard data in two chained requests.
 * Today's result is kept in mToday and starts yesterday's request; only when yesterday's arrives
 * are both handed to a SectionsPagerAdapter and the tabs tied to the pager. A failure at either
 * step goes to Utils.handleAPIError and no pages appear, and a success arriving after the activity
 * began finishing is dropped.
 */
package com.jalsafen.livetv.aphone.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.SectionsPagerAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.databinding.ActivityLeaderBoardBinding;
import com.jalsafen.livetv.aphone.databinding.ToolbarBinding;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.LeaderBoardModel;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;

/**
 * Today's and yesterday's leaderboards in two tabs, each with the user's own rank.
 */
public class LeaderBoardActivity extends AppCompatActivity {

    private ActivityLeaderBoardBinding mBinding;
    /**
     * Today's board, held between the first and second request; null until the first succeeds, and
     * read only after that.
     */
    private LeaderBoardModel mToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_leader_board);
        setToolbar();
        loadDay("today");
    }

    private void setToolbar() {
        ToolbarBinding toolbar = mBinding.actionBarWrapper;
        toolbar.toolbarNavHamburger.setVisibility(View.GONE);
        toolbar.toolbarMoreIc.setVisibility(View.GONE);
        toolbar.toolbarPointsWrapper.setVisibility(View.GONE);
        toolbar.toolbarTitle.setText("Leaderboard");
        toolbar.toolbarNavBack.setVisibility(View.VISIBLE);
        toolbar.toolbarNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Today's board first, then yesterday's; the pages show once both are in. */
    private void loadDay(final String day) {
        // The third argument, 1, is passed unchanged for both days.
        SampleAPIController.INSTANCE.getLeaderBoardData(this, day, 1, new OnRequestFinishedListener<LeaderBoardModel>() {
            @Override
            public void onSuccess(@NonNull LeaderBoardModel model, @Nullable String message) {
                // Returning here also stops the chain, so yesterday's request is never sent for a
                // closing screen.
                if (isFinishing()) {
                    return;
                }
                if (day.equals("today")) {
                    mToday = model;
                    loadDay("yesterday");
                } else {
                    // This branch runs only from yesterday's request, which today's success
                    // starts, so mToday is already set.
                    mBinding.leaderboardViewpager.setAdapter(new SectionsPagerAdapter(getFragmentManager(), mToday, model));
                    mBinding.leaderboardTabs.setupWithViewPager(mBinding.leaderboardViewpager);
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<LeaderBoardModel> response) {
                // The response's message is passed when there is a response; otherwise null.
                Utils.handleAPIError(LeaderBoardActivity.this, errorType, response != null ? response.getMessage() : null);
            }
        });
    }
}
