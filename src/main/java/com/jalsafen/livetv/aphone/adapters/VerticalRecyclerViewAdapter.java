/*
 * Binds a list of show models to a recycler view, with one vertical item per show showing its
 * image and description. Every view type gets the same layout and holder. On bind, Picasso loads
 * the image, and a click on it opens the show detail screen with the show's id and title plus an
 * empty "url" extra. Exceptions while binding or starting the screen are printed and swallowed.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.activities.ShowDetailActivity;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.featuredModel.ShowsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<ShowsModel> mFeaturedDataList = new ArrayList<>();

    public VerticalRecyclerViewAdapter(Context context, ArrayList<ShowsModel> featuredDataArrayList) {
        mContext = context;
        // The list is kept by reference, and getItemCount reads its current size.
        mFeaturedDataList = featuredDataArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        view = layoutInflater.inflate(R.layout.custom_vertical_item, parent, false);
        return new NViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates NViewHolder, so this check just guards the cast.
        if (holder instanceof NViewHolder) {
            final NViewHolder viewHolder = (NViewHolder) holder;
            // Declared final so the click listener captures the show bound at this position.
            // Rebinding the holder installs a new listener for the new show.
            final ShowsModel featuredData = mFeaturedDataList.get(position);
            try {
                Picasso.with(mContext)
                        .load(featuredData.getImage())
                        .into(viewHolder.mImageView);

                // Concatenating with the empty string shows a null description as the text "null"
                // instead of failing.
                viewHolder.mTitle.setText("" + featuredData.getDescription());
                Bindings.setFont(viewHolder.mTitle, "StagSansRound-Book");

                viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(mContext, ShowDetailActivity.class);
                            intent.putExtra("id", featuredData.getId());
                            intent.putExtra("url", "");
                            intent.putExtra("title", featuredData.getTitle());
                            mContext.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFeaturedDataList.size();
    }

    /**
     * Looks up the image and title views once per inflated item, so binds reuse them.
     */
    public static class NViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;

        public NViewHolder(final View holder) {
            super(holder);
            mImageView = (ImageView) holder.findViewById(R.id.custom_vertical_item_image);
            mTitle = (TextView) holder.findViewById(R.id.custom_vertical_item_title);
        }
    }
}
