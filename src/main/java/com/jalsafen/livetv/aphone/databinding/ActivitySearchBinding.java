/*
 * Typed handle on the search screen layout: a search text field with a clear icon, movie and
 * TV-show text views with border views, a list and a grid for results, a progress bar and an
 * included toolbar. As with the other bindings, inflate creates the views from
 * R.layout.activity_search and bind wraps an existing hierarchy, using DataBindingUtil's default
 * component when none is passed. The toolbar is the only field that is a binding rather than a
 * view. The constructor registers it as a child contained in this binding.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBarTopWrapper;
    /**
     * Child binding for the included toolbar layout; its views are reached through this object,
     * not through direct fields here.
     */
    @NonNull
    public final ToolbarBinding actionBarWrapper;
    @NonNull
    public final ImageView loginMailImg;
    @NonNull
    public final ListView lvSearch;
    @NonNull
    public final ProgressBar pbarSearch;
    @NonNull
    public final ImageView searchClearIc;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ExpandableHeightGridView searchGridview;
    @NonNull
    public final TextView searchMovies;
    @NonNull
    public final View searchMoviesBorder;
    @NonNull
    public final LinearLayout searchPopularShows;
    @NonNull
    public final View searchTvShowBorder;
    @NonNull
    public final TextView searchTvShows;
    @NonNull
    public final LinearLayout searchWrapper;
    /**
     * Argument order must match what the subclass passes from its mapped slot array; a swap of two
     * same-typed views, such as the two border views, would not be caught by the compiler.
     */
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout actionBarTopWrapper
        , ToolbarBinding actionBarWrapper
        , ImageView loginMailImg
        , ListView lvSearch
        , ProgressBar pbarSearch
        , ImageView searchClearIc
        , EditText searchEditText
        , ExpandableHeightGridView searchGridview
        , TextView searchMovies
        , View searchMoviesBorder
        , LinearLayout searchPopularShows
        , View searchTvShowBorder
        , TextView searchTvShows
        , LinearLayout searchWrapper
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarTopWrapper = actionBarTopWrapper;
        this.actionBarWrapper = actionBarWrapper;
        // This must follow the assignment above. It marks the toolbar binding as contained in this
        // one, so the toolbar belongs to this binding's rebind cycle.
        setContainedBinding(this.actionBarWrapper);
        this.loginMailImg = loginMailImg;
        this.lvSearch = lvSearch;
        this.pbarSearch = pbarSearch;
        this.searchClearIc = searchClearIc;
        this.searchEditText = searchEditText;
        this.searchGridview = searchGridview;
        this.searchMovies = searchMovies;
        this.searchMoviesBorder = searchMoviesBorder;
        this.searchPopularShows = searchPopularShows;
        this.searchTvShowBorder = searchTvShowBorder;
        this.searchTvShows = searchTvShows;
        this.searchWrapper = searchWrapper;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the views stay
        // detached.
        return (ActivitySearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view gets no container layout parameters until the
        // caller adds it somewhere.
        return (ActivitySearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search, null, false, bindingComponent);
    }
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class the library builds for view, so view should
        // come from activity_search.
        return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
    }
}
