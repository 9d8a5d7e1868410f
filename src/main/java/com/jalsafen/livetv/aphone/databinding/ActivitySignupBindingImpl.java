/*
 * Makes the concrete binding for the signup layout: it locates the views, wires them into
 * ActivitySignupBinding and applies fonts to the text views. The public constructor has
 * mapBindings place the layout's views into a 32-slot array. The private constructor passes slots
 * to the base class, keeps four unnamed views itself, clears view tags and calls invalidateAll to
 * set the only dirty bit. The next executeBindings reads and clears that bit under a lock and
 * calls Bindings.setFont for each listed view. With no variables or observed fields, that font
 * pass happens once unless invalidateAll is called again.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;

public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    /**
     * Null because the signup layout has no included sub-layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from a view id to its slot in the bindings array: ids use slots 19–31, and slots 0–18
     * are filled by mapBindings from the layout's bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example R.id.signup_header_wrapper goes to slot 19, which the constructor casts to
        // LinearLayout and passes as signupHeaderWrapper.
        sViewsWithIds.put(R.id.signup_header_wrapper, 19);
        sViewsWithIds.put(R.id.signup_perk_logo, 20);
        sViewsWithIds.put(R.id.username_parent_wrapper, 21);
        sViewsWithIds.put(R.id.username_wrapper, 22);
        sViewsWithIds.put(R.id.signup_mail_img, 23);
        sViewsWithIds.put(R.id.signup_username_check, 24);
        sViewsWithIds.put(R.id.password_parent_wrapper, 25);
        sViewsWithIds.put(R.id.password_wrapper, 26);
        sViewsWithIds.put(R.id.signup_pass_img, 27);
        sViewsWithIds.put(R.id.signup_password_check, 28);
        sViewsWithIds.put(R.id.signup_date_wrapper, 29);
        sViewsWithIds.put(R.id.sign_fb_wrapper, 30);
        sViewsWithIds.put(R.id.signup_bottom_wrapper, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views at slots 0, 4, 7 and 14 have no base-class field, so they are held here only to reset
     * their tags and set their fonts.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Bit 0 means "fonts pending"; it is accessed only while holding this object's lock, and 0
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * 32 slots cover indices 0–31, the highest being sign_fb_wrapper's neighbour
     * signup_bottom_wrapper at 31.
     */
    public ActivitySignupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the real view type at that slot; slots 2 and 3 are EditTexts for
     * username and password.
     */
    private ActivitySignupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the view arguments follow the base constructor's order, e.g.
        // slot 15 becomes loginFbBtnTxt and slot 22 becomes usernameWrapper.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
        );
        // mapBindings has already found these views, so their layout tags are reset to null once
        // the fields are set.
        this.loginFbBtnTxt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.signupAboutPerk.setTag(null);
        this.signupBottomPerkAccTxt.setTag(null);
        this.signupCreateAccount.setTag(null);
        this.signupDay.setTag(null);
        this.signupFemale.setTag(null);
        this.signupMale.setTag(null);
        this.signupMonth.setTag(null);
        this.signupPassword.setTag(null);
        this.signupPerkRewards.setTag(null);
        this.signupTc.setTag(null);
        this.signupTerms.setTag(null);
        this.signupTxt.setTag(null);
        this.signupUsername.setTag(null);
        this.signupYear.setTag(null);
        // Links the root to this binding and then marks fonts as pending so the first rebind
        // applies them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0, the only bit executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so any id and value is accepted, nothing is stored and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Nothing observable is registered, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Called by the binding framework during a rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps a concurrent invalidateAll from being lost: it sets
        // bit 0 again for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A snapshot of 0x1 runs all eighteen setFont calls; a snapshot of 0 runs none.
        if ((dirtyFlags & 0x1L) != 0) {
                // loginFbBtnTxt is the only view given the Medium name.
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.loginFbBtnTxt, "StagSansRound-Medium");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView14, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView4, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView7, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupAboutPerk, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupBottomPerkAccTxt, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupCreateAccount, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupDay, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupFemale, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupMale, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupMonth, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupPassword, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupPerkRewards, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupTc, "StagSansRound-Book");
                // signupTerms is the only view given the Light name; every other call passes Book,
                // including the two EditTexts.
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupTerms, "StagSansRound-Light");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupTxt, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupUsername, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.signupYear, "StagSansRound-Book");
        }
    }
}
