/*
 * Declares typed handles for the invite-friends layout, including the binding of an included
 * toolbar layout, plus static inflate and bind entry points keyed to
 * R.layout.activity_invite_friends. The constructor stores the four handles and registers the
 * toolbar binding as contained in this one. Every inflate overload ends in
 * DataBindingUtil.inflate, and every bind overload ends in ViewDataBinding.bind, each cast to this
 * type.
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

public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBarTopWrapper;

  /**
   * A binding object, not a view: the included toolbar layout's own binding, whose views are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding actionBarWrapper;

  @NonNull
  public final TextView inviteFriendsBtn;

  @NonNull
  public final TextView inviteFriendsText;

  /**
   * A subclass must keep this argument order. The two TextView parameters are the same type, so
   * swapping them would compile silently.
   */
  protected ActivityInviteFriendsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBarTopWrapper, ToolbarBinding actionBarWrapper, TextView inviteFriendsBtn, TextView inviteFriendsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTopWrapper = actionBarTopWrapper;
    this.actionBarWrapper = actionBarWrapper;
    // Marks this binding as the toolbar binding's container, so rebind requests from the toolbar
    // are routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.actionBarWrapper);
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.inviteFriendsText = inviteFriendsText;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the registered default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return (ActivityInviteFriendsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invite_friends, null, false, component);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityInviteFriendsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_invite_friends, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout. If a binding already exists on that view, it is
   * returned.
   */
  public static ActivityInviteFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInviteFriendsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the concrete class, so the cast holds only for this layout.
    return (ActivityInviteFriendsBinding)bind(component, view, R.layout.activity_invite_friends);
  }
}
