/*
 * Builds the tweet row binding. The constructor maps the layout's nine views into slots, passes
 * eight of them to TwitterrowBinding and keeps the root LinearLayout in a private field.
 * invalidateAll, hasPendingBindings and executeBindings share a dirty flag that tracks whether a
 * pass is due. A pass only clears that flag and writes nothing to the views, so all row content
 * has to be set through the public view fields.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;

public class TwitterrowBindingImpl extends TwitterrowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 8, and slot 0 holds the root, which is why 9 slots are mapped below.
        // For example, textViewTwitterDate maps to 4, and bindings[4] is the fourth view argument
        // given to the superclass.
        sViewsWithIds.put(R.id.iconTwitter, 1);
        sViewsWithIds.put(R.id.textViewTwitterName, 2);
        sViewsWithIds.put(R.id.textViewTwitterUsername, 3);
        sViewsWithIds.put(R.id.textViewTwitterDate, 4);
        sViewsWithIds.put(R.id.textViewTwitterText, 5);
        sViewsWithIds.put(R.id.twitterrow_retweet_container, 6);
        sViewsWithIds.put(R.id.imageViewRetweet, 7);
        sViewsWithIds.put(R.id.textViewRetweet, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwitterrowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TwitterrowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Slot 0 is the root LinearLayout. It is not one of the public fields, so it is kept only
        // here, and its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled, although that pass changes no
        // view.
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
        // The lock pairs with the one in executeBindings, so this reports false only after a pass
        // has taken and cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since no variable is bound in this
        // layout.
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
        // Taking and zeroing the flags is the whole pass: no view is updated. Afterwards
        // hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
