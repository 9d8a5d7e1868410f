/*
 * Exposes the featured and popular headers and their recycler views from the main fragment layout
 * as typed fields. Static factories inflate R.layout.main1_fragment or bind an existing copy of
 * it. Overloads lacking a DataBindingComponent take the default one and delegate. Inflation
 * therefore always ends in DataBindingUtil.inflate and binding in the inherited bind. The concrete
 * subclass chosen by the library fills all four fields through the protected constructor.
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
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class Main1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainFeaturedHeader;

  @NonNull
  public final RecyclerView mainFeaturedRecyclerview;

  @NonNull
  public final TextView mainPopularHeader;

  @NonNull
  public final RecyclerView mainPopularRecyclerview;

  /**
   * Only the concrete subclass calls this. The four views must come from the tree rooted at _root,
   * and each header is passed alongside its own list.
   */
  protected Main1FragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView mainFeaturedHeader, RecyclerView mainFeaturedRecyclerview, TextView mainPopularHeader, RecyclerView mainPopularRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFeaturedHeader = mainFeaturedHeader;
    this.mainFeaturedRecyclerview = mainFeaturedRecyclerview;
    this.mainPopularHeader = mainPopularHeader;
    this.mainPopularRecyclerview = mainPopularRecyclerview;
  }

  @NonNull
  public static Main1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Main1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the returned root carries no container
    // layout params until the caller adds it.
    return (Main1FragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main1_fragment, null, false, component);
  }

  @NonNull
  public static Main1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Main1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new root is added to root during inflation. The cast holds
    // because this layout id maps to a subclass of this type.
    return (Main1FragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main1_fragment, root, attachToRoot, component);
  }

  public static Main1FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Main1FragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a main1_fragment that is already inflated.
    return (Main1FragmentBinding)bind(component, view, R.layout.main1_fragment);
  }
}
