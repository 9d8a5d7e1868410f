/*
 * Shows a grid of recommended shows whose images are fetched one show at a time from a remote
 * program API. getView binds the tap to the detail screen. It then loads a cached image url for
 * the position, or starts a GetImageData task on the thread pool. The task downloads the program
 * JSON, parses it with Gson, caches the preferred image url in mUrlMap and loads it if the view
 * still shows that position. mAPILatch marks positions whose request has been started, and its
 * failure paths set the flag back to false so a later bind tries again.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.activities.ShowDetailActivity;
import com.jalsafen.livetv.aphone.models.ImageDataModel.ImageModel;
import com.jalsafen.livetv.aphone.models.ProgramData.Recommendations;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.WebService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendationAdapter extends BaseAdapter {
    private static final String TAG = "TAG";
    private final ApplicationUtils mLiveTvApplication;
    /**
     * Maps each position to its image url. GetImageData fills it in onPostExecute and getView
     * reads it, and both run on the main thread.
     */
    private HashMap<Integer, String> mUrlMap = new HashMap<>();
    /**
     * Maps each position to whether a request has started and not failed. It is a concurrent map
     * because doInBackground writes false from a worker thread while getView reads it on the main
     * thread.
     */
    private ConcurrentHashMap<Integer, Boolean> mAPILatch = new ConcurrentHashMap<>();
    private Context mContext;
    private List<Recommendations> mRecommendations = new ArrayList<>();

    public RecommendationAdapter(Context context, ArrayList<Recommendations> recommendations) {
        mContext = context;
        mRecommendations = recommendations;
        // The application context is cast to ApplicationUtils, so construction throws
        // ClassCastException unless the app's Application class is that type.
        mLiveTvApplication = (ApplicationUtils) mContext.getApplicationContext();
    }

    @Override
    public int getCount() {
        return mRecommendations.size();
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

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.custom_gridview_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Recommendations recommendations = mRecommendations.get(position);
        // The position this view shows now, so a request for an earlier position leaves it alone.
        viewHolder.mImageView.setTag(R.id.custom_gridview_item, position);

        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent showDetailActivity = new Intent(mContext, ShowDetailActivity.class);
                    showDetailActivity.putExtra("id", recommendations.getTmsID());
                    showDetailActivity.putExtra("url", "");
                    showDetailActivity.putExtra("title", recommendations.getTitle());

                    // When the grid sits inside a detail screen, that screen is finished before
                    // the new one starts, so moving from one recommendation to the next does not
                    // pile up detail screens.
                    if (mContext instanceof ShowDetailActivity) {
                        ((ShowDetailActivity) mContext).finish();
                    }
                    mContext.startActivity(showDetailActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        try {

            // A cached url is loaded at once with no network call. The keys are positions, so the
            // cache only matches while the recommendation list keeps its order.
            if (mUrlMap.containsKey(position)) {
                Glide.with(mContext).load(mUrlMap.get(position)).into(viewHolder.mImageView);
            } else {

                // Only start a new image request if none is running for this position
                if ((!mAPILatch.containsKey(position)) || (mAPILatch.containsKey(position) && !mAPILatch.get(position))) {
                    // The flag is set before the task starts, so rebinding this position while its
                    // request runs starts no second one. For example, scrolling position 3 away
                    // and back before its reply arrives still relies on the first request.
                    mAPILatch.put(position, true);
                    // The task runs on the shared thread pool instead of the default serial
                    // executor, so images for several positions download in parallel.
                    new GetImageData(recommendations.getTmsID(), viewHolder.mImageView, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    public class ViewHolder {
        ImageView mImageView;
    }

    /**
     * Fetches program data for one show and parses out the preferred image url. It caches the url
     * by position and loads it into the given image view while that view still shows the position.
     */
    class GetImageData extends AsyncTask<String, Void, String> {
        ImageView imageView;
        WebService webService;
        String showImageUrl;
        int position;

        /**
         * The request url is built once from the show id, taking the server base from the
         * "jalsafen.server" system property when it is set.
         */
        GetImageData(String id, ImageView iv, int p) {
            imageView = iv;
            position = p;
            showImageUrl = System.getProperty("jalsafen.server", "http://data.tmsapi.com") + "/v1.1/programs/" + id + "?imageSize=Md&imageAspectTV=3x4&imageText=true&api_key=YOUR_API_KEY";
            webService = new WebService();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String url = showImageUrl;
                // Returns the raw response body as a string. An exception here marks the position
                // as failed, so its next bind starts a new request.
                String jsonObject = webService.getAPIResponseViaHttpget(mContext, url, "", false);
                return jsonObject;
            } catch (Exception e) {
                mAPILatch.put(position, false);
                Log.w("Error", "" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String json) {
            if (mContext == null) {
                return;
            }
            // A null or empty body, such as the null returned after an exception, is ignored here
            // and leaves the image view unchanged.
            if (json != null && json.length() > 0) {
                try {
                    Gson gson = new Gson();
                    ImageModel imageModel = gson.fromJson(json, ImageModel.class);
                    if (imageModel != null && imageModel.getPreferedImage() != null && imageModel.getPreferedImage().getUri() != null) {
                        // The url is cached before loading, so later binds of this position skip
                        // the network. A view recycled for another position is not loaded.
                        mUrlMap.put(position, imageModel.getPreferedImage().getUri());
                        // Integer.valueOf boxes the position so that equals compares its value
                        // with the Integer tag set in getView, instead of testing object identity.
                        if (Integer.valueOf(position).equals(imageView.getTag(R.id.custom_gridview_item)))
                            Glide.with(mContext).load(imageModel.getPreferedImage().getUri()).into(imageView);
                    } else {
                        // A response without a preferred image uri counts as a failure, so this
                        // position is requested again on its next bind.
                        mAPILatch.put(position, false);
                    }

                } catch (Exception e) {
                    mAPILatch.put(position, false);
                    e.printStackTrace();
                }
            }
        }
    }

}
