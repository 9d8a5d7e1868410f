/*
 * Declares the typed view holder for the activity_twitter layout, with each view it exposes held
 * in a final field that the subclass constructor sets once. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_twitter and casts the result to this type. The
 * bind overloads wrap a view that was already inflated. Overloads without a DataBindingComponent
 * pass DataBindingUtil.getDefaultComponent(), so callers only supply one when they need their own
 * adapters. The included toolbar is exposed as a ToolbarBinding rather than as a plain view.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityTwitterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBarTopWrapper;

  /**
   * Binding of the included toolbar layout, not a View; the constructor registers it as a
   * contained binding.
   */
  @NonNull
  public final ToolbarBinding actionBarWrapper;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ListView listViewTwitter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout sample1Layout;

  @NonNull
  public final TextView textViewTagPerkTV;

  @NonNull
  public final TextView textViewTagShowTitle;

  @NonNull
  public final LinearLayout twitterHeader1;

  @NonNull
  public final LinearLayout twitterHeader2;

  @NonNull
  public final TextView twitterWrapper;

  /**
   * Takes views the subclass has already found in the inflated tree; _localFieldCount is how many
   * observed local fields the base class tracks for this binding.
   */
  protected ActivityTwitterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBarTopWrapper, ToolbarBinding actionBarWrapper,
      SwipeRefreshLayout activityMainSwipeRefreshLayout, ListView listViewTwitter,
      ProgressBar progressBar, RelativeLayout sample1Layout, TextView textViewTagPerkTV,
      TextView textViewTagShowTitle, LinearLayout twitterHeader1, LinearLayout twitterHeader2,
      TextView twitterWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTopWrapper = actionBarTopWrapper;
    this.actionBarWrapper = actionBarWrapper;
    // Registering the toolbar binding as contained routes its rebind requests through this binding
    // instead of scheduling them separately; it must come after the field is assigned, since it
    // registers the field's value.
    setContainedBinding(this.actionBarWrapper);
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.listViewTwitter = listViewTwitter;
    this.progressBar = progressBar;
    this.sample1Layout = sample1Layout;
    this.textViewTagPerkTV = textViewTagPerkTV;
    this.textViewTagShowTitle = textViewTagShowTitle;
    this.twitterHeader1 = twitterHeader1;
    this.twitterHeader2 = twitterHeader2;
    this.twitterWrapper = twitterWrapper;
  }

  @NonNull
  public static ActivityTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the tree is inflated detached and the caller
    // must add the root view itself.
    return (ActivityTwitterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_twitter, null, false, component);
  }

  @NonNull
  public static ActivityTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params; with
    // true, the inflated view is also added to it.
    return (ActivityTwitterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_twitter, root, attachToRoot, component);
  }

  public static ActivityTwitterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTwitterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses a view tree already inflated from activity_twitter instead of creating a new one.
    return (ActivityTwitterBinding)bind(component, view, R.layout.activity_twitter);
  }
}
