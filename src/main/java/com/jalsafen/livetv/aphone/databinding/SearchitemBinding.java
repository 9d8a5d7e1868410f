/*
 * Typed access to the image and text views of the searchitem layout. The inflate and bind
 * overloads supply the default DataBindingComponent when none is given and, in the short inflate
 * forms, inflate with no parent and without attaching. The result from DataBindingUtil or
 * ViewDataBinding.bind is cast to this type.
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

public abstract class SearchitemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchitem;

  @NonNull
  public final TextView tvSearchitem;

  /**
   * Views are positional: a subclass passes the image view before the text view, and each is
   * stored once in its final field.
   */
  protected SearchitemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSearchitem, TextView tvSearchitem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchitem = ivSearchitem;
    this.tvSearchitem = tvSearchitem;
  }

  @NonNull
  public static SearchitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SearchitemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.searchitem, null, false, component);
  }

  @NonNull
  public static SearchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static SearchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SearchitemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.searchitem, root, attachToRoot, component);
  }

  public static SearchitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used for a view inflated elsewhere; the layout id tells ViewDataBinding.bind which binding to
   * produce.
   */
  public static SearchitemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SearchitemBinding)bind(component, view, R.layout.searchitem);
  }
}
