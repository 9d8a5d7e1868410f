/*
 * Displays a single tweet in the tweet row layout, looking up its views by id rather than through
 * the row binding. The Tweet arrives as a Serializable argument under the key TEST. Its name,
 * username and text are copied into the views, its icon is loaded through Picasso, and its
 * creation time is parsed and shown relative to now. The retweet section is always hidden.
 */
package com.jalsafen.livetv.aphone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.models.twitter.Tweet;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TweetsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.twitterrow, container, false);

        TextView tweetText = (TextView) v.findViewById(R.id.textViewTwitterText);
        TextView tweetName = (TextView) v.findViewById(R.id.textViewTwitterName);
        TextView tweetUsername = (TextView) v.findViewById(R.id.textViewTwitterUsername);
        TextView tweetDate = (TextView) v.findViewById(R.id.textViewTwitterDate);
        ImageView tweetIcon = (ImageView) v.findViewById(R.id.iconTwitter);
        RelativeLayout retweetContainer = (RelativeLayout) v.findViewById(R.id.twitterrow_retweet_container);
        // The container is hidden before the arguments are read, so it stays hidden even when
        // there are none.
        retweetContainer.setVisibility(View.GONE);

        Bundle extras = getArguments();
        if (extras != null) {
            Tweet tweet = (Tweet) extras.getSerializable("TEST");
            // Null name, username and text are shown as empty strings.
            tweetName.setText(tweet.getName() != null ? tweet.getName() : "");
            tweetUsername.setText(tweet.getUsername() != null ? tweet.getUsername() : "");
            tweetText.setText(tweet.getText() != null ? tweet.getText() : "");

            // A null or empty URL skips Picasso, and the icon keeps whatever the layout sets.
            if (tweet.getImageUrl() != null && tweet.getImageUrl().length() > 0) {
                Picasso.with(getActivity()).load(tweet.getImageUrl()).into(tweetIcon);
            }

            String date = tweet.getCreatedAt();
            // The pattern reads, in order, the day name, month name, day of month, time, a numeric
            // zone offset and the year.
            String inputPattern = "EEE MMM dd HH:mm:ss ZZZ yyyy";
            // Tweet dates use English day and month names regardless of the device locale
            SimpleDateFormat inputFormatter = new SimpleDateFormat(inputPattern, Locale.US);
            // If the date is null or does not match the pattern, the exception is caught and
            // logged, and the date view keeps its layout text.
            try {
                Date formattedDate = inputFormatter.parse(date);
                long millis = formattedDate.getTime();
                // The one-argument form measures from the current time, giving text such as "5
                // minutes ago".
                CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(millis);
                tweetDate.setText(relativeTime);
            } catch (Exception exe) {
                exe.printStackTrace();
            }

        }

        return v;
    }

}
