/*
 * The concrete binding for the earn-points layout, which nests the toolbar layout. sIncludes tells
 * mapBindings that the view in slot 1 contains an include of R.layout.toolbar whose binding goes
 * to slot 5, so that slot holds a ToolbarBinding rather than a view. Two dirty bits drive the
 * work: 0x2 requests the font pass on three text views, and 0x1 records that the toolbar binding
 * reported a change. Invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to the toolbar binding.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityEarnPerkPointsBindingImpl extends ActivityEarnPerkPointsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {R.layout.toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityEarnPerkPointsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEarnPerkPointsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed toolbar binding, the one onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionBarTopWrapper.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.earnBrowseRewards.setTag(null);
        this.earnGetPerkApps.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the font bit; the toolbar then invalidates itself, so both rebind on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        actionBarWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (actionBarWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar binding follows the same lifecycle as this one.
        actionBarWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarWrapper((com.jalsafen.livetv.aphone.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarWrapper(com.jalsafen.livetv.aphone.databinding.ToolbarBinding ActionBarWrapper, int fieldId) {
        // Only field 0 of the toolbar marks this binding dirty. For example, a toolbar change sets
        // 0x1 and returns true; the next executeBindings then skips the fonts, because 0x2 is
        // clear, but still runs the toolbar's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 triggers the fonts; bit 0x1 is cleared above and has no further effect
        // here.
        if ((dirtyFlags & 0x2L) != 0) {

                Bindings.setFont(this.mboundView2, "StagSansRound-Book");
                Bindings.setFont(this.earnBrowseRewards, "StagSansRound-Book");
                Bindings.setFont(this.earnGetPerkApps, "StagSansRound-Book");
        }
        // Called after the font pass and regardless of the flags read above, so the toolbar
        // binding applies its own pending work in the same pass.
        executeBindingsOn(actionBarWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
