/*
 * Concrete binding for the invite-friends layout, whose slot-1 view holds an included toolbar
 * layout bound separately. It watches the toolbar binding as local field 0 and keeps two dirty
 * bits. Bit 0 records a change reported by the toolbar, and bit 1 records a full invalidation,
 * which triggers the font pass on the two text views. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the toolbar binding, so the parent and
 * child stay in step.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityInviteFriendsBindingImpl extends ActivityInviteFriendsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. The include is declared on slot 1, the RelativeLayout
        // wrapper, and its binding is written to slot 4 under the include name "toolbar".
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInviteFriendsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the LinearLayout root, 1 the wrapper, 2 and 3 the text views, and 4 the
        // toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInviteFriendsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The wrapper's marker tag is cleared too, since it was tagged to host the include. The
        // toolbar binding in slot 4 is not a view and needs no clearing.
        this.actionBarTopWrapper.setTag(null);
        this.inviteFriendsText.setTag(null);
        this.inviteFriendsBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and leaves bit 0 clear, because that bit means a change reported
                // by the toolbar.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so a full rebind of this screen rebinds the toolbar as
        // well.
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
        // The toolbar's own pending state counts even when this binding's flags are zero.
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
        // Hands the same owner to the included toolbar binding, so both layouts observe on one
        // lifecycle.
        actionBarWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarWrapper((com.jalsafen.livetv.aphone.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarWrapper(com.jalsafen.livetv.aphone.databinding.ToolbarBinding ActionBarWrapper, int fieldId) {
        // Field id 0 stands for a change to the whole toolbar binding. Returning true lets the
        // library schedule a rebind, while other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending bit 1, so a toolbar change never cancels a full
                    // invalidation.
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
        // Only bit 1 reapplies fonts. Flags of 0x1 (toolbar change only) give 0x1 & 0x2 = 0 and
        // skip them, while 0x3 or the all-ones start apply them.
        if ((dirtyFlags & 0x2L) != 0) {

                Bindings.setFont(this.inviteFriendsText, "StagSansRound-Book");
                Bindings.setFont(this.inviteFriendsBtn, "StagSansRound-Book");
        }
        // Runs on every pass, whatever the flags, and lets the toolbar binding decide whether it
        // has anything to do.
        executeBindingsOn(actionBarWrapper);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
