/*
 * v4 support-library twin of the framework web fragment, forwarding the same lifecycle callbacks
 * to its own PerkWebFragmentDelegate so both flavors share one implementation of view creation,
 * page loading, state saving and cleanup. configure stores the URL, token and rewards flag, and
 * the delegate loads them when onActivityCreated runs.
 */
package com.jalsafen.webview.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PerkWebSupportFragment extends Fragment {
    private final PerkWebFragmentDelegate delegate;

    public PerkWebSupportFragment() {
        delegate = new PerkWebFragmentDelegate();
    }

    /**
     * Only stores the values; calling it on a fragment already on screen takes effect at its next
     * onActivityCreated.
     */
    public void configure(@NonNull final String pageUrl, @Nullable final String accessToken, final boolean rewardsPage) {
        delegate.configure(pageUrl, accessToken, rewardsPage);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        delegate.initWebView(savedInstanceState);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        delegate.setActivity(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return delegate.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        delegate.destroyWebView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // With the activity cleared here, a later closeFragment only logs and does not pop
        // anything.
        delegate.setActivity(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        delegate.saveState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        delegate.pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();

        delegate.resumeWebView();
    }
}
