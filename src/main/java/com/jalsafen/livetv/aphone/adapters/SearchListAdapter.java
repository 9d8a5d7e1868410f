/*
 * Lists search results followed by one footer row, using two row layouts that are told apart by
 * the type of holder in each view's tag. Positions below the result count show a title and an
 * image, taken from getImage for movie results and from getImageUrl otherwise. The last position
 * shows the footer. When the keyword is "history_arrItems" the footer offers to clear history;
 * otherwise it offers to continue the search in the other category, chosen by the "searchtype"
 * value in default shared preferences.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.searchResultModel.SearchResultModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    Context context;
    List<SearchResultModel> arrItems;
    String searchKeyword = "";
    LayoutInflater inflater;
    boolean isMovie;

    public SearchListAdapter(Context context, List<SearchResultModel> arrItems, String searchKeyword, boolean isMovie) {
        super();

        this.context = context;
        this.arrItems = arrItems;
        this.searchKeyword = searchKeyword;
        this.isMovie = isMovie;
    }

    @Override
    public int getCount() {
        // One extra row at the end for the footer item
        try {
            // With 3 results this returns 4: positions 0 to 2 are results and position 3 is the
            // footer. An empty list gives just the footer, and a null list makes size throw, so no
            // rows are shown at all.
            return arrItems.size() + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no result behind it, so it returns null.
        if (arrItems.size() > position)
            return arrItems.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids follow list order rather than the results
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (arrItems.size() > position) {
            ViewHolder viewHolder = null;
            // The adapter reports a single view type, so a recycled view may hold the footer
            // layout. Checking the tag's type makes such a view be replaced by a new result row
            // instead of being cast to the wrong holder.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                viewHolder = new ViewHolder();
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.searchitem, null);

                viewHolder.iv_searchitem = (ImageView) convertView.findViewById(R.id.iv_searchitem);
                viewHolder.tv_searchitem = (TextView) convertView.findViewById(R.id.tv_searchitem);
                Bindings.setFont(viewHolder.tv_searchitem, "StagSansRound-Book");

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Any exception while binding, such as a null model, is printed, and the row keeps
            // whatever was set before the failure.
            try {
                SearchResultModel searchResultModel = arrItems.get(position);
                String titleStr = searchResultModel.getTitle();
                viewHolder.tv_searchitem.setText(titleStr);

                if (isMovie) {
                    Picasso.with(context)
                            .load(searchResultModel.getImage())
                            .into(viewHolder.iv_searchitem);

                } else {
                    Picasso.with(context)
                            .load(searchResultModel.getImageUrl())
                            .into(viewHolder.iv_searchitem);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ViewHolderEnd viewHolderEnd = null;
            // The same check in reverse: a recycled result row is not reused as the footer.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderEnd)) {
                viewHolderEnd = new ViewHolderEnd();
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.search_enditem, null);

                viewHolderEnd.tv1_search_eitem = (TextView) convertView.findViewById(R.id.tv1_search_eitem);
                viewHolderEnd.tv2_search_eitem = (TextView) convertView.findViewById(R.id.tv2_search_eitem);
                viewHolderEnd.tv3_search_clearHistory = (TextView) convertView.findViewById(R.id.tv3_search_clearHistory);

                convertView.setTag(viewHolderEnd);
            } else {
                viewHolderEnd = (ViewHolderEnd) convertView.getTag();
            }

            // The keyword "history_arrItems" marks the history list, whose footer shows only the
            // clear-history view.
            if (searchKeyword.equalsIgnoreCase("history_arrItems")) {
                viewHolderEnd.tv1_search_eitem.setVisibility(View.GONE);
                viewHolderEnd.tv2_search_eitem.setVisibility(View.GONE);
                viewHolderEnd.tv3_search_clearHistory.setVisibility(View.VISIBLE);
            } else {
                viewHolderEnd.tv1_search_eitem.setVisibility(View.GONE);
                viewHolderEnd.tv2_search_eitem.setVisibility(View.GONE);
                viewHolderEnd.tv3_search_clearHistory.setVisibility(View.GONE);

                try {
                    String str = PreferenceManager.getDefaultSharedPreferences(context).getString("searchtype", "");
                    // With "searchtype" set to "movies" the footer offers TV shows; any other
                    // value, or none, offers movies. The second text quotes the keyword, for
                    // example Tap to search "news".
                    if (str.equalsIgnoreCase("movies")) {
                        viewHolderEnd.tv1_search_eitem.setText("Continue This Search in TV Shows...");
                    } else {
                        viewHolderEnd.tv1_search_eitem.setText("Continue This Search in Movies...");
                    }
                    viewHolderEnd.tv2_search_eitem.setText("Tap to search \"" + searchKeyword + "\"");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    /**
     * Being static, the holders keep no reference to the adapter. ViewHolder caches a result row's
     * views and ViewHolderEnd caches the footer's.
     */
    private static class ViewHolder {
        protected ImageView iv_searchitem;
        protected TextView tv_searchitem;
    }

    private static class ViewHolderEnd {
        protected TextView tv1_search_eitem;
        protected TextView tv2_search_eitem;
        protected TextView tv3_search_clearHistory;
    }
}
