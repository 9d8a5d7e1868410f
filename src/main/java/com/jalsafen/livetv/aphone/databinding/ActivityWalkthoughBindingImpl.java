/*
 * Implements the activity_walkthough binding. mapBindings fills a six-slot array, and the private
 * constructor passes the pager, indicator, buttons and bottom wrapper to the base class.
 * executeBindings sets the font of the two buttons. There are no includes and no observed fields,
 * so within this class mDirtyFlags is only changed by invalidateAll and executeBindings.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityWalkthoughBindingImpl extends ActivityWalkthoughBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 3 to 5 are looked up by id, while slots 0 to 2, the
        // root and the two buttons, are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.walkthrough_viewpager, 3);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.walkthrough_indicator, 4);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.walkthrough_bottom_wrapper, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWalkthoughBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWalkthoughBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slot 1 is the signup button and slot 2 the login button, so
        // the slot order differs from the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.jalsafen.livetv.aphone.utils.CirclePageIndicator) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tags leaves these views' tags free once mapping is done.
        this.mboundView0.setTag(null);
        this.walkthroughLogin.setTag(null);
        this.walkthroughSignup.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding on it returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once set, the next executeBindings sets both button fonts.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With the flags at 0x1 after the constructor, both buttons get "StagSansRound-Book"; with
        // the flags at 0, the pass sets nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.walkthroughLogin, "StagSansRound-Book");
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.walkthroughSignup, "StagSansRound-Book");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is reported as accepted and nothing is
        // stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
