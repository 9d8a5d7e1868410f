/*
 * Gives typed access to the views of the earn-points layout, including the included toolbar as its
 * own ToolbarBinding. The constructor stores the four references and links the toolbar binding to
 * this one through setContainedBinding. The static inflate and bind overloads go through
 * DataBindingUtil with the layout id, and use the default component when none is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityEarnPerkPointsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBarTopWrapper;

  /**
   * Holds a child binding rather than a view; the toolbar's own fields, such as its title, are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding actionBarWrapper;

  @NonNull
  public final TextView earnBrowseRewards;

  @NonNull
  public final TextView earnGetPerkApps;

  protected ActivityEarnPerkPointsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBarTopWrapper, ToolbarBinding actionBarWrapper, TextView earnBrowseRewards, TextView earnGetPerkApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTopWrapper = actionBarTopWrapper;
    this.actionBarWrapper = actionBarWrapper;
    // Links the child to this binding as its container. It runs after the assignment because it
    // takes the field's value.
    setContainedBinding(this.actionBarWrapper);
    this.earnBrowseRewards = earnBrowseRewards;
    this.earnGetPerkApps = earnGetPerkApps;
  }

  @NonNull
  public static ActivityEarnPerkPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEarnPerkPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent, so the caller must attach getRoot().
    return (ActivityEarnPerkPointsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_earn_perk_points, null, false, component);
  }

  @NonNull
  public static ActivityEarnPerkPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEarnPerkPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityEarnPerkPointsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_earn_perk_points, root, attachToRoot, component);
  }

  public static ActivityEarnPerkPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEarnPerkPointsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view already inflated from this layout; the cast assumes that the binding made for
    // that view is of this type.
    return (ActivityEarnPerkPointsBinding)bind(component, view, R.layout.activity_earn_perk_points);
  }
}
