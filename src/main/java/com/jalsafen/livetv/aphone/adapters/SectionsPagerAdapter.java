/*
 * Supplies two leaderboard pages, Today and Yesterday, to a ViewPager as fragments. Each page gets
 * a new PlaceholderFragment that holds both leaderboard models and a 1-based section number, so
 * page 0 becomes section 1 and page 1 becomes section 2.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.jalsafen.livetv.aphone.fragments.PlaceholderFragment;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.LeaderBoardModel;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    LeaderBoardModel modelToday, modelYesterday;

    public SectionsPagerAdapter(FragmentManager fm, LeaderBoardModel leaderBoardModelToday, LeaderBoardModel leaderBoardModelYesterday) {
        super(fm);
        modelToday = leaderBoardModelToday;
        modelYesterday = leaderBoardModelYesterday;
    }

    @Override
    public Fragment getItem(int position) {
        return PlaceholderFragment.newInstance(position + 1, modelToday, modelYesterday);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Today";
            case 1:
                return "Yesterday";
        }
        // Positions other than 0 and 1 get no title.
        return null;
    }
}
