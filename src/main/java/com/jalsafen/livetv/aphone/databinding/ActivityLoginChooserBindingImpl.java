/*
 * Binds the login chooser layout's views to the fields of its parent binding class and gives nine
 * of its text views one shared font. The constructor maps twelve views into an array, hands ten of
 * them to the superclass, keeps the root layout and one more text view locally, clears their tags
 * and marks the binding dirty. Each rebind runs executeBindings, which reads and clears the dirty
 * flags under the object's lock and applies the font only when the single flag 0x1 is set. The
 * layout has no variables, so after construction invalidateAll is the only method here that sets
 * that flag.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityLoginChooserBindingImpl extends ActivityLoginChooserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so null is handed to mapBindings as the include table.
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Only the two wrapper layouts are found by
        // id, at slots 10 and 11. Slots 0 to 9 are filled from the views the layout marks for
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_fb_wrapper, 10);
        sViewsWithIds.put(R.id.login_email_wrapper, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityLoginChooserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the bindings array so that it covers slots 0 through 11, which are
        // all read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginChooserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so the slots are passed out
        // of numeric order: slot 6 first and slot 1 last. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Slots 0 and 2 have no public field in the parent class, so they are kept here: the root,
        // and the extra text view that still needs the font.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags of the mapped views leaves those tag slots free once mapping is done.
        // The root is then tagged with this binding by setRootTag.
        this.mboundView0.setTag(null);
        this.loginWelcomeText.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.loginSignupTxt2.setTag(null);
        this.loginFbBtnTxt.setTag(null);
        this.loginMailBtnTxt.setTag(null);
        this.loginBottomNewToPerk.setTag(null);
        this.loginBottomPerkAccTxt.setTag(null);
        this.loginSignupTv.setTag(null);
        this.loginTerms.setTag(null);
        // setRootTag links this binding to the root view, so the binding can be retrieved from
        // that view later.
        setRootTag(root);
        // The field initializer has already set every flag bit by this point. invalidateAll
        // overwrites that with 0x1 and schedules the first rebind, which applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under this object's lock, the same lock executeBindings holds
        // while it reads and clears them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings pass clears the
            // flags, and true again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes 0, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a flag set by a call that arrives
            // after this point stays set for the next pass and is not wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag. It is set by invalidateAll, and when set it reapplies the font to
        // all nine text views.
        if ((dirtyFlags & 0x1L) != 0) {

                // Every call passes the same font name, so changing the font means editing each of
                // these nine lines.
                Bindings.setFont(this.loginWelcomeText, "StagSansRound-Book");
                Bindings.setFont(this.mboundView2, "StagSansRound-Book");
                Bindings.setFont(this.loginSignupTxt2, "StagSansRound-Book");
                Bindings.setFont(this.loginFbBtnTxt, "StagSansRound-Book");
                Bindings.setFont(this.loginMailBtnTxt, "StagSansRound-Book");
                Bindings.setFont(this.loginBottomNewToPerk, "StagSansRound-Book");
                Bindings.setFont(this.loginBottomPerkAccTxt, "StagSansRound-Book");
                Bindings.setFont(this.loginSignupTv, "StagSansRound-Book");
                Bindings.setFont(this.loginTerms, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
