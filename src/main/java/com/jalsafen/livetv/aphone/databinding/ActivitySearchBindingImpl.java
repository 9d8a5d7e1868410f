/*
 * Binds the search screen's views to this object and keeps its fonts and toolbar up to date. A
 * static table tells mapBindings where to put each view in a 16-slot array, and the constructor
 * hands those slots to ActivitySearchBinding and clears their lookup tags. Bit 0x2 is set by
 * invalidateAll and makes executeBindings pass the font name to Bindings.setFont for four text
 * views. Bit 0x1 records a change reported by the included toolbar binding, which is also
 * invalidated, linked to the lifecycle and executed from here.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 the wrapper holding the toolbar include, 2 to 5 the
        // views with binding expressions, 6 the toolbar binding, and 7 to 15 the views looked up
        // by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // The toolbar include sits inside the view at slot 1 and its binding is stored at slot 6,
        // which is why the constructor casts bindings[6] to ToolbarBinding.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_wrapper, 7);
        sViewsWithIds.put(R.id.login_mail_img, 8);
        sViewsWithIds.put(R.id.search_clear_ic, 9);
        sViewsWithIds.put(R.id.search_tv_show_border, 10);
        sViewsWithIds.put(R.id.search_movies_border, 11);
        sViewsWithIds.put(R.id.lv_search, 12);
        sViewsWithIds.put(R.id.search_popular_shows, 13);
        sViewsWithIds.put(R.id.search_gridview, 14);
        sViewsWithIds.put(R.id.pbar_search, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView headerText;

    public ActivitySearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; onFieldChange handles only id 0, the
        // toolbar binding. Each slot index must pair with the base constructor's parameter in the
        // same position.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jalsafen.livetv.aphone.databinding.ToolbarBinding) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ListView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.actionBarTopWrapper.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[5];
        this.headerText.setTag(null);
        this.searchEditText.setTag(null);
        this.searchMovies.setTag(null);
        this.searchTvShows.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1, since the toolbar binding is
                // invalidated directly on the next line.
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
        // Only field id 0 sets bit 0x1 and returns true so a rebind is requested; any other id is
        // ignored.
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
        // Reading and clearing the flags under one lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 0x2, so the fonts are set; a toolbar change
        // alone gives 0x1 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            Bindings.setFont(this.headerText, "StagSansRound-Book");
            Bindings.setFont(this.searchEditText, "StagSansRound-Book");
            Bindings.setFont(this.searchMovies, "StagSansRound-Book");
            Bindings.setFont(this.searchTvShows, "StagSansRound-Book");
        }
        // Runs whatever the toolbar binding has pending, whichever bits were set.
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
