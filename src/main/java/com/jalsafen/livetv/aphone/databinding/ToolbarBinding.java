/*
 * Typed access to the eight views of the toolbar layout, among them the back and hamburger nav
 * buttons, the title, and the points text views inside their wrapper. The static overloads fill in
 * the default DataBindingComponent and, for the short inflate forms, a null parent with no
 * attachment. They then pass R.layout.toolbar to DataBindingUtil.inflate or ViewDataBinding.bind
 * and cast the result to this type. A subclass builds the binding through the protected
 * constructor, the only place the final view fields are assigned.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarMoreIc;

  @NonNull
  public final ImageButton toolbarNavBack;

  @NonNull
  public final ImageButton toolbarNavHamburger;

  @NonNull
  public final RelativeLayout toolbarParent;

  @NonNull
  public final TextView toolbarPoints;

  @NonNull
  public final TextView toolbarPointsTxt;

  @NonNull
  public final LinearLayout toolbarPointsWrapper;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The views are positional and use only four view types, so a subclass that swaps two of the
   * same type, such as the two ImageButtons or the three TextViews, still compiles but fills the
   * wrong fields.
   */
  protected ToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView toolbarMoreIc, ImageButton toolbarNavBack, ImageButton toolbarNavHamburger, RelativeLayout toolbarParent, TextView toolbarPoints, TextView toolbarPointsTxt, LinearLayout toolbarPointsWrapper, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarMoreIc = toolbarMoreIc;
    this.toolbarNavBack = toolbarNavBack;
    this.toolbarNavHamburger = toolbarNavHamburger;
    this.toolbarParent = toolbarParent;
    this.toolbarPoints = toolbarPoints;
    this.toolbarPointsTxt = toolbarPointsTxt;
    this.toolbarPointsWrapper = toolbarPointsWrapper;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.toolbar, null, false, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only when the binding DataBindingUtil creates for R.layout.toolbar is a
    // ToolbarBinding.
    return (ToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
