/*
 * Declares the typed view holder for the tweet row layout: eight final view fields set once in the
 * constructor, plus static factories that either inflate R.layout.twitterrow or bind a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its fuller sibling. Every path therefore ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id. A concrete subclass
 * supplies the views, and callers hold this abstract type and read the fields directly.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsafen.livetv.aphone.R;

public abstract class TwitterrowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconTwitter;
    @NonNull
    public final android.widget.ImageView imageViewRetweet;
    @NonNull
    public final android.widget.TextView textViewRetweet;
    @NonNull
    public final android.widget.TextView textViewTwitterDate;
    @NonNull
    public final android.widget.TextView textViewTwitterName;
    @NonNull
    public final android.widget.TextView textViewTwitterText;
    @NonNull
    public final android.widget.TextView textViewTwitterUsername;
    @NonNull
    public final android.widget.RelativeLayout twitterrowRetweetContainer;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track. The views are
     * stored by parameter name, so a subclass must pass them in this parameter order.
     */
    protected TwitterrowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconTwitter
        , android.widget.ImageView imageViewRetweet
        , android.widget.TextView textViewRetweet
        , android.widget.TextView textViewTwitterDate
        , android.widget.TextView textViewTwitterName
        , android.widget.TextView textViewTwitterText
        , android.widget.TextView textViewTwitterUsername
        , android.widget.RelativeLayout twitterrowRetweetContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconTwitter = iconTwitter;
        this.imageViewRetweet = imageViewRetweet;
        this.textViewRetweet = textViewRetweet;
        this.textViewTwitterDate = textViewTwitterDate;
        this.textViewTwitterName = textViewTwitterName;
        this.textViewTwitterText = textViewTwitterText;
        this.textViewTwitterUsername = textViewTwitterUsername;
        this.twitterrowRetweetContainer = twitterrowRetweetContainer;
    }

    @NonNull
    public static TwitterrowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwitterrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // A null root with attachToRoot false returns a detached view tree. The cast relies on the
        // layout id selecting this binding type.
        return (TwitterrowBinding)DataBindingUtil.inflate(inflater, R.layout.twitterrow, null, false, component);
    }

    @NonNull
    public static TwitterrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true the row is added to
        // root; otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TwitterrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (TwitterrowBinding)DataBindingUtil.inflate(inflater, R.layout.twitterrow, root, attachToRoot, bindingComponent);
    }

    public static TwitterrowBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.twitterrow instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TwitterrowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind resolves the binding for the given layout id, and the cast narrows
        // its result to this type.
        return (TwitterrowBinding)bind(bindingComponent, view, R.layout.twitterrow);
    }

}
