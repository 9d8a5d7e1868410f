/*
 * Exposes the single text view of the popup list item layout as a typed field. Static factories
 * inflate R.layout.popup_listview_item_layout or bind an existing copy of it. Overloads without a
 * DataBindingComponent fetch the default one and delegate, so each path reaches DataBindingUtil or
 * the inherited bind with this layout id. The concrete subclass returned by the library fills the
 * field through the protected constructor.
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

public abstract class PopupListviewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupTextview;

  /**
   * Only the concrete subclass calls this, passing the text view found under _root.
   */
  protected PopupListviewItemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView popupTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupTextview = popupTextview;
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent is given and the root is not attached, so the caller places
    // it.
    return (PopupListviewItemLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_listview_item_layout, null, false, component);
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupListviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the new root is added to root during inflation. The cast depends
    // on this layout id mapping to a subclass of this type.
    return (PopupListviewItemLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_listview_item_layout, root, attachToRoot, component);
  }

  public static PopupListviewItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupListviewItemLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a popup_listview_item_layout that is already inflated.
    return (PopupListviewItemLayoutBinding)bind(component, view, R.layout.popup_listview_item_layout);
  }
}
