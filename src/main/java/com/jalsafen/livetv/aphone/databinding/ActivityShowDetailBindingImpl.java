/*
 * Connects the show-detail screen's inflated layout to typed view fields and gives its text views
 * their fonts. The public constructor asks mapBindings to place the layout's views into a 49-slot
 * array. The private constructor hands the slots to the base class in its parameter order, keeps
 * the few unnamed views itself and calls invalidateAll. When the binding framework later runs
 * executeBindings, the single dirty bit is cleared and Bindings.setFont is applied once to every
 * listed text view. The layout has no variables and no observed fields, so nothing re-dirties the
 * binding after that first pass.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalsafen.livetv.aphone.R;

/**
 * Concrete binding that fills the abstract ActivityShowDetailBinding; it holds no data variables,
 * only views and a dirty-bit word.
 */
public class ActivityShowDetailBindingImpl extends ActivityShowDetailBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from a view id to its slot in the bindings array: ids take slots 25–48, and slots
     * 0–24 are filled by mapBindings from the layout's bound views. For example
     * R.id.detail_progress goes to slot 48, which the constructor casts to ProgressBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_scroll_view, 25);
        sViewsWithIds.put(R.id.detail_show_image, 26);
        sViewsWithIds.put(R.id.details_top_drawer, 27);
        sViewsWithIds.put(R.id.details_top_level_1, 28);
        sViewsWithIds.put(R.id.details_top_level_2, 29);
        sViewsWithIds.put(R.id.details_expand, 30);
        sViewsWithIds.put(R.id.detail_ratings_wrapper, 31);
        sViewsWithIds.put(R.id.detail_separator1, 32);
        sViewsWithIds.put(R.id.detail_separator2, 33);
        sViewsWithIds.put(R.id.details_social_wrapper, 34);
        sViewsWithIds.put(R.id.details_imdb, 35);
        sViewsWithIds.put(R.id.details_fb, 36);
        sViewsWithIds.put(R.id.details_wiki, 37);
        sViewsWithIds.put(R.id.details_twitter_container, 38);
        sViewsWithIds.put(R.id.details_ad_watch_container, 39);
        sViewsWithIds.put(R.id.details_ppq_container, 40);
        sViewsWithIds.put(R.id.detail_tweets_viewpager, 41);
        sViewsWithIds.put(R.id.detail_viewpager_directions, 42);
        sViewsWithIds.put(R.id.detail_viewpager_back, 43);
        sViewsWithIds.put(R.id.detail_viewpager_forward, 44);
        sViewsWithIds.put(R.id.details_popular_gridview, 45);
        sViewsWithIds.put(R.id.details_close, 46);
        sViewsWithIds.put(R.id.details_pause, 47);
        sViewsWithIds.put(R.id.detail_progress, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound views kept in this class because the base constructor takes no parameter for them;
     * slots 0, 1, 3, 4, 16, 17, 19 and 21 are used only here, for the root tag reset and for
     * fonts.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bit 0 means "fonts still need applying"; it is read and written only under the lock on this
     * object, and a value of 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * 49 is the array size and must exceed the highest slot used (48); a smaller size would leave
     * those views out of the array.
     */
    public ActivityShowDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    /**
     * bindings is the array from mapBindings; each cast below must match the view type that
     * actually sits at that slot, or a ClassCastException is thrown.
     */
    private ActivityShowDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is bound. The argument order
        // must match the base constructor's parameter order exactly: e.g. slot 13 becomes
        // detailMatchShowEpisodes and slot 48 becomes the ProgressBar.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ProgressBar) bindings[48]
                , (android.widget.LinearLayout) bindings[31]
                , (android.support.v4.widget.NestedScrollView) bindings[25]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[33]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[26]
                , (com.jalsafen.livetv.aphone.custom.CustomViewPager) bindings[41]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.TextView) bindings[22]
                , (com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView) bindings[45]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[37]
        );
        // mapBindings has already located these views, so their layout tags are reset to null;
        // this relies on the base constructor having stored the fields first.
        this.detailMatchShowEpisodes.setTag(null);
        this.detailMatchShowRating.setTag(null);
        this.detailMatchShowSeason.setTag(null);
        this.detailShowDesc.setTag(null);
        this.detailShowGenre.setTag(null);
        this.detailViewpagerTitle.setTag(null);
        this.detailsCollapse.setTag(null);
        this.detailsCommercialBreakCountdown.setTag(null);
        this.detailsCommercialBreakTxt.setTag(null);
        this.detailsCountdownText.setTag(null);
        this.detailsLaunchAds.setTag(null);
        this.detailsLaunchAdsBtn.setTag(null);
        this.detailsPlayPpqBtn.setTag(null);
        this.detailsPopularShowHeader.setTag(null);
        this.detailsShowName.setTag(null);
        this.detailsTweetBtn.setTag(null);
        this.detailsWatchadsBtn.setTag(null);
        // Slot 0 is the layout root; its tag is reset like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then marks the fonts
        // as pending and asks for a rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with just bit 0 rather than OR-ing, which is enough because bit 0 is
     * the only bit executeBindings checks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set; in particular it is true from construction until the first
     * executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value, stores nothing and reports true, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No observable fields are registered, so a field change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The binding framework calls this on a rebind, not client code directly.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so an invalidateAll arriving during
        // the font calls sets bit 0 again and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With snapshot 0x1 every setFont call below runs; with snapshot 0 (no invalidate since
        // the last pass) none do.
        if ((dirtyFlags & 0x1L) != 0) {
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailMatchShowEpisodes, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailMatchShowRating, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailMatchShowSeason, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailShowDesc, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailShowGenre, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailViewpagerTitle, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsCollapse, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsCommercialBreakCountdown, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsCommercialBreakTxt, "StagSansRound-Book");
                // Three views use the Medium name (detailsCountdownText, detailsLaunchAdsBtn and
                // mboundView4); every other call passes Book.
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsCountdownText, "StagSansRound-Medium");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsLaunchAds, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsLaunchAdsBtn, "StagSansRound-Medium");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsPlayPpqBtn, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsPopularShowHeader, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsShowName, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsTweetBtn, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.detailsWatchadsBtn, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView1, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView16, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView17, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView19, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView21, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView3, "StagSansRound-Book");
                com.jalsafen.livetv.aphone.helper.Bindings.setFont(this.mboundView4, "StagSansRound-Medium");
        }
    }
}
