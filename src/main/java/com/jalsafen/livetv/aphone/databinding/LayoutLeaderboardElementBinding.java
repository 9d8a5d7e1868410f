/*
 * Exposes one leaderboard row's badge, avatar image, name, rank and score views, along with the
 * row's Leaderboardlist variable. Static inflate and bind overloads all end in the library calls
 * keyed on R.layout.layout_leaderboard_element and cast the result to this type. The forms without
 * a component use DataBindingUtil's default. setLeaderboardlist is abstract: the implementation in
 * this document stores the item and requests a rebind that writes the item's values into the row's
 * views.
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
import com.jalsafen.livetv.aphone.models.leaderBoardModel.Leaderboardlist;

public abstract class LayoutLeaderboardElementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lbElementBadge;

  @NonNull
  public final ImageView lbElementImage;

  @NonNull
  public final TextView lbElementName;

  @NonNull
  public final TextView lbElementRank;

  @NonNull
  public final TextView lbElementScore;

  /**
   * This is the bound row item, null until setLeaderboardlist is called. The subclass reads it
   * once per rebind pass.
   */
  @Nullable
  protected Leaderboardlist mLeaderboardlist;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The subclass passes
   * 0.
   */
  protected LayoutLeaderboardElementBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView lbElementBadge, ImageView lbElementImage, TextView lbElementName, TextView lbElementRank, TextView lbElementScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbElementBadge = lbElementBadge;
    this.lbElementImage = lbElementImage;
    this.lbElementName = lbElementName;
    this.lbElementRank = lbElementRank;
    this.lbElementScore = lbElementScore;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind. Null is accepted.
   */
  public abstract void setLeaderboardlist(@Nullable Leaderboardlist leaderboardlist);

  @NonNull
  public static LayoutLeaderboardElementBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and ends in the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLeaderboardElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return a detached view with no parent's layout params applied.
    return (LayoutLeaderboardElementBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_leaderboard_element, null, false, component);
  }

  @NonNull
  public static LayoutLeaderboardElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLeaderboardElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the row view is added to root during
    // inflation.
    return (LayoutLeaderboardElementBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_leaderboard_element, root, attachToRoot, component);
  }

  public static LayoutLeaderboardElementBinding bind(@NonNull View view) {
    // This binds an existing row view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLeaderboardElementBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from layout_leaderboard_element.
    return (LayoutLeaderboardElementBinding)bind(component, view, R.layout.layout_leaderboard_element);
  }
}
