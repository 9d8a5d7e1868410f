/*
 * Binds the main screen layout: a drawer root with three included layouts (a toolbar, a main body
 * and a left navigation menu), each with its own child binding. The constructor maps the inflated
 * views into a six-slot array, clears their lookup tags and calls invalidateAll, which marks this
 * binding dirty and invalidates all three children. Only the three children are watched, and a
 * change in any of them sets that child's dirty bit. executeBindings clears the bits and then runs
 * each child's pending bindings in turn, toolbar first.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsafen.livetv.aphone.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots in the view array. Each setIncludes call names the slot that holds
        // an include and the slot its binding lands in; for example, main1_fragment sits inside
        // slot 1 (mboundView1) and its binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"main1_fragment"},
            new int[] {4},
            new int[] {R.layout.main1_fragment});
        sIncludes.setIncludes(0, 
            new String[] {"left_nav_menu"},
            new int[] {5},
            new int[] {R.layout.left_nav_menu});
        sIncludes.setIncludes(2, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        // Null means no view is located by id, so every slot comes from layout tags or includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watched local fields, one per included binding, matching the ids
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (DrawerLayout) bindings[0]
            , (LeftNavMenuBinding) bindings[5]
            , (Main1FragmentBinding) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ToolbarBinding) bindings[3]
            );
        // The tags were needed only to locate each view during mapping, so they are cleared once
        // mapping is done.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarParentWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 has no field behind it. It only marks that a full rebind is pending, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        toolbarWrapper.invalidateAll();
        mainWrapper.invalidateAll();
        leftMenuWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarWrapper.hasPendingBindings()) {
            return true;
        }
        if (mainWrapper.hasPendingBindings()) {
            return true;
        }
        if (leftMenuWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this class has no variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner as this binding.
        toolbarWrapper.setLifecycleOwner(lifecycleOwner);
        mainWrapper.setLifecycleOwner(lifecycleOwner);
        leftMenuWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId mapping is 0 for the main body, 1 for the toolbar and 2 for the left
        // menu. Each handler sets its own bit (0x1, 0x2, 0x4) only for fieldId 0; any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMainWrapper((Main1FragmentBinding) object, fieldId);
            case 1 :
                return onChangeToolbarWrapper((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeLeftMenuWrapper((LeftNavMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainWrapper(Main1FragmentBinding MainWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarWrapper(ToolbarBinding ToolbarWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftMenuWrapper(LeftNavMenuBinding LeftMenuWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and clearing the flags under the lock lets changes flagged during the run
            // set fresh bits for a later pass. The copy is never read, because all three children
            // are run on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarWrapper);
        executeBindingsOn(mainWrapper);
        executeBindingsOn(leftMenuWrapper);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MainWrapper
        flag 1 (0x2L): ToolbarWrapper
        flag 2 (0x4L): LeftMenuWrapper
        flag 3 (0x8L): null
    flag mapping end*/
}
