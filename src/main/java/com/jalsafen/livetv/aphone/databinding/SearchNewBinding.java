/*
 * Typed access to the views of the search_new layout. Every inflate and bind overload fills in
 * what the caller left out: the default DataBindingComponent and, for the short inflate forms, no
 * parent and no attachment. It then hands R.layout.search_new to DataBindingUtil or
 * ViewDataBinding.bind and casts the result, so the binding created for that layout must be of
 * this type.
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
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class SearchNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchNewText;

  /**
   * Called by a subclass once the views are located; the text view passed in is kept in the final
   * field for the binding's whole lifetime.
   */
  protected SearchNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView searchNewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchNewText = searchNewText;
  }

  @NonNull
  public static SearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SearchNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_new, null, false, component);
  }

  @NonNull
  public static SearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SearchNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_new, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from search_new instead of inflating a new one.
   */
  public static SearchNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SearchNewBinding)bind(component, view, R.layout.search_new);
  }
}
