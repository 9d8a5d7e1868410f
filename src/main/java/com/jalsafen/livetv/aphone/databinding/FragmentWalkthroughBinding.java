/*
 * Exposes the walkthrough page's content text, header text and header image as typed fields, and
 * provides static factories for instances. Each inflate overload ends in DataBindingUtil.inflate
 * with R.layout.fragment_walkthrough, and each bind overload ends in the library's bind with the
 * same layout. Both kinds cast the result to this type. Overloads without a component use
 * DataBindingUtil's default, so the shorter forms simply delegate to the longer ones.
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
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class FragmentWalkthroughBinding extends ViewDataBinding {
  @NonNull
  public final TextView walkthroughContent;

  @NonNull
  public final TextView walkthroughHeader;

  @NonNull
  public final ImageView walkthroughHeaderImg;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The subclass passes
   * 0.
   */
  protected FragmentWalkthroughBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView walkthroughContent, TextView walkthroughHeader, ImageView walkthroughHeaderImg) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the views already cast, and this constructor only stores them in the
    // final fields.
    this.walkthroughContent = walkthroughContent;
    this.walkthroughHeader = walkthroughHeader;
    this.walkthroughHeaderImg = walkthroughHeaderImg;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and ends in the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return a detached view with no parent's layout params applied.
    return (FragmentWalkthroughBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_walkthrough, null, false, component);
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the view is added to root during inflation.
    return (FragmentWalkthroughBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_walkthrough, root, attachToRoot, component);
  }

  public static FragmentWalkthroughBinding bind(@NonNull View view) {
    // This binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWalkthroughBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from fragment_walkthrough.
    return (FragmentWalkthroughBinding)bind(component, view, R.layout.fragment_walkthrough);
  }
}
