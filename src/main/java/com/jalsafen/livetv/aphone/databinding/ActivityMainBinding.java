/*
 * Declares typed view fields for the main activity layout: a drawer, a plain relative layout, and
 * three nested bindings for included layouts. Every static inflate and bind method resolves to a
 * library call keyed on R.layout.activity_main and casts the result to this type. Overloads that
 * take no component fall back to DataBindingUtil's default component. The class is abstract, so
 * any instance is a subclass that passes the already mapped views into the protected constructor.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LeftNavMenuBinding leftMenuWrapper;

  @NonNull
  public final Main1FragmentBinding mainWrapper;

  @NonNull
  public final RelativeLayout toolbarParentWrapper;

  @NonNull
  public final ToolbarBinding toolbarWrapper;

  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, LeftNavMenuBinding leftMenuWrapper, Main1FragmentBinding mainWrapper, RelativeLayout toolbarParentWrapper, ToolbarBinding toolbarWrapper) {
    // _localFieldCount tells the base class how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.leftMenuWrapper = leftMenuWrapper;
    // Each included binding is registered as contained, which ties its rebinding to this parent
    // binding. The drawer and the relative layout are ordinary views and need no such call.
    setContainedBinding(this.leftMenuWrapper);
    this.mainWrapper = mainWrapper;
    setContainedBinding(this.mainWrapper);
    this.toolbarParentWrapper = toolbarParentWrapper;
    this.toolbarWrapper = toolbarWrapper;
    setContainedBinding(this.toolbarWrapper);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no component given, the one-argument form uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the view comes back detached, so no parent's layout params are
    // applied to it.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the four-argument form with the default component, keeping the caller's
    // parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root as part
    // of inflating.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // This binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast to ActivityMainBinding holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
