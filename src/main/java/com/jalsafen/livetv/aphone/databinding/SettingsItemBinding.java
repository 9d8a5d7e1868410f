/*
 * Typed access to the name text view of the settings_item layout, created either by inflating the
 * layout or by binding an existing view. Each overload without a component falls back to
 * DataBindingUtil.getDefaultComponent. The no-parent inflate forms pass null and false, so the
 * view comes back unattached.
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

public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsItemName;

  /**
   * A subclass supplies the located text view and the count of observed local fields, both fixed
   * at construction.
   */
  protected SettingsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView settingsItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsItemName = settingsItemName;
  }

  /**
   * Shortest form: default component, no parent, not attached; it delegates in two steps down to
   * DataBindingUtil.inflate.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SettingsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_item, null, false, component);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (SettingsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_item, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated settings_item view using the default component.
   */
  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
  }
}
