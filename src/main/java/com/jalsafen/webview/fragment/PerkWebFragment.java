/*
 * Framework Fragment that shows a rewards web page by forwarding each lifecycle callback to its
 * own PerkWebFragmentDelegate, where all of its state lives. The controller calls configure on an
 * instance before it is shown. The URL loads in onActivityCreated, after onCreateView has built
 * the web view, and onSaveInstanceState writes the configuration so a recreated instance can
 * restore it.
 */
package com.jalsafen.webview.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PerkWebFragment extends Fragment {
    private final PerkWebFragmentDelegate delegate;

    /**
     * The system recreates fragments through this no-arg constructor, so each instance starts with
     * an empty delegate.
     */
    public PerkWebFragment() {
        delegate = new PerkWebFragmentDelegate();
    }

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
        // The delegate destroys the web view here and sends the page-closed broadcast.
        super.onDestroyView();

        delegate.destroyWebView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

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
