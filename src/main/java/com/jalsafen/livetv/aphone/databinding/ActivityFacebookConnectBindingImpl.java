/*
 * Sets up the connect screen's view bindings and applies one named font to its three text views on
 * the first binding pass. The constructor maps the view tree into a four-slot array. Slots 2 and 3
 * go to the parent's public fields and slots 0 and 1 stay private, then the constructor calls
 * invalidateAll. invalidateAll sets a single dirty bit and asks for a rebind. executeBindings
 * later reads and clears that bit under the object lock, and calls Bindings.setFont only when the
 * bit was set. No variables or observables are bound, so the font pass is the only work this
 * binding does.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityFacebookConnectBindingImpl extends ActivityFacebookConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityFacebookConnectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must cover every index the private constructor reads (0 to 3). Null includes
        // and a null id map mean every slot is filled from a tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFacebookConnectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag the layout used to place this view in a slot, so the view's tag is
        // free once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.fbConnectBtn.setTag(null);
        this.fbConnectClose.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // finds it instead of building a second one.
        setRootTag(root);
        // Runs last because executeBindings dereferences every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 0 is the only flag. This also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting value is all ones, so a fresh binding reports pending work until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id without storing anything, because this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is watched and nothing here
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside one lock. An invalidateAll that arrives after
            // this block sets the bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Also true on the very first pass without invalidateAll, since 0xffffffffffffffff & 0x1
        // is 1.
        if ((dirtyFlags & 0x1L) != 0) {

                Bindings.setFont(this.mboundView1, "StagSansRound-Book");
                Bindings.setFont(this.fbConnectBtn, "StagSansRound-Book");
                Bindings.setFont(this.fbConnectClose, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
