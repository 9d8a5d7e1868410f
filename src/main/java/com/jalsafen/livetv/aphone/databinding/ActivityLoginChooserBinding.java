/*
 * Declares typed handles for the login chooser layout's ten views, plus static inflate and bind
 * entry points keyed to R.layout.activity_login_chooser. The layout offers two sign-in choices,
 * each a LinearLayout wrapper holding its own text, alongside welcome, sign-up, bottom and terms
 * text views. The constructor only stores the handles. Every inflate overload ends in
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityLoginChooserBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginBottomNewToPerk;

  @NonNull
  public final TextView loginBottomPerkAccTxt;

  /**
   * A LinearLayout wrapper rather than a button. Code using it can rely only on View and ViewGroup
   * methods.
   */
  @NonNull
  public final LinearLayout loginEmailWrapper;

  @NonNull
  public final TextView loginFbBtnTxt;

  /**
   * Also a LinearLayout wrapper. Its label is the separate loginFbBtnTxt handle.
   */
  @NonNull
  public final LinearLayout loginFbWrapper;

  @NonNull
  public final TextView loginMailBtnTxt;

  @NonNull
  public final TextView loginSignupTv;

  @NonNull
  public final TextView loginSignupTxt2;

  @NonNull
  public final TextView loginTerms;

  @NonNull
  public final TextView loginWelcomeText;

  /**
   * The ten parameters follow the fields' alphabetical order, and eight of them are TextViews. A
   * subclass that passes them out of order compiles but binds the wrong text to a field.
   */
  protected ActivityLoginChooserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView loginBottomNewToPerk, TextView loginBottomPerkAccTxt, LinearLayout loginEmailWrapper, TextView loginFbBtnTxt, LinearLayout loginFbWrapper, TextView loginMailBtnTxt, TextView loginSignupTv, TextView loginSignupTxt2, TextView loginTerms, TextView loginWelcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBottomNewToPerk = loginBottomNewToPerk;
    this.loginBottomPerkAccTxt = loginBottomPerkAccTxt;
    this.loginEmailWrapper = loginEmailWrapper;
    this.loginFbBtnTxt = loginFbBtnTxt;
    this.loginFbWrapper = loginFbWrapper;
    this.loginMailBtnTxt = loginMailBtnTxt;
    this.loginSignupTv = loginSignupTv;
    this.loginSignupTxt2 = loginSignupTxt2;
    this.loginTerms = loginTerms;
    this.loginWelcomeText = loginWelcomeText;
  }

  @NonNull
  public static ActivityLoginChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the registered default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the root gets no layout params from a container.
    return (ActivityLoginChooserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_chooser, null, false, component);
  }

  @NonNull
  public static ActivityLoginChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLoginChooserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_chooser, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout. If a binding already exists on it, that binding
   * is returned.
   */
  public static ActivityLoginChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginChooserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the concrete class, so the cast is valid only for views of this layout.
    return (ActivityLoginChooserBinding)bind(component, view, R.layout.activity_login_chooser);
  }
}
