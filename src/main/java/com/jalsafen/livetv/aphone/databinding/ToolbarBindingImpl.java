/*
 * Binds the toolbar layout: the constructor gathers eight views into slots, hands them to the
 * ToolbarBinding superclass and asks for a first binding pass. executeBindings then applies one
 * font to the points, points text and title views. A single dirty bit in mDirtyFlags links the
 * calls: invalidateAll sets it, hasPendingBindings reports it, and executeBindings takes and
 * clears it under the same lock before acting. No variables or observable fields are bound, so
 * fonts are applied only on a pass where that bit is set.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ToolbarBindingImpl extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, so R.id.toolbar_more_ic lands in
        // bindings[7], the ImageView passed first to the superclass. Slots 0 to 3 have no entry
        // here and are filled by mapBindings from the layout's other views.
        sViewsWithIds.put(R.id.toolbar_nav_hamburger, 4);
        sViewsWithIds.put(R.id.toolbar_nav_back, 5);
        sViewsWithIds.put(R.id.toolbar_points_wrapper, 6);
        sViewsWithIds.put(R.id.toolbar_more_ic, 7);
    }

    public ToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an 8-slot array, which the private
        // constructor below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound. Each cast has to match the
        // view type found in its slot, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read on the four bound views once the slots are filled.
        this.toolbarParent.setTag(null);
        this.toolbarPoints.setTag(null);
        this.toolbarPointsTxt.setTag(null);
        this.toolbarTitle.setTag(null);
        // The root is linked to this binding before invalidateAll schedules the first pass, which
        // is the pass that applies the fonts.
        setRootTag(root);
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
        // Reads the flag under the same lock executeBindings uses, so it turns false only after a
        // pass has taken the bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set without storing the value, since no variable is bound
        // here.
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
        // Snapshotting and zeroing the flags inside the lock means an invalidateAll that arrives
        // during the font calls sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag tested. The initial all-ones value also contains it, so the
        // first pass applies the fonts even before invalidateAll has run.
        if ((dirtyFlags & 0x1L) != 0) {

                Bindings.setFont(this.toolbarPoints, "StagSansRound-Book");
                Bindings.setFont(this.toolbarPointsTxt, "StagSansRound-Book");
                Bindings.setFont(this.toolbarTitle, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
