/*
 * Concrete overlay binding that locates the six views and, on its first rebind, applies one named
 * font to the three text views through Bindings.setFont. It watches no observable fields and has
 * no variables. After that first pass nothing marks it dirty again unless invalidateAll is called.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

public class ActivityOverlayBindingImpl extends ActivityOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are found by view id, while slots 0 to 3 come from layout tags. That is
        // why only those four views get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_wrapper, 4);
        sViewsWithIds.put(R.id.overlay_image, 5);
    }

    public ActivityOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is overlayText and slot 3 is
        // overlayClose.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.achievementParentWrapper.setTag(null);
        this.overlayClose.setTag(null);
        this.overlayCta.setTag(null);
        this.overlayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the font step in executeBindings.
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
        return true;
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
        // This block is skipped when the bit is clear, so fonts are set once per invalidateAll and
        // not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.overlayClose, "StagSansRound-Book");
            Bindings.setFont(this.overlayCta, "StagSansRound-Book");
            Bindings.setFont(this.overlayText, "StagSansRound-Book");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
