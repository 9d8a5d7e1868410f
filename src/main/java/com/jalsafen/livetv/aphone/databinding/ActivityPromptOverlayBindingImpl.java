/*
 * Concrete binding for the prompt overlay that maps eight views, three of which (the root and two
 * text views with no id) are kept only in private fields. The first time bindings run, it sets
 * fonts on five text views. There are no variables and no observed fields, so invalidateAll,
 * called once by the constructor, is the only thing that schedules the font pass.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityPromptOverlayBindingImpl extends ActivityPromptOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two wrappers are found by id in slots 6 and 7; slots 0 to 5 come from layout tags.
        sViewsWithIds.put(R.id.prompt_overlay_dob_wrapper, 6);
        sViewsWithIds.put(R.id.prompt_overlay_gender_wrapper, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityPromptOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the six tagged views plus the two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPromptOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root itself, held as a RelativeLayout. Slots 1 and 2 are text views with
        // no id in the layout, so they have no public field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The wrappers are not cleared here because they were found by id, not by tag.
        this.promptOverlayDob.setTag(null);
        this.promptOverlayGender.setTag(null);
        this.promptOverlaySubmit.setTag(null);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One bit covers the whole pass: mboundView1 gets the semi-bold face and the other four
        // text views get the book face, each selected by name through Bindings.setFont.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.mboundView1, "StagSansRound-SemiBold");
            Bindings.setFont(this.mboundView2, "StagSansRound-Book");
            Bindings.setFont(this.promptOverlayDob, "StagSansRound-Book");
            Bindings.setFont(this.promptOverlayGender, "StagSansRound-Book");
            Bindings.setFont(this.promptOverlaySubmit, "StagSansRound-Book");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
