/*
 * Supplies a list popup with two fixed gender labels, each drawn as a text row in a recycled view.
 * The constructor fills the label list once, getView binds a label by position, and getGender maps
 * a selected position back to its label, because getItem does not return it.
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

public class GenderPopupAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mValues;

    public GenderPopupAdapter(Context context) {
        // The order of the adds fixes the positions: position 0 is "Male" and position 1 is
        // "Female".
        mValues= new ArrayList<>();
        mContext = context;
        mValues.add("Male");
        mValues.add("Female");
    }

    @Override
    public int getCount() {
        return mValues.size();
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
        viewHolder holder = null;

        // Only a new row inflates the layout, looks up its text view and sets the font; recycled
        // rows get the holder back from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_listview_item_layout, null);
            holder = new viewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.popup_textview);

            Bindings.setFont(holder.textView, "StagSansRound-Book");
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        holder.textView.setText(""+mValues.get(position));
        return convertView;
    }

    public String getGender(int position)
    {
        return mValues.get(position);
    }

    public class viewHolder{
        TextView textView;
    }

}
