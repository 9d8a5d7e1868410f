/*
 * Gives typed access to the two text views of the connect layout, each set once by the
 * constructor. The static inflate and bind overloads create or attach a binding through
 * DataBindingUtil and fall back to the default component when none is passed.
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

public abstract class ActivityFacebookConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView fbConnectBtn;

  @NonNull
  public final TextView fbConnectClose;

  /**
   * Both views must already be found before the constructor runs, because the fields are final and
   * cannot be reassigned later.
   */
  protected ActivityFacebookConnectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView fbConnectBtn, TextView fbConnectClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbConnectBtn = fbConnectBtn;
    this.fbConnectClose = fbConnectClose;
  }

  @NonNull
  public static ActivityFacebookConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFacebookConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent, so the caller must attach getRoot() itself.
    return (ActivityFacebookConnectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_facebook_connect, null, false, component);
  }

  @NonNull
  public static ActivityFacebookConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFacebookConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot go straight to layout inflation; with attachToRoot true, the views
    // join root at once.
    return (ActivityFacebookConnectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_facebook_connect, root, attachToRoot, component);
  }

  public static ActivityFacebookConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFacebookConnectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityFacebookConnectBinding)bind(component, view, R.layout.activity_facebook_connect);
  }
}
