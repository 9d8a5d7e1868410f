/*
 * Concrete binding for the main fragment. It locates the five views of the layout, passes the two
 * headers and the two recycler views to the parent class, and applies one font to both headers on
 * each binding pass. The layout has no variables and no observed fields, so one dirty bit drives
 * the cycle. invalidateAll in the constructor sets the bit and requests a rebind, and
 * executeBindings clears the flags under the object's lock and then makes the font calls.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class Main1FragmentBindingImpl extends Main1FragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_popular_recyclerview, 3);
        // The two recycler views are found by id into slots 3 and 4. The root (slot 0), the
        // popular header (slot 1) and the featured header (slot 2) come from binding tags.
        sViewsWithIds.put(R.id.main_featured_recyclerview, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Main1FragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the headers, 3 and 4 are the lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Main1FragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. The featured header is
        // slot 2 and its list is slot 4, while the popular header is slot 1 and its list is slot
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Binding tags are cleared on the three views matched by tag. The recycler views were
        // found by id and are skipped.
        this.mainPopularHeader.setTag(null);
        this.mainFeaturedHeader.setTag(null);
        setRootTag(root);
        // Sets bit 0 so that the first pass styles both headers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps an invalidation from another thread
        // from being dropped between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Both headers get the same font name, and the recycler views are left alone.
                Bindings.setFont(this.mainPopularHeader, "StagSansRound-Book");
                Bindings.setFont(this.mainFeaturedHeader, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
