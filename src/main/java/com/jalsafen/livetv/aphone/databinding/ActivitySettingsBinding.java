/*
 * Holds the settings screen's views for a subclass. The constructor stores each view it is given
 * and registers the toolbar binding as contained. The static inflate and bind overloads create the
 * binding, or attach it to an existing view, for layout activity_settings through DataBindingUtil.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.nielsenplayer.view.settings.NielsenSettingsLayout;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBarTopWrapper;

  @NonNull
  public final ToolbarBinding actionBarWrapper;

  @NonNull
  public final ListView settingsListView;

  @NonNull
  public final TextView settingsLogOut;

  @NonNull
  public final NielsenSettingsLayout settingsNielsen;

  protected ActivitySettingsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout actionBarTopWrapper, ToolbarBinding actionBarWrapper,
      ListView settingsListView, TextView settingsLogOut, NielsenSettingsLayout settingsNielsen) {
    // localFieldCount sizes the base class's tracking of observed fields;
    // ActivitySettingsBindingImpl passes 1 for the toolbar.
    super(bindingComponent, root, localFieldCount);
    this.actionBarTopWrapper = actionBarTopWrapper;
    this.actionBarWrapper = actionBarWrapper;
    // Registering the included toolbar binding ties it to this binding for rebinding and
    // lifecycle. It must come after the assignment because it reads the field.
    setContainedBinding(this.actionBarWrapper);
    this.settingsListView = settingsListView;
    this.settingsLogOut = settingsLogOut;
    this.settingsNielsen = settingsNielsen;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return  DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return  DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, null, false, bindingComponent);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view already inflated from activity_settings; the cast relies on that layout
    // id.
    return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
  }
}
