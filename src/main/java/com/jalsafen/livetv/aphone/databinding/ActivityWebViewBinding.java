/*
 * Declares the typed holder for the activity_web_view layout: a toolbar wrapper view, the included
 * toolbar as a ToolbarBinding, a WebView and its progress bar. The inflate and bind overloads all
 * pass R.layout.activity_web_view and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. The constructor registers the toolbar binding as contained, so the toolbar's
 * rebind requests are routed through this binding.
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
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout toolbarParentWrapper;

  /**
   * Binding of the included toolbar layout rather than a view; its views sit inside
   * toolbarParentWrapper.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewProgress;

  protected ActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout toolbarParentWrapper, ToolbarBinding toolbarWrapper,
      WebView webview, ProgressBar webviewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarParentWrapper = toolbarParentWrapper;
    this.toolbarWrapper = toolbarWrapper;
    // This must follow the assignment above, because it registers the field's value as the child
    // binding.
    setContainedBinding(this.toolbarWrapper);
    this.webview = webview;
    this.webviewProgress = webviewProgress;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates the tree detached, with a null parent and attachToRoot false; the caller must
    // attach the root.
    return (ActivityWebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web_view, null, false, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root, attachToRoot decides whether the view is added to it or the root only
    // supplies layout params.
    return (ActivityWebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from activity_web_view instead of inflating again.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
