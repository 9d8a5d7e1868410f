/*
 * Feeds the side menu a fixed list of labels that mixes ordinary entries with two section headers,
 * "PERK" and "CONNECT". init fills the list once in menu order. getView shows each label in one of
 * two text views of the same row layout and hides the other. Clicks come back by position, so the
 * order of this list is the order in which actions must be mapped.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {
    private static final String TAG = "tag";
    SharedPreferences mSharedPreferences;
    Context mContext;
    private List<String> mCategoryList;

    public LeftMenuAdapter(Context context) {
        mCategoryList = new ArrayList<>();
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        init();
    }

    private void init() {
        // Positions run from 0 for "Home" to 10 for "My Referral Team", with the headers at
        // positions 3 and 8.
        mCategoryList.add("Home");
        mCategoryList.add("Search");
        mCategoryList.add("Leaderboard");
        mCategoryList.add("PERK");
        mCategoryList.add("About Perk Points");
        mCategoryList.add("Spend Perk Points");
        mCategoryList.add("Get Perk Apps");
        mCategoryList.add("Like Us on Facebook");
        mCategoryList.add("CONNECT");
        mCategoryList.add("Invite Friends");
        mCategoryList.add("My Referral Team");
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.left_menu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.left_menu_top_wrapper);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.left_menu_name);
            viewHolder.mPerkTextView = (TextView) convertView.findViewById(R.id.left_menu_perk);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String categoryName = mCategoryList.get(position);
        viewHolder.mTextView.setText("" + categoryName);
        // A recycled row may have shown either kind of label before, so both text views are hidden
        // first and the branch below shows only the one this label needs.
        viewHolder.mTextView.setVisibility(View.GONE);
        viewHolder.mPerkTextView.setVisibility(View.GONE);

        // "PERK" and "CONNECT" are section headers shown in the header text view
        if (!categoryName.equalsIgnoreCase("perk") && !categoryName.equalsIgnoreCase("connect")) {
            // Ordinary entries use the main text view with the light font.
            viewHolder.mTextView.setVisibility(View.VISIBLE);
            Bindings.setFont(viewHolder.mTextView, "StagSansRound-Light");

        } else {
            // Headers go in the separate header view with the book font. Because the test ignores
            // case, a label such as "Connect" would also be drawn as a header.
            viewHolder.mPerkTextView.setText("" + categoryName);
            viewHolder.mPerkTextView.setVisibility(View.VISIBLE);
            Bindings.setFont(viewHolder.mPerkTextView, "StagSansRound-Book");
        }

        return convertView;
    }

    public class ViewHolder {
        TextView mTextView;
        TextView mPerkTextView;
        RelativeLayout mRelativeLayout;
    }

}
