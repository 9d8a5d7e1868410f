/*
 * Fills one leaderboard row from a Leaderboardlist item and applies a shared font to the rank,
 * name and score views. setLeaderboardlist sets dirty bit 0x1 and invalidateAll sets bit 0x2, each
 * under the object's lock and followed by a rebind request. executeBindings takes and clears the
 * bits. It writes the badge, rank, avatar, name and score when either bit is set and the item is
 * non-null, and reapplies the fonts only when bit 0x2 is set. The root layout is kept locally only
 * so its tag can be cleared.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.BR;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.Leaderboardlist;

public class LayoutLeaderboardElementBindingImpl extends LayoutLeaderboardElementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all six slots come from views the layout marks for binding; none is
        // found by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLeaderboardElementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 sizes the bindings array for slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutLeaderboardElementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This follows the superclass's parameter order: badge from slot 1, avatar from slot 3,
        // name from slot 4, rank from slot 2 and score from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The root LinearLayout has no public field in the parent class, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lbElementBadge.setTag(null);
        this.lbElementRank.setTag(null);
        this.lbElementImage.setTag(null);
        this.lbElementName.setTag(null);
        this.lbElementScore.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, so the first pass writes both the
        // item's values and the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the item is still rebound, because the item block in
                // executeBindings tests the mask 0x3.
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
        // This returns true only for BR.leaderboardlist. Any other id returns false and changes
        // nothing.
        if (BR.leaderboardlist == variableId) {
            setLeaderboardlist((Leaderboardlist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeaderboardlist(@Nullable Leaderboardlist Leaderboardlist) {
        this.mLeaderboardlist = Leaderboardlist;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit, so a setLeaderboardlist call made after
            // invalidateAll but before the pass still gets the fonts applied.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside an item show up only after another
        // setLeaderboardlist call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a setter call during the pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        Leaderboardlist leaderboardlist = mLeaderboardlist;
        // After setLeaderboardlist(item) alone the flags are 0x1: 0x1 & 0x3 is non-zero, so the
        // row is filled, while 0x1 & 0x2 is zero, so the fonts are skipped. With a null item this
        // block is skipped and the row keeps its previous contents.
        if ((dirtyFlags & 0x3L) != 0 && leaderboardlist != null) {

                Bindings.setImageResource(this.lbElementBadge, leaderboardlist.getBadgeID());
                // INVISIBLE hides the badge but keeps its space in the row, so the rank and name
                // stay in place whether isTopThree returns true or false.
                this.lbElementBadge.setVisibility(leaderboardlist.isTopThree() ? View.VISIBLE : View.INVISIBLE);
                // The rank goes through String.valueOf before display, so a rank of 3 is shown as
                // the text "3".
                this.lbElementRank.setText(String.valueOf(leaderboardlist.getRank()));
                // The rank's color comes from the item through getRankTextColor, so it can differ
                // from row to row.
                Bindings.setTextColor(this.lbElementRank, leaderboardlist.getRankTextColor());
                Bindings.loadImage(this.lbElementImage, leaderboardlist.getImage());
                this.lbElementName.setText(leaderboardlist.getName());
                this.lbElementScore.setText(leaderboardlist.getScore());
        }
        // This bit is set by invalidateAll, including the constructor's call, so the three text
        // views get their font at creation and on each full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

                Bindings.setFont(this.lbElementRank, "StagSansRound-Book");
                Bindings.setFont(this.lbElementName, "StagSansRound-Book");
                Bindings.setFont(this.lbElementScore, "StagSansRound-Book");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaderboardlist
        flag 1 (0x2L): null
    flag mapping end*/
}
