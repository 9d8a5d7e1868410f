/*
 * Concrete binding for the email login layout. It fills sixteen slots, seven from tagged views and
 * nine by id lookup, and passes fourteen of them to the parent. It keeps the root and a second
 * text view private. On the first binding pass it applies one named font to six text-bearing
 * views, both input fields included. It uses the single-bit dirty scheme: invalidateAll sets bit
 * 0, and executeBindings consumes it under the object lock.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nine wrappers, icons, check images and the sign-up layout take slots 7 to 15 by id,
        // so they carry no marker tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.username_parent_wrapper, 7);
        sViewsWithIds.put(R.id.username_wrapper, 8);
        sViewsWithIds.put(R.id.login_mail_img, 9);
        sViewsWithIds.put(R.id.login_username_check, 10);
        sViewsWithIds.put(R.id.password_parent_wrapper, 11);
        sViewsWithIds.put(R.id.password_wrapper, 12);
        sViewsWithIds.put(R.id.login_pass_img, 13);
        sViewsWithIds.put(R.id.login_password_check, 14);
        sViewsWithIds.put(R.id.signup_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = slots 0 to 6 for tagged views plus nine id-mapped slots (7 to 15). Raising either
        // group without changing this count leaves array indices out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, not slot order. For
        // example, the forgot text comes from slot 6, the username EditText from slot 3 and the
        // welcome text from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the tagged views, slots 0 to 6, have marker tags to clear here. The id-mapped views
        // are left alone.
        this.mboundView0.setTag(null);
        this.loginWelcomeText.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.loginUsername.setTag(null);
        this.loginPassword.setTag(null);
        this.loginTv.setTag(null);
        this.loginForgotTv.setTag(null);
        setRootTag(root);
        // Called last, because the font pass reads fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction, since the flags start as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps an invalidateAll that races with this
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass from the all-ones start, and after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                Bindings.setFont(this.loginWelcomeText, "StagSansRound-Book");
                Bindings.setFont(this.mboundView2, "StagSansRound-Book");
                Bindings.setFont(this.loginUsername, "StagSansRound-Book");
                Bindings.setFont(this.loginPassword, "StagSansRound-Book");
                Bindings.setFont(this.loginTv, "StagSansRound-Book");
                Bindings.setFont(this.loginForgotTv, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
