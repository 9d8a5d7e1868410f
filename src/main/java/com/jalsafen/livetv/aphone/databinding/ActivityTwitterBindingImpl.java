/*
 * Builds the concrete binding for activity_twitter. mapBindings collects the 14 slots of the view
 * tree into an array, and the private constructor hands those slots to the base class.
 * executeBindings later applies fonts and runs the included toolbar binding. A single long,
 * mDirtyFlags, guarded by synchronized(this), records what must be rebound: invalidateAll and the
 * toolbar change callback set bits in it, and executeBindings reads and clears it. The overrides
 * that deal with pending state and lifecycle also forward to actionBarWrapper, so the toolbar
 * follows this binding.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityTwitterBindingImpl extends ActivityTwitterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the actionBarTopWrapper RelativeLayout, contains one include of
        // R.layout.toolbar, whose binding is stored in slot 8; 14 is the total slot count and must
        // match the mapBindings call.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] {com.jalsafen.livetv.aphone.R.layout.toolbar});
        // Views that have an id but no binding tag are found by id; each id maps to its slot, 9 to
        // 13, which the constructor then casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.twitter_header1, 9);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.twitter_header2, 10);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.activity_main_swipe_refresh_layout, 11);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.listViewTwitter, 12);
        sViewsWithIds.put(com.jalsafen.livetv.aphone.R.id.progressBar, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivityTwitterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array must exist before the base constructor runs, so it is computed in the
        // argument of this(...) and passed to a second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTwitterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is observed as local field 0, which
        // onFieldChange dispatches on. The casts follow the slot layout, e.g. slot 0 is the root
        // sample1Layout and slot 8 is the included toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[8]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.ListView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, which
        // leaves the tags free for other use.
        this.actionBarTopWrapper.setTag(null);
        // Slots 2, 3 and 7 have no public field; they are kept privately only so executeBindings
        // can set their fonts.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sample1Layout.setTag(null);
        this.textViewTagPerkTV.setTag(null);
        this.textViewTagShowTitle.setTag(null);
        this.twitterWrapper.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that root returns
        // it.
        setRootTag(root);
        // Sets the flags so that the first rebind applies every font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 only, the bit executeBindings tests before
                // setting fonts, so every call reapplies all six fonts.
                mDirtyFlags = 0x2L;
        }
        actionBarWrapper.invalidateAll();
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, so a caller checking
        // this binding also sees the toolbar's changes.
        if (actionBarWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives both bindings the same lifecycle owner.
        actionBarWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed toolbar binding; any other id returns false, meaning
        // nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarWrapper((com.jalsafen.livetv.aphone.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarWrapper(com.jalsafen.livetv.aphone.databinding.ToolbarBinding ActionBarWrapper, int fieldId) {
        // fieldId 0 is the data binding catch-all id, meaning the whole toolbar binding changed;
        // only then is bit 0x1 set.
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 triggers the font calls. For example, after the constructor the flags are
        // 0x2, so all six text views get a font; after only a toolbar change the flags are 0x1,
        // and none do.
        if ((dirtyFlags & 0x2L) != 0) {
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView2, "StagSansRound-Book");
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView3, "StagSansRound-Book");
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView7, "StagSansRound-Book");
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.textViewTagPerkTV, "StagSansRound-Book");
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.textViewTagShowTitle, "StagSansRound-Book");
                    // twitterWrapper is the only view given "StagSansRound-Medium"; the other five
                    // get "StagSansRound-Book".
                    com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.twitterWrapper, "StagSansRound-Medium");
        }
        // The toolbar binding is run on every pass, whatever bits were set, so its own pending
        // changes are flushed together with this one.
        executeBindingsOn(actionBarWrapper);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the method stores nothing and reports true for every
        // id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarWrapper
        flag 1 (0x2L): null
        flag mapping end*/
}
