/*
 * Gives typed access to the views of the coachmark layout. The abstract class holds one final
 * field per view with an id, each filled once by its constructor. The static inflate and bind
 * overloads go through DataBindingUtil, which builds the concrete ActivityCoachmarkBindingImpl for
 * this layout and casts it back to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

/**
 * Only the fields are declared here; the font bindings and the dirty-flag handling live in the
 * subclass.
 */
public abstract class ActivityCoachmarkBinding extends ViewDataBinding {
  /**
   * All thirteen view fields are final and marked non-null, so they can be read straight after
   * inflate or bind without checks.
   */
  @NonNull
  public final ImageView coachmark1;

  @NonNull
  public final RelativeLayout coachmark123ParentWrapper;

  @NonNull
  public final LinearLayout coachmark1Text;

  @NonNull
  public final TextView coachmark3;

  @NonNull
  public final LinearLayout coachmark3Text;

  @NonNull
  public final RelativeLayout coachmark3Wrapper;

  @NonNull
  public final LinearLayout coachmark4Wrapper;

  @NonNull
  public final LinearLayout coachmark5Text;

  @NonNull
  public final LinearLayout coachmark5Wrapper;

  @NonNull
  public final RelativeLayout coachmarkParentWrapper;

  @NonNull
  public final TextView coachmarkSkip;

  @NonNull
  public final TextView coachmarkTweetBtn;

  @NonNull
  public final TextView coachmarkTweetText;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is the number of
   * observable slots the base class sets up, and the subclass passes 0.
   */
  protected ActivityCoachmarkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView coachmark1, RelativeLayout coachmark123ParentWrapper, LinearLayout coachmark1Text, TextView coachmark3, LinearLayout coachmark3Text, RelativeLayout coachmark3Wrapper, LinearLayout coachmark4Wrapper, LinearLayout coachmark5Text, LinearLayout coachmark5Wrapper, RelativeLayout coachmarkParentWrapper, TextView coachmarkSkip, TextView coachmarkTweetBtn, TextView coachmarkTweetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachmark1 = coachmark1;
    this.coachmark123ParentWrapper = coachmark123ParentWrapper;
    this.coachmark1Text = coachmark1Text;
    this.coachmark3 = coachmark3;
    this.coachmark3Text = coachmark3Text;
    this.coachmark3Wrapper = coachmark3Wrapper;
    this.coachmark4Wrapper = coachmark4Wrapper;
    this.coachmark5Text = coachmark5Text;
    this.coachmark5Wrapper = coachmark5Wrapper;
    this.coachmarkParentWrapper = coachmarkParentWrapper;
    this.coachmarkSkip = coachmarkSkip;
    this.coachmarkTweetBtn = coachmarkTweetBtn;
    this.coachmarkTweetText = coachmarkTweetText;
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a parent or set it as content.
    return (ActivityCoachmarkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coachmark, null, false, component);
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root, attachToRoot true adds the inflated views to it, while false only uses
    // root for layout parameters.
    return (ActivityCoachmarkBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_coachmark, root, attachToRoot, component);
  }

  public static ActivityCoachmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCoachmarkBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses ViewDataBinding's protected bind with the layout id, for a view already inflated from
    // this layout; the result is cast to this type.
    return (ActivityCoachmarkBinding)bind(component, view, R.layout.activity_coachmark);
  }
}
