/*
 * Declares typed handles for the leaderboard layout: a toolbar wrapper, the included toolbar's
 * binding, a tab layout and a view pager. It also provides static inflate and bind entry points
 * keyed to R.layout.activity_leader_board. The constructor stores the handles and registers the
 * toolbar binding as contained, so its rebind requests flow through this binding. Every inflate
 * overload ends in DataBindingUtil.inflate, and every bind overload ends in ViewDataBinding.bind,
 * each cast to this type.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBarTopWrapper;

  /**
   * A binding object for the included toolbar layout rather than a view. The toolbar's views are
   * reached through its fields.
   */
  @NonNull
  public final ToolbarBinding actionBarWrapper;

  @NonNull
  public final TabLayout leaderboardTabs;

  @NonNull
  public final ViewPager leaderboardViewpager;

  /**
   * A subclass must pass the four views in this order, matching each type.
   */
  protected ActivityLeaderBoardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actionBarTopWrapper, ToolbarBinding actionBarWrapper, TabLayout leaderboardTabs, ViewPager leaderboardViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTopWrapper = actionBarTopWrapper;
    this.actionBarWrapper = actionBarWrapper;
    // Makes this binding the toolbar binding's container, so the toolbar does not schedule rebinds
    // on its own.
    setContainedBinding(this.actionBarWrapper);
    this.leaderboardTabs = leaderboardTabs;
    this.leaderboardViewpager = leaderboardViewpager;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the registered default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the root gets no layout params from a container.
    return (ActivityLeaderBoardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_leader_board, null, false, component);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLeaderBoardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_leader_board, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout. An existing binding on it is returned rather
   * than rebuilt.
   */
  public static ActivityLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLeaderBoardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the concrete class, so the cast holds only for views of this layout.
    return (ActivityLeaderBoardBinding)bind(component, view, R.layout.activity_leader_board);
  }
}
