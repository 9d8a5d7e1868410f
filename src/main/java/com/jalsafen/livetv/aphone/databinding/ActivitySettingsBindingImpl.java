/*
 * Binds the settings screen's views to this object and keeps their font and the toolbar up to
 * date. mapBindings fills a six-slot array from the inflated layout, and the constructor passes
 * those slots to ActivitySettingsBinding and clears their lookup tags. Bit 0x2 is set only by
 * invalidateAll and makes executeBindings pass the font name for the log-out text view to
 * Bindings.setFont. Bit 0x1 records a change reported by the included toolbar binding, which is
 * also invalidated, lifecycle-linked and executed from here.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the wrapper holding the toolbar include, 2 the log-out text
        // view, 3 the toolbar binding, and 4 and 5 the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_list_view, 4);
        sViewsWithIds.put(R.id.settings_nielsen, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must pair with the base constructor's parameter order; a wrong index shows
        // up only at runtime, as a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.jalsafen.nielsenplayer.view.settings.NielsenSettingsLayout) bindings[5]
            );
        this.actionBarTopWrapper.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingsLogOut.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so the first pass sets the font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (actionBarWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0 sets bit 0x1; for any other id it returns false and no rebind is
        // requested.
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
        // Snapshot-and-clear under the lock keeps bits that are set during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a snapshot of 0x1, from a toolbar change alone, skips the font call and only
        // runs the toolbar's bindings.
        if ((dirtyFlags & 0x2L) != 0) {
            Bindings.setFont(this.settingsLogOut, "StagSansRound-Book");
        }
        executeBindingsOn(actionBarWrapper);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarWrapper
        flag 1 (0x2L): font bindings
    flag mapping end*/
}
