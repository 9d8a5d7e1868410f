/*
 * Declares typed handles for the fourteen named views of the email login layout, plus static
 * inflate and bind entry points keyed to R.layout.activity_login. The username and password inputs
 * are built the same way: an outer RelativeLayout, an inner LinearLayout, an icon ImageView, an
 * EditText and a check ImageView. The constructor only stores the handles. Every inflate overload
 * ends in DataBindingUtil.inflate, and every bind overload ends in ViewDataBinding.bind, each cast
 * to this type.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginForgotTv;

  @NonNull
  public final ImageView loginMailImg;

  @NonNull
  public final ImageView loginPassImg;

  /**
   * An EditText, so this handle is the place to read the typed password text.
   */
  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final ImageView loginPasswordCheck;

  @NonNull
  public final TextView loginTv;

  /**
   * An EditText, so this handle is the place to read the typed username text.
   */
  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final ImageView loginUsernameCheck;

  @NonNull
  public final TextView loginWelcomeText;

  @NonNull
  public final RelativeLayout passwordParentWrapper;

  @NonNull
  public final LinearLayout passwordWrapper;

  /**
   * Declared as a LinearLayout, not a Button, so code that uses it can rely only on View and
   * ViewGroup methods.
   */
  @NonNull
  public final LinearLayout signupBtn;

  @NonNull
  public final RelativeLayout usernameParentWrapper;

  @NonNull
  public final LinearLayout usernameWrapper;

  /**
   * The parameters follow the fields' alphabetical order, and the subclass passes its slots in
   * exactly this order. Many parameters share a type, so a misordered argument compiles and binds
   * the wrong view. Add or remove a view in both lists together.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView loginForgotTv, ImageView loginMailImg, ImageView loginPassImg, EditText loginPassword, ImageView loginPasswordCheck, TextView loginTv, EditText loginUsername, ImageView loginUsernameCheck, TextView loginWelcomeText, RelativeLayout passwordParentWrapper, LinearLayout passwordWrapper, LinearLayout signupBtn, RelativeLayout usernameParentWrapper, LinearLayout usernameWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginForgotTv = loginForgotTv;
    this.loginMailImg = loginMailImg;
    this.loginPassImg = loginPassImg;
    this.loginPassword = loginPassword;
    this.loginPasswordCheck = loginPasswordCheck;
    this.loginTv = loginTv;
    this.loginUsername = loginUsername;
    this.loginUsernameCheck = loginUsernameCheck;
    this.loginWelcomeText = loginWelcomeText;
    this.passwordParentWrapper = passwordParentWrapper;
    this.passwordWrapper = passwordWrapper;
    this.signupBtn = signupBtn;
    this.usernameParentWrapper = usernameParentWrapper;
    this.usernameWrapper = usernameWrapper;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the registered default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates the layout detached, so its root gets no
    // layout params from a container.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout. An existing binding on it is returned rather
   * than a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the concrete class, so the cast is valid only for this layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
