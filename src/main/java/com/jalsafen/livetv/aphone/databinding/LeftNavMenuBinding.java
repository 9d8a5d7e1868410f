/*
 * Exposes the list view and the user name text of the left navigation menu layout as typed fields.
 * Static factories inflate R.layout.left_nav_menu or bind an existing copy of it. Overloads
 * without a DataBindingComponent use the default one and delegate. Every path reaches
 * DataBindingUtil or the inherited bind with the same layout id, and the concrete subclass the
 * library returns fills both fields through the protected constructor.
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
import android.widget.ListView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class LeftNavMenuBinding extends ViewDataBinding {
  @NonNull
  public final ListView leftMenuListview;

  @NonNull
  public final TextView leftMenuUserName;

  /**
   * Only the concrete subclass calls this, passing the list and text views found under _root.
   */
  protected LeftNavMenuBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ListView leftMenuListview, TextView leftMenuUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMenuListview = leftMenuListview;
    this.leftMenuUserName = leftMenuUserName;
  }

  @NonNull
  public static LeftNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation, with no parent and attachToRoot false. The caller adds the root to a
    // container later.
    return (LeftNavMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_nav_menu, null, false, component);
  }

  @NonNull
  public static LeftNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on this layout id being mapped to a subclass of this type. With attachToRoot
    // true, the root joins root during inflation.
    return (LeftNavMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_nav_menu, root, attachToRoot, component);
  }

  public static LeftNavMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LeftNavMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a left_nav_menu that is already inflated.
    return (LeftNavMenuBinding)bind(component, view, R.layout.left_nav_menu);
  }
}
