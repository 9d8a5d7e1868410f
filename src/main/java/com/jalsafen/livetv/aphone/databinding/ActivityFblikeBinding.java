/*
 * Declares typed handles for the three views of the activity_fblike layout, plus static entry
 * points that return a binding for it. Every inflate overload ends in DataBindingUtil.inflate with
 * that layout id, and every bind overload ends in ViewDataBinding.bind with the same id. Each
 * entry point casts the result to this type. A concrete subclass supplies the three views through
 * the protected constructor, which stores them in final public fields.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityFblikeBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertIvClosebtn;

  @NonNull
  public final Button likeView;

  @NonNull
  public final FrameLayout parentWrapper;

  /**
   * A subclass must pass the views in this parameter order. Swapping two arguments of the same
   * type would compile but bind the wrong view to a field.
   */
  protected ActivityFblikeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView alertIvClosebtn, Button likeView, FrameLayout parentWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIvClosebtn = alertIvClosebtn;
    this.likeView = likeView;
    this.parentWrapper = parentWrapper;
  }

  @NonNull
  public static ActivityFblikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, which may
    // be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFblikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates the layout detached, so its root gets no
    // layout params from a container.
    return (ActivityFblikeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fblike, null, false, component);
  }

  @NonNull
  public static ActivityFblikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFblikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityFblikeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_fblike, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout. If a binding is already stored on the view's
   * root, that binding is returned instead of a new one.
   */
  public static ActivityFblikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFblikeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id decides which concrete binding class the library builds, so the cast holds
    // only for views of this layout.
    return (ActivityFblikeBinding)bind(component, view, R.layout.activity_fblike);
  }
}
