/*
 * Declares the typed holder for the custom_horizontal_item layout, with an image view, two text
 * views and a LinearLayout held in final fields. The inflate overloads call
 * DataBindingUtil.inflate with R.layout.custom_horizontal_item and cast the result; the bind
 * overloads attach to a view already inflated from that layout. When no DataBindingComponent is
 * given, DataBindingUtil.getDefaultComponent() is used. No included binding is registered.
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
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class CustomHorizontalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customHorizontalItemImage;

  @NonNull
  public final TextView customHorizontalItemName;

  @NonNull
  public final TextView customHorizontalItemTiming;

  @NonNull
  public final LinearLayout qq;

  /**
   * All four views are supplied by the subclass after it maps the inflated tree; the fields are
   * final, so each stays fixed for the life of the binding.
   */
  protected CustomHorizontalItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView customHorizontalItemImage,
      TextView customHorizontalItemName, TextView customHorizontalItemTiming, LinearLayout qq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customHorizontalItemImage = customHorizontalItemImage;
    this.customHorizontalItemName = customHorizontalItemName;
    this.customHorizontalItemTiming = customHorizontalItemTiming;
    this.qq = qq;
  }

  @NonNull
  public static CustomHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the item is inflated detached and the caller
    // must add it.
    return (CustomHorizontalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_horizontal_item, null, false, component);
  }

  @NonNull
  public static CustomHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CustomHorizontalItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_horizontal_item, root, attachToRoot, component);
  }

  public static CustomHorizontalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CustomHorizontalItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from custom_horizontal_item instead of inflating a new one.
    return (CustomHorizontalItemBinding)bind(component, view, R.layout.custom_horizontal_item);
  }
}
