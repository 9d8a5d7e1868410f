/*
 * Holds the leaderboard screen's view fields and its one layout variable, the current User, and
 * creates instances from R.layout.fragment_leader_board. The static inflate and bind overloads all
 * end in the library calls for that layout and cast the result. The overloads without a component
 * use DataBindingUtil's default. setUser is abstract: the implementation in this document stores
 * the user and requests a rebind that writes the user's image, name and score into the views.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.User;

public abstract class FragmentLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final TextView lbIncreaseScoreTv;

  @NonNull
  public final RecyclerView lbRecyclerview;

  @NonNull
  public final ImageView lbUserImage;

  @NonNull
  public final TextView lbUserName;

  @NonNull
  public final TextView lbUserScore;

  /**
   * This is the bound user, null until setUser is called. The subclass reads it once per rebind
   * pass.
   */
  @Nullable
  protected User mUser;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The subclass passes
   * 0.
   */
  protected FragmentLeaderBoardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView lbIncreaseScoreTv, RecyclerView lbRecyclerview, ImageView lbUserImage, TextView lbUserName, TextView lbUserScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbIncreaseScoreTv = lbIncreaseScoreTv;
    this.lbRecyclerview = lbRecyclerview;
    this.lbUserImage = lbUserImage;
    this.lbUserName = lbUserName;
    this.lbUserScore = lbUserScore;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. A null user is accepted.
   */
  public abstract void setUser(@Nullable User user);

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and ends in the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false give back a detached view with no parent's layout params applied.
    return (FragmentLeaderBoardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_leader_board, null, false, component);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the view is added to root during inflation.
    return (FragmentLeaderBoardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_leader_board, root, attachToRoot, component);
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view) {
    // This binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from fragment_leader_board.
    return (FragmentLeaderBoardBinding)bind(component, view, R.layout.fragment_leader_board);
  }
}
