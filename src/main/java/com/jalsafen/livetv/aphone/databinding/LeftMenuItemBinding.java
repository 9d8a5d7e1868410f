/*
 * Exposes the name text, perk text and top wrapper of the left menu item layout as typed fields.
 * Static factories inflate R.layout.left_menu_item or bind an existing view of it. Each overload
 * without a DataBindingComponent passes the default component on, so inflation always ends in
 * DataBindingUtil.inflate and binding in the inherited bind. The library supplies the concrete
 * subclass, which fills the three fields through the protected constructor.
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

public abstract class LeftMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftMenuName;

  @NonNull
  public final TextView leftMenuPerk;

  @NonNull
  public final RelativeLayout leftMenuTopWrapper;

  /**
   * Only subclasses call this. The three views must be the ones located in the same inflated tree
   * as _root.
   */
  protected LeftMenuItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView leftMenuName, TextView leftMenuPerk, RelativeLayout leftMenuTopWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMenuName = leftMenuName;
    this.leftMenuPerk = leftMenuPerk;
    this.leftMenuTopWrapper = leftMenuTopWrapper;
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return (LeftMenuItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_menu_item, null, false, component);
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the new root is added to root during inflation. The cast depends
    // on this layout id mapping to a subclass of this type.
    return (LeftMenuItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_menu_item, root, attachToRoot, component);
  }

  public static LeftMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LeftMenuItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a left_menu_item that is already inflated.
    return (LeftMenuItemBinding)bind(component, view, R.layout.left_menu_item);
  }
}
