/*
 * Shows tweets in a list, filling each row with the tweet's text, name, handle, relative creation
 * time and avatar. It also wires a share action to the row's retweet label. Each getView call
 * inflates a new row and applies the font to its five text views. Binding runs inside a try block,
 * so a failing tweet leaves a partly filled row instead of throwing. On click, the share action
 * looks for an installed activity whose package name starts with a fixed prefix, then either
 * starts it or shows a toast.
 */
package com.jalsafen.livetv.aphone.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;
import com.jalsafen.livetv.aphone.models.twitter.Tweet;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TwitterListAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference. If the list is null, getCount's catch makes it report 0 rows.
     */
    ArrayList<Tweet> arrTweets;
    LayoutInflater inflater;

    public TwitterListAdapter(Context context, ArrayList<Tweet> arrTweets) {
        this.context = context;
        this.arrTweets = arrTweets;
    }

    @Override
    public int getCount() {
        try {
            return arrTweets.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the row positions.
        return position;
    }

    @SuppressLint({"ViewHolder", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed-in convertView is always replaced by a fresh inflation, so recycled rows are
        // never reused. The inflater field is also reassigned on every call.
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.twitterrow, parent, false);
        TextView mTwitterText = (TextView) convertView.findViewById(R.id.textViewTwitterText);
        TextView mTwitterName = (TextView) convertView.findViewById(R.id.textViewTwitterName);
        TextView mTwitterUsername = (TextView) convertView.findViewById(R.id.textViewTwitterUsername);
        TextView mTwitterDate = (TextView) convertView.findViewById(R.id.textViewTwitterDate);
        TextView reTweet = (TextView) convertView.findViewById(R.id.textViewRetweet);

        Bindings.setFont(reTweet, "StagSansRound-Book");
        Bindings.setFont(mTwitterDate, "StagSansRound-Book");
        Bindings.setFont(mTwitterName, "StagSansRound-Book");
        Bindings.setFont(mTwitterText, "StagSansRound-Book");
        Bindings.setFont(mTwitterUsername, "StagSansRound-Book");

        ImageView mImageView = (ImageView) convertView.findViewById(R.id.iconTwitter);
        try {
            final Tweet tweet = arrTweets.get(position);
            mTwitterText.setText(tweet.getText());
            mTwitterName.setText(tweet.getName());
            mTwitterUsername.setText("@" + tweet.getUsername());

            // The creation string is parsed with an English locale, so day and month names match
            // whatever the device locale is. The parsed instant becomes a relative phrase such as
            // "3 hours ago". If parsing fails, the date label keeps its layout text and the rest
            // of the row is still bound.
            String inputPattern = "EEE MMM dd HH:mm:ss ZZZ yyyy";
            String sp = tweet.getCreatedAt();
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            try {
                Date date = inputFormat.parse(sp);
                long dateCreated = date.getTime();
                String mCreatedAt = DateUtils.getRelativeTimeSpanString(dateCreated).toString();
                mTwitterDate.setText(mCreatedAt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picasso loads the avatar asynchronously into this row's image view.
            Picasso.with(context).load(tweet.getImageUrl()).into(mImageView);
            // The share fires once per click on the retweet label.
            reTweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a plain-text send intent carrying the tweet text. If getText throws,
                    // the intent goes out with no text extra.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String tweetText = null;
                    try {
                        tweetText = tweet.getText();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, tweetText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shareIntent.setType("text/plain");
                    // See if official Twitter app is found
                    boolean found = false;
                    // Only activities that accept the default category are listed. The first one
                    // whose package name has the prefix becomes the explicit target, and the loop
                    // stops there.
                    List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                            shareIntent.setClassName(
                                    info.activityInfo.packageName,
                                    info.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        ((Activity) context).startActivityForResult(shareIntent, 999);
                    } else {
                        Toast.makeText(context, "Twitter app isn't found", Toast.LENGTH_LONG).show();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
