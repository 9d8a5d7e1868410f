/*
 * Exposes the views of the leaderboard explanation overlay layout as typed fields, and provides
 * static factories that either inflate that layout or attach to a copy that is already inflated.
 * Every factory ends in DataBindingUtil with R.layout.layout_leaderboard_explanation_overlay. The
 * library returns the concrete subclass for that layout, and that subclass fills the three fields
 * through the protected constructor. Overloads that take no DataBindingComponent fetch the default
 * component and delegate. Callers therefore choose only between inflating detached, inflating into
 * a parent, or binding an existing view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class LayoutLeaderboardExplanationOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView lbPopupCta;

  @NonNull
  public final LinearLayout popupBackground;

  @NonNull
  public final RelativeLayout popupWrapper;

  /**
   * Only the concrete subclass calls this. _localFieldCount is the number of observable fields
   * that subclass tracks, and the three view arguments must be the instances found in the tree
   * rooted at _root.
   */
  protected LayoutLeaderboardExplanationOverlayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView lbPopupCta, LinearLayout popupBackground, RelativeLayout popupWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbPopupCta = lbPopupCta;
    this.popupBackground = popupBackground;
    this.popupWrapper = popupWrapper;
  }

  @NonNull
  public static LayoutLeaderboardExplanationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The returned root gets no layout params from
    // a container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLeaderboardExplanationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutLeaderboardExplanationOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_leaderboard_explanation_overlay, null, false, component);
  }

  @NonNull
  public static LayoutLeaderboardExplanationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLeaderboardExplanationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, inflation adds the new root to root. The cast holds because the
    // library maps this layout id to a subclass of this type.
    return (LayoutLeaderboardExplanationOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_leaderboard_explanation_overlay, root, attachToRoot, component);
  }

  public static LayoutLeaderboardExplanationOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLeaderboardExplanationOverlayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must already be the root of this layout. A binding is built around it and nothing new
    // is inflated.
    return (LayoutLeaderboardExplanationOverlayBinding)bind(component, view, R.layout.layout_leaderboard_explanation_overlay);
  }
}
