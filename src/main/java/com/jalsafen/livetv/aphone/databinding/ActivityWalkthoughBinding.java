/*
 * Declares the typed holder for the activity_walkthough layout, exposing its view pager, page
 * indicator, two buttons and bottom container as final fields set once by the subclass
 * constructor. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_walkthough and a cast to this type, while the bind overloads wrap an existing
 * view. The overloads without a component use DataBindingUtil.getDefaultComponent(). No included
 * binding is held, so nothing is passed to setContainedBinding.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.utils.CirclePageIndicator;

public abstract class ActivityWalkthoughBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout walkthroughBottomWrapper;

  @NonNull
  public final CirclePageIndicator walkthroughIndicator;

  @NonNull
  public final Button walkthroughLogin;

  @NonNull
  public final Button walkthroughSignup;

  @NonNull
  public final ViewPager walkthroughViewpager;

  /**
   * Receives views the subclass has already found; the subclass passes 0 for _localFieldCount
   * because this layout observes no field.
   */
  protected ActivityWalkthoughBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout walkthroughBottomWrapper,
      CirclePageIndicator walkthroughIndicator, Button walkthroughLogin, Button walkthroughSignup,
      ViewPager walkthroughViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walkthroughBottomWrapper = walkthroughBottomWrapper;
    this.walkthroughIndicator = walkthroughIndicator;
    this.walkthroughLogin = walkthroughLogin;
    this.walkthroughSignup = walkthroughSignup;
    this.walkthroughViewpager = walkthroughViewpager;
  }

  @NonNull
  public static ActivityWalkthoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalkthoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates the tree detached from any parent, so the caller must attach the root itself.
    return (ActivityWalkthoughBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_walkthough, null, false, component);
  }

  @NonNull
  public static ActivityWalkthoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalkthoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params for the
    // inflated view.
    return (ActivityWalkthoughBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_walkthough, root, attachToRoot, component);
  }

  public static ActivityWalkthoughBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_walkthough rather than building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWalkthoughBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityWalkthoughBinding)bind(component, view, R.layout.activity_walkthough);
  }
}
