/*
 * Exposes the settings text view of the left menu footer layout as a typed field. Static factories
 * inflate R.layout.left_menu_footer or bind to an existing view of it. Overloads that lack a
 * DataBindingComponent look up the default one and delegate. All inflation therefore ends in
 * DataBindingUtil.inflate, and all binding ends in the inherited bind with this layout id. The
 * library picks the concrete subclass, which fills the field.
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

public abstract class LeftMenuFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftMenuSettings;

  /**
   * Only the concrete subclass calls this, passing the settings view it found in the tree rooted
   * at _root.
   */
  protected LeftMenuFooterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView leftMenuSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMenuSettings = leftMenuSettings;
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and no attaching, so adding the root to a container is
    // left to the caller.
    return (LeftMenuFooterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_menu_footer, null, false, component);
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because this layout id maps to a subclass of this type.
    return (LeftMenuFooterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.left_menu_footer, root, attachToRoot, component);
  }

  public static LeftMenuFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LeftMenuFooterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a left_menu_footer that was already inflated elsewhere.
    return (LeftMenuFooterBinding)bind(component, view, R.layout.left_menu_footer);
  }
}
