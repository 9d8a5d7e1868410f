/*
 * The concrete binding for the coachmark layout, whose only job is a one-time font pass.
 * mapBindings fills a 16-slot array: slots 0 to 7 hold the views the layout marks for binding,
 * including the root, and slots 8 to 15 hold the id-only views listed in sViewsWithIds. The
 * constructor passes these slots to the parent's fields and then calls invalidateAll, which sets
 * dirty bit 0x1 and schedules executeBindings. That method clears the flags under the lock and
 * gives seven text views the same font through Bindings.setFont.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityCoachmarkBindingImpl extends ActivityCoachmarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no child binding needs invalidating or executing.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coachmark_1_2_3_parent_wrapper, 8);
        sViewsWithIds.put(R.id.coachmark_1, 9);
        sViewsWithIds.put(R.id.coachmark_1_text, 10);
        sViewsWithIds.put(R.id.coachmark_3_wrapper, 11);
        sViewsWithIds.put(R.id.coachmark_3_text, 12);
        sViewsWithIds.put(R.id.coachmark_4_wrapper, 13);
        sViewsWithIds.put(R.id.coachmark_5_text, 14);
        sViewsWithIds.put(R.id.coachmark_5_wrapper, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityCoachmarkBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the array and must be larger than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCoachmarkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since the layout has no variables. Slots map by index, not by order:
        // for example, bindings[2] becomes coachmark3, and bindings[0], the root, becomes
        // coachmarkParentWrapper.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it, which leaves
        // the tag free for app code.
        this.coachmarkParentWrapper.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.coachmark3.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.coachmarkTweetText.setTag(null);
        this.coachmarkTweetBtn.setTag(null);
        this.coachmarkSkip.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, which is what schedules the first font pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only flag; this also replaces the
                // all-ones starting value.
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
        // The layout declares no variables, so any id and value are ignored and true is returned.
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
        // Reading and clearing the flags in one locked step means that an invalidate arriving
        // during the font pass sets a fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                Bindings.setFont(this.mboundView1, "StagSansRound-Book");
                Bindings.setFont(this.coachmark3, "StagSansRound-Book");
                Bindings.setFont(this.mboundView3, "StagSansRound-Book");
                Bindings.setFont(this.mboundView4, "StagSansRound-Book");
                Bindings.setFont(this.coachmarkTweetText, "StagSansRound-Book");
                Bindings.setFont(this.coachmarkTweetBtn, "StagSansRound-Book");
                Bindings.setFont(this.coachmarkSkip, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
