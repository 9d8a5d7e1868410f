/*
 * Concrete binding for the leaderboard layout. It has no text to style, so its work is keeping the
 * included toolbar binding in step. Slot 1 hosts the toolbar include, whose binding lands in slot
 * 4's neighbour, slot 2. The tab layout and pager reach slots 3 and 4 through an id map instead of
 * marker tags. Two dirty bits mirror the invite-friends scheme: bit 0 for a toolbar change and bit
 * 1 for a full invalidation. executeBindings only clears them and then runs the toolbar's
 * bindings.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;

public class ActivityLeaderBoardBindingImpl extends ActivityLeaderBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The include sits on slot 1 and its binding is stored at slot 2 under the
        // name "toolbar".
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Views with no marker tag are found by their ids and placed in the slots given here: tabs
        // at 3, pager at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leaderboard_tabs, 3);
        sViewsWithIds.put(R.id.leaderboard_viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLeaderBoardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLeaderBoardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar binding. The casts must match
        // the slot layout set up above.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[2]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the include wrapper carry marker tags to clear. The tab layout and
        // pager were located by id.
        this.actionBarTopWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only. Bit 0 stays reserved for toolbar change notices.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so a full rebind covers the included layout.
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
        // Pending work in the toolbar binding also counts as pending here.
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
        // Gives the included toolbar binding the same lifecycle owner as this one.
        actionBarWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the toolbar binding. Any other id falls through to false.
                return onChangeActionBarWrapper((com.jalsafen.livetv.aphone.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarWrapper(com.jalsafen.livetv.aphone.databinding.ToolbarBinding ActionBarWrapper, int fieldId) {
        // Field id 0 means the whole toolbar binding changed. Returning true lets the library
        // request a rebind.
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
        // Zeroing the flags is what ends the pending state reported by hasPendingBindings. This
        // layout has no own views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Called on every pass, so the toolbar binding is always given the chance to apply its own
        // pending work.
        executeBindingsOn(actionBarWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
