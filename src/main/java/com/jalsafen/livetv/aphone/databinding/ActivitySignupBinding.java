/*
 * Declares the typed view fields and the factory methods for the activity_signup layout's data
 * binding. The inflate and bind overloads fill in defaults and then pass R.layout.activity_signup
 * to DataBindingUtil or to ViewDataBinding.bind, which return the concrete subclass. That
 * subclass, ActivitySignupBindingImpl in this document, calls the protected constructor with views
 * taken from the mapped layout. The constructor only stores the views, so the fields are set once
 * and never change.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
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

/**
 * Abstract so that a subclass supplies the view lookup and the binding logic; callers use only the
 * public final fields and the static factories.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView loginFbBtnTxt;
    @NonNull
    public final RelativeLayout passwordParentWrapper;
    @NonNull
    public final LinearLayout passwordWrapper;
    @NonNull
    public final LinearLayout signFbWrapper;
    @NonNull
    public final TextView signupAboutPerk;
    @NonNull
    public final TextView signupBottomPerkAccTxt;
    @NonNull
    public final LinearLayout signupBottomWrapper;
    @NonNull
    public final TextView signupCreateAccount;
    @NonNull
    public final LinearLayout signupDateWrapper;
    @NonNull
    public final TextView signupDay;
    @NonNull
    public final TextView signupFemale;
    @NonNull
    public final LinearLayout signupHeaderWrapper;
    @NonNull
    public final ImageView signupMailImg;
    @NonNull
    public final TextView signupMale;
    @NonNull
    public final TextView signupMonth;
    @NonNull
    public final ImageView signupPassImg;
    /**
     * The two EditText fields are signupPassword and signupUsername; their contents are read from
     * these views, since the binding holds no variables for them.
     */
    @NonNull
    public final EditText signupPassword;
    @NonNull
    public final ImageView signupPasswordCheck;
    @NonNull
    public final ImageView signupPerkLogo;
    @NonNull
    public final TextView signupPerkRewards;
    @NonNull
    public final TextView signupTc;
    @NonNull
    public final TextView signupTerms;
    @NonNull
    public final TextView signupTxt;
    @NonNull
    public final EditText signupUsername;
    @NonNull
    public final ImageView signupUsernameCheck;
    @NonNull
    public final TextView signupYear;
    @NonNull
    public final RelativeLayout usernameParentWrapper;
    @NonNull
    public final LinearLayout usernameWrapper;


    /**
     * Each parameter is stored in the field of the same name, so a subclass must pass views in
     * exactly this order; swapping two parameters of the same type would compile but wire the
     * wrong views.
     */
    protected ActivitySignupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView loginFbBtnTxt
        , RelativeLayout passwordParentWrapper
        , LinearLayout passwordWrapper
        , LinearLayout signFbWrapper
        , TextView signupAboutPerk
        , TextView signupBottomPerkAccTxt
        , LinearLayout signupBottomWrapper
        , TextView signupCreateAccount
        , LinearLayout signupDateWrapper
        , TextView signupDay
        , TextView signupFemale
        , LinearLayout signupHeaderWrapper
        , ImageView signupMailImg
        , TextView signupMale
        , TextView signupMonth
        , ImageView signupPassImg
        , EditText signupPassword
        , ImageView signupPasswordCheck
        , ImageView signupPerkLogo
        , TextView signupPerkRewards
        , TextView signupTc
        , TextView signupTerms
        , TextView signupTxt
        , EditText signupUsername
        , ImageView signupUsernameCheck
        , TextView signupYear
        , RelativeLayout usernameParentWrapper
        , LinearLayout usernameWrapper
    ) {
        // localFieldCount is passed through to ViewDataBinding; the subclass in this document
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.loginFbBtnTxt = loginFbBtnTxt;
        this.passwordParentWrapper = passwordParentWrapper;
        this.passwordWrapper = passwordWrapper;
        this.signFbWrapper = signFbWrapper;
        this.signupAboutPerk = signupAboutPerk;
        this.signupBottomPerkAccTxt = signupBottomPerkAccTxt;
        this.signupBottomWrapper = signupBottomWrapper;
        this.signupCreateAccount = signupCreateAccount;
        this.signupDateWrapper = signupDateWrapper;
        this.signupDay = signupDay;
        this.signupFemale = signupFemale;
        this.signupHeaderWrapper = signupHeaderWrapper;
        this.signupMailImg = signupMailImg;
        this.signupMale = signupMale;
        this.signupMonth = signupMonth;
        this.signupPassImg = signupPassImg;
        this.signupPassword = signupPassword;
        this.signupPasswordCheck = signupPasswordCheck;
        this.signupPerkLogo = signupPerkLogo;
        this.signupPerkRewards = signupPerkRewards;
        this.signupTc = signupTc;
        this.signupTerms = signupTerms;
        this.signupTxt = signupTxt;
        this.signupUsername = signupUsername;
        this.signupUsernameCheck = signupUsernameCheck;
        this.signupYear = signupYear;
        this.usernameParentWrapper = usernameParentWrapper;
        this.usernameWrapper = usernameWrapper;
    }

    /**
     * Uses DataBindingUtil's default component; pass one explicitly through the next overload to
     * override it.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed here, so the result is always a binding for activity_signup; root and
     * attachToRoot behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ActivitySignupBinding>inflate(inflater, R.layout.activity_signup, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false for parent and attach, matching the single-argument overload but with
     * a chosen component.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<ActivitySignupBinding>inflate(inflater, R.layout.activity_signup, null, false, component);
    }
    /**
     * Binds an already-inflated activity_signup view using the default component.
     */
    public static ActivitySignupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is needed because ViewDataBinding.bind returns the general binding type for the
     * given layout id.
     */
    public static ActivitySignupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
    }
}
