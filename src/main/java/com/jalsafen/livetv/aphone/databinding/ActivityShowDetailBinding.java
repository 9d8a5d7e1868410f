/*
 * Holds the show detail screen's views for a subclass. The constructor stores each view it is
 * handed in a public final field, and the static inflate and bind overloads create the binding, or
 * attach it to an existing view, for layout activity_show_detail through DataBindingUtil. Unlike
 * the settings binding, the constructor registers no contained binding. The fields are plain
 * platform views plus the app's own CustomViewPager and ExpandableHeightGridView types.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.custom.CustomViewPager;
import com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView;

public abstract class ActivityShowDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailMatchShowEpisodes;

  @NonNull
  public final TextView detailMatchShowRating;

  @NonNull
  public final TextView detailMatchShowSeason;

  @NonNull
  public final ProgressBar detailProgress;

  @NonNull
  public final LinearLayout detailRatingsWrapper;

  /**
   * NestedScrollView comes from the support library, as do the annotations, so this class needs
   * that dependency.
   */
  @NonNull
  public final NestedScrollView detailScrollView;

  /**
   * Both separators are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View detailSeparator1;

  @NonNull
  public final View detailSeparator2;

  @NonNull
  public final TextView detailShowDesc;

  @NonNull
  public final TextView detailShowGenre;

  @NonNull
  public final ImageView detailShowImage;

  /**
   * Declared as the app's CustomViewPager, so callers get that type directly without casting.
   */
  @NonNull
  public final CustomViewPager detailTweetsViewpager;

  @NonNull
  public final ImageView detailViewpagerBack;

  @NonNull
  public final LinearLayout detailViewpagerDirections;

  @NonNull
  public final ImageView detailViewpagerForward;

  @NonNull
  public final TextView detailViewpagerTitle;

  @NonNull
  public final LinearLayout detailsAdWatchContainer;

  @NonNull
  public final ImageView detailsClose;

  @NonNull
  public final TextView detailsCollapse;

  @NonNull
  public final TextView detailsCommercialBreakCountdown;

  @NonNull
  public final TextView detailsCommercialBreakTxt;

  @NonNull
  public final TextView detailsCountdownText;

  @NonNull
  public final ImageView detailsExpand;

  @NonNull
  public final ImageView detailsFb;

  @NonNull
  public final ImageView detailsImdb;

  @NonNull
  public final TextView detailsLaunchAds;

  @NonNull
  public final TextView detailsLaunchAdsBtn;

  @NonNull
  public final ImageView detailsPause;

  @NonNull
  public final TextView detailsPlayPpqBtn;

  /**
   * Typed as ExpandableHeightGridView, the same type the search binding casts its grid slot to.
   */
  @NonNull
  public final ExpandableHeightGridView detailsPopularGridview;

  @NonNull
  public final TextView detailsPopularShowHeader;

  @NonNull
  public final LinearLayout detailsPpqContainer;

  @NonNull
  public final TextView detailsShowName;

  @NonNull
  public final LinearLayout detailsSocialWrapper;

  @NonNull
  public final LinearLayout detailsTopDrawer;

  @NonNull
  public final LinearLayout detailsTopLevel1;

  @NonNull
  public final LinearLayout detailsTopLevel2;

  @NonNull
  public final TextView detailsTweetBtn;

  @NonNull
  public final LinearLayout detailsTwitterContainer;

  @NonNull
  public final TextView detailsWatchadsBtn;

  @NonNull
  public final ImageView detailsWiki;

  /**
   * Seventeen parameters are TextViews and several are ImageViews or LinearLayouts. A subclass
   * that passes two same-typed views out of order still compiles but wires the wrong view to a
   * field, so the argument order must follow this list exactly.
   */
  protected ActivityShowDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView detailMatchShowEpisodes, TextView detailMatchShowRating,
      TextView detailMatchShowSeason, ProgressBar detailProgress,
      LinearLayout detailRatingsWrapper, NestedScrollView detailScrollView, View detailSeparator1,
      View detailSeparator2, TextView detailShowDesc, TextView detailShowGenre,
      ImageView detailShowImage, CustomViewPager detailTweetsViewpager, ImageView detailViewpagerBack,
      LinearLayout detailViewpagerDirections, ImageView detailViewpagerForward,
      TextView detailViewpagerTitle, LinearLayout detailsAdWatchContainer, ImageView detailsClose,
      TextView detailsCollapse, TextView detailsCommercialBreakCountdown,
      TextView detailsCommercialBreakTxt, TextView detailsCountdownText, ImageView detailsExpand,
      ImageView detailsFb, ImageView detailsImdb, TextView detailsLaunchAds,
      TextView detailsLaunchAdsBtn, ImageView detailsPause, TextView detailsPlayPpqBtn,
      ExpandableHeightGridView detailsPopularGridview, TextView detailsPopularShowHeader,
      LinearLayout detailsPpqContainer, TextView detailsShowName, LinearLayout detailsSocialWrapper,
      LinearLayout detailsTopDrawer, LinearLayout detailsTopLevel1, LinearLayout detailsTopLevel2,
      TextView detailsTweetBtn, LinearLayout detailsTwitterContainer, TextView detailsWatchadsBtn,
      ImageView detailsWiki) {
    // localFieldCount goes straight to ViewDataBinding; the subclass decides how many observed
    // fields it tracks.
    super(bindingComponent, root, localFieldCount);
    this.detailMatchShowEpisodes = detailMatchShowEpisodes;
    this.detailMatchShowRating = detailMatchShowRating;
    this.detailMatchShowSeason = detailMatchShowSeason;
    this.detailProgress = detailProgress;
    this.detailRatingsWrapper = detailRatingsWrapper;
    this.detailScrollView = detailScrollView;
    this.detailSeparator1 = detailSeparator1;
    this.detailSeparator2 = detailSeparator2;
    this.detailShowDesc = detailShowDesc;
    this.detailShowGenre = detailShowGenre;
    this.detailShowImage = detailShowImage;
    this.detailTweetsViewpager = detailTweetsViewpager;
    this.detailViewpagerBack = detailViewpagerBack;
    this.detailViewpagerDirections = detailViewpagerDirections;
    this.detailViewpagerForward = detailViewpagerForward;
    this.detailViewpagerTitle = detailViewpagerTitle;
    this.detailsAdWatchContainer = detailsAdWatchContainer;
    this.detailsClose = detailsClose;
    this.detailsCollapse = detailsCollapse;
    this.detailsCommercialBreakCountdown = detailsCommercialBreakCountdown;
    this.detailsCommercialBreakTxt = detailsCommercialBreakTxt;
    this.detailsCountdownText = detailsCountdownText;
    this.detailsExpand = detailsExpand;
    this.detailsFb = detailsFb;
    this.detailsImdb = detailsImdb;
    this.detailsLaunchAds = detailsLaunchAds;
    this.detailsLaunchAdsBtn = detailsLaunchAdsBtn;
    this.detailsPause = detailsPause;
    this.detailsPlayPpqBtn = detailsPlayPpqBtn;
    this.detailsPopularGridview = detailsPopularGridview;
    this.detailsPopularShowHeader = detailsPopularShowHeader;
    this.detailsPpqContainer = detailsPpqContainer;
    this.detailsShowName = detailsShowName;
    this.detailsSocialWrapper = detailsSocialWrapper;
    this.detailsTopDrawer = detailsTopDrawer;
    this.detailsTopLevel1 = detailsTopLevel1;
    this.detailsTopLevel2 = detailsTopLevel2;
    this.detailsTweetBtn = detailsTweetBtn;
    this.detailsTwitterContainer = detailsTwitterContainer;
    this.detailsWatchadsBtn = detailsWatchadsBtn;
    this.detailsWiki = detailsWiki;
  }

  @NonNull
  public static ActivityShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
    // counterpart.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated view is added to root. With a root but false, root
    // only supplies layout parameters for the inflated layout's root.
    return  DataBindingUtil.<ActivityShowDetailBinding>inflate(inflater, R.layout.activity_show_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the root's XML layout parameters have nothing to resolve against, and the
    // caller adds the returned root view itself.
    return  DataBindingUtil.<ActivityShowDetailBinding>inflate(inflater, R.layout.activity_show_detail, null, false, bindingComponent);
  }

  public static ActivityShowDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from activity_show_detail; the cast to this type relies on that
    // layout id matching.
    return (ActivityShowDetailBinding)bind(bindingComponent, view, R.layout.activity_show_detail);
  }
}
