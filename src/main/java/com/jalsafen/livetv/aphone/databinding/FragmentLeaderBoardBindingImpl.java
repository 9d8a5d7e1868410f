/*
 * Binds a User to the leaderboard header views and applies a shared font to three text views.
 * setUser and invalidateAll each set a dirty bit under the object's lock and request a rebind, and
 * executeBindings then takes and clears the bits and decides what to write. Bit 0x1 marks a
 * changed user and bit 0x2 marks a full refresh. The user's image, name and score are written when
 * either bit is set and the user is non-null, while the fonts are reapplied only on a full
 * refresh. The recycler view is looked up by id but receives no bindings here.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.BR;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.User;

public class FragmentLeaderBoardBindingImpl extends FragmentLeaderBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id, at slot 5. Slots 0 to 4 come from views the
        // layout marks for binding, and all six fit the count of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.lb_recyclerview, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLeaderBoardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderBoardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root LinearLayout has no public field in the parent class, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lbUserImage.setTag(null);
        this.lbUserName.setTag(null);
        this.lbUserScore.setTag(null);
        this.lbIncreaseScoreTv.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, so the first pass writes both the
        // user block and the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the user is still rebound, because executeBindings
                // tests the user block with the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // This returns true only for BR.user. Any other id is rejected with false and changes
        // nothing.
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit. Calling setUser after invalidateAll but before the
            // pass therefore still reapplies the fonts.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside a User does not trigger a rebind;
        // only a new setUser call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a setUser that arrives during
            // the pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The user is read once into a local, so the whole pass works from the same reference.
        User user = mUser;
        // After setUser(u) alone the flags are 0x1: 0x1 & 0x3 is non-zero, so u's image, name and
        // score are written, while 0x1 & 0x2 is zero, so the fonts are skipped. With a null user
        // this block is skipped and the views keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {

                Bindings.loadImage(this.lbUserImage, user.getImage());
                this.lbUserName.setText(user.getName());
                this.lbUserScore.setText(user.getScore());
        }
        // This bit is set by invalidateAll, including the constructor's call, so the fonts are
        // applied at creation and on each full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

                Bindings.setFont(this.lbUserName, "StagSansRound-Book");
                Bindings.setFont(this.lbUserScore, "StagSansRound-Book");
                Bindings.setFont(this.lbIncreaseScoreTv, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
