/*
 * Pages through a list of tweets with one fragment per tweet, handing each fragment its tweet as a
 * serializable argument under the key "TEST". A sparse array maps positions to live fragments.
 * getItem and instantiateItem add entries and destroyItem removes them, so getTweetsFragment finds
 * only pages the pager currently holds.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jalsafen.livetv.aphone.fragments.TweetsFragment;
import com.jalsafen.livetv.aphone.models.twitter.Tweet;

import java.util.ArrayList;

public class TweetsVPAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Tweet> mTweets = new ArrayList<>();
    private SparseArray<Fragment> mSparseArray = new SparseArray<>();

    public TweetsVPAdapter(FragmentManager fm, ArrayList<Tweet> tweets) {
        super(fm);
        // The list is kept by reference, not copied. getCount reads its size on each call, so the
        // pager has to be notified after the list changes.
        mTweets = tweets;
    }

    @Override
    public int getCount() {
        return mTweets.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the zero-based position as text; for example, the third page is titled
        // "2".
        return "" + position;
    }

    @Override
    public Fragment getItem(int position) {
        TweetsFragment tweetsFragment = new TweetsFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("TEST", mTweets.get(position));

        tweetsFragment.setArguments(bundle);

        mSparseArray.put(position, tweetsFragment);

        return tweetsFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also records the page fragments that the pager restores without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mSparseArray.remove(position);
    }

    /**
     * Returns null when the page at that position is not currently instantiated, so callers must
     * check the result.
     */
    public TweetsFragment getTweetsFragment(int position) {
        return (TweetsFragment) mSparseArray.get(position);
    }
}
