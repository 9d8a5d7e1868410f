/*
 * Exposes the image and title views of the vertical item layout as typed fields, and offers static
 * ways to create instances of it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.custom_vertical_item. Both bind overloads end in the library's bind with that same
 * layout, and each casts the result to this type. Overloads that take no component use
 * DataBindingUtil's default one, so callers pass a component only when they need a specific one.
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

public abstract class CustomVerticalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customVerticalItemImage;

  @NonNull
  public final TextView customVerticalItemTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The subclass in
   * this document passes 0.
   */
  protected CustomVerticalItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView customVerticalItemImage, TextView customVerticalItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customVerticalItemImage = customVerticalItemImage;
    this.customVerticalItemTitle = customVerticalItemTitle;
  }

  @NonNull
  public static CustomVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and ends in the detached two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the view comes back detached, with no parent's layout params
    // applied.
    return (CustomVerticalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_vertical_item, null, false, component);
  }

  @NonNull
  public static CustomVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the view is added to root as part of
    // inflating.
    return (CustomVerticalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_vertical_item, root, attachToRoot, component);
  }

  public static CustomVerticalItemBinding bind(@NonNull View view) {
    // This binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CustomVerticalItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This works on a view that is already inflated. The cast is valid only for a view inflated
    // from custom_vertical_item.
    return (CustomVerticalItemBinding)bind(component, view, R.layout.custom_vertical_item);
  }
}
