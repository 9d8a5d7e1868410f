/*
 * Feeds a fixed three-page walkthrough pager, where each page is a fragment told its position
 * through the "VPAGER_POSITION" argument. A sparse array tracks the fragments the pager currently
 * holds. getItem and instantiateItem add to it and destroyItem removes from it, so
 * getWalkthroughFragment returns a live page or null.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jalsafen.livetv.aphone.fragments.WalkthroughFragment;

public class WalkthroughVPAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount reports this value, so positions run from 0 to 2.
     */
    private final int NUM_OF_SCREENS = 3;

    private SparseArray<Fragment> mSparseArray = new SparseArray<>();

    public WalkthroughVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + position;
    }

    @Override
    public Fragment getItem(int position) {
        WalkthroughFragment walkthroughFragment = new WalkthroughFragment();
        Bundle bundle = new Bundle();

        // The position is the only data a page receives.
        bundle.putInt("VPAGER_POSITION", position);

        walkthroughFragment.setArguments(bundle);

        mSparseArray.put(position, walkthroughFragment);

        return walkthroughFragment;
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
     * Returns null when that page is not currently instantiated.
     */
    public WalkthroughFragment getWalkthroughFragment(int position) {
        return (WalkthroughFragment) mSparseArray.get(position);
    }

    @Override
    public int getCount() {
        return NUM_OF_SCREENS;
    }
}
