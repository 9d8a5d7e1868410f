/*
 * Shows popular shows in a horizontal RecyclerView, each card with an image, a title and a
 * description. onBindViewHolder fills a card from the list entry at its position and sends image
 * taps to onItemClick. onItemClick opens the show detail screen with that show's id, image url and
 * title, then records an app event and a page view. The constructor keeps the caller's list
 * itself, so changes the caller makes to it appear here once the adapter is notified.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.activities.ShowDetailActivity;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularData;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ArrayList<PopularData> mPopularDataList = new ArrayList<>();
    private Context mContext;

    public HorizontalRecyclerViewAdapter(Context context, ArrayList<PopularData> popularDataList) {
        mContext = context;
        mPopularDataList = popularDataList;
    }

    /**
     * Caches the three child views of custom_horizontal_item, so each bind avoids searching the
     * view tree again.
     */
    public static class NViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;
        public TextView mTimings;

        public NViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.custom_horizontal_item_image);
            mTitle = (TextView) itemView.findViewById(R.id.custom_horizontal_item_name);
            mTimings = (TextView) itemView.findViewById(R.id.custom_horizontal_item_timing);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item layout params from the parent
        // without attaching it, since RecyclerView adds the view itself.
        View view =   LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_horizontal_item,parent,false);
        return new NViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so in the shown code this check always
        // passes.
        if (holder instanceof NViewHolder) {
            final NViewHolder nHolder = (NViewHolder) holder;
            final PopularData data = mPopularDataList.get(position);
            // The empty-string prefix turns any value into a String, so a null title or
            // description shows as the text "null".
            nHolder.mTitle.setText(""+data.getTitle());
            nHolder.mTimings.setText(""+data.getDesciption());

            Picasso.with(mContext)
                    .load(data.getImageUrl())
                    .into(nHolder.mImageView);

            Bindings.setFont(nHolder.mTitle, "StagSansRound-Book");
            Bindings.setFont(nHolder.mTimings, "StagSansRound-Book");

            nHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mPopularDataList.size();
    }



    /**
     * Starts the detail screen for the tapped show, then logs the tap event and a "Check In" page
     * view. The page view's app data carries the stored "prefUUID" value, or an empty string when
     * none is stored.
     */
    private void onItemClick(int position) {
        PopularData data = mPopularDataList.get(position);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        Intent showDetailActivity = new Intent(mContext, ShowDetailActivity.class);
        showDetailActivity.putExtra("id", data.getId());
        showDetailActivity.putExtra("url", data.getImageUrl());
        showDetailActivity.putExtra("title", data.getTitle());
        mContext.startActivity(showDetailActivity);
        ApplicationUtils._AppEvents("android-live-tv-popular-show-tap");


        final Bundle profileParams = new Bundle();
        profileParams.putString("TVLive_Check_In", "Yes");

        final Bundle appData = new Bundle();
        appData.putString("perk_uuid", sharedPreferences.getString("prefUUID", ""));

        KruxEventAggregator.trackPageView("Check In", profileParams, appData);
    }
}
