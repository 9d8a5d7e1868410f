/*
 * Backs a grid of popular show images and shows at most eight of the shows it is given. getView
 * loads each image with Glide, center-cropped. It also sets a click listener that opens the show
 * detail screen with that show's id, image url and title.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.activities.ShowDetailActivity;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularData;

import java.util.ArrayList;

public class PopularGridAdapter extends BaseAdapter {
    private ArrayList<PopularData> mPopularDataList;
    private Context mContext;

    /**
     * The passed list replaces the empty one right away, so the adapter reads the caller's list
     * directly.
     */
    public PopularGridAdapter(Context context, ArrayList<PopularData> popularDataList) {
        mPopularDataList = new ArrayList<>();
        mContext = context;
        mPopularDataList = popularDataList;
    }

    @Override
    public int getCount() {
        // The grid shows at most 8 shows
        if (mPopularDataList.size() > 8) {
            // With 12 shows the grid asks for 8 views and positions 8 to 11 never appear; with 5
            // shows all 5 are shown.
            return 8;
        }
        return mPopularDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A recycled cell keeps its ViewHolder in the view tag, so only new cells inflate
        // custom_gridview_item and look up the image view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.custom_gridview_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final PopularData popularData = mPopularDataList.get(position);
        mPopularDataList.get(position);

        Glide.with(mContext).load(popularData.getImageUrl())
                .apply(new RequestOptions().centerCrop())
                .into(viewHolder.mImageView);

        // The listener is set again on every bind, so a recycled image view opens the show it now
        // displays rather than the one it showed before.
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the intent is printed and dropped, so a
                // failed tap leaves the grid as it is.
                try {
                    Intent showDetailActivity = new Intent(mContext, ShowDetailActivity.class);
                    showDetailActivity.putExtra("id", popularData.getId());
                    showDetailActivity.putExtra("url", popularData.getImageUrl());
                    showDetailActivity.putExtra("title", popularData.getTitle());
                    mContext.startActivity(showDetailActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        return convertView;
    }

    public class ViewHolder {

        ImageView mImageView;
    }
}
