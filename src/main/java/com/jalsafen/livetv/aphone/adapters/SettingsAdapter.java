/*
 * Supplies a fixed list of five settings labels to a list view. The list is filled once from the
 * constructor, and getCount reports its size. getView inflates a row layout only when no recycled
 * row is passed in, and keeps the row's label view in a holder stored as the view's tag, so
 * recycled rows skip the lookup.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseAdapter {

    Context mContext;

    private static final String TAG = "tag";

    /**
     * The order of this list is the display order, and getCount reports its size, so adding an
     * entry here adds a row.
     */
    private List<String> mCategoryList = new ArrayList<>();

    public SettingsAdapter(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mCategoryList.add("My Account");
        mCategoryList.add("Rate Perk");
        mCategoryList.add("Send Feedback");
        mCategoryList.add("Terms & Conditions");
        mCategoryList.add("Privacy Policy");
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so one is inflated and a holder is attached
        // as its tag. Otherwise the tag set earlier is read back, which assumes every row passed
        // in was built by this method.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.settings_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = (TextView) view.findViewById(R.id.settings_item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String category = mCategoryList.get(i);

        // Concatenating with the empty string shows a null entry as the text "null" instead of
        // failing.
        viewHolder.mTextView.setText("" + category);
        Bindings.setFont((viewHolder.mTextView), "StagSansRound-Light");
        return view;
    }

    /**
     * Holds the row's single label view, so it is looked up only when the row is first inflated.
     */
    public class ViewHolder{
        TextView mTextView;
    }
}
