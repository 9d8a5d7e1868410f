/*
 * Builds one page of a three-page walkthrough. onCreateView inflates the page, sets fonts and uses
 * the VPAGER_POSITION argument to pick a header image, header text, content text and a key phrase.
 * init then shows the texts, and makeTextBold marks the key phrase inside the content as bold,
 * link-coloured text. getWalkthroughText fills the fields that init reads, so it has to run first.
 * Both are skipped when the fragment has no arguments, which leaves the layout's own content.
 */
package com.jalsafen.livetv.aphone.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.helper.Bindings;

import java.util.ArrayList;

public class WalkthroughFragment extends Fragment {

    private View mView;
    private TextView mHeader;
    private TextView mContent;
    private ImageView mHeaderImage;
    /**
     * Set by getWalkthroughText and read by init; null until position 0, 1 or 2 has been handled.
     */
    private String mHeaderTxt;
    private String mContentTxt;
    /**
     * The phrase to highlight. It has to occur verbatim in mContentTxt for the spans to be
     * applied.
     */
    private String mLink;

    /**
     * Header images looked up by pager position, so the order of the adds below has to match the
     * switch cases.
     */
    private ArrayList <Integer> mImageResourceList = new ArrayList<Integer>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_walkthrough, container, false);

        mHeader = (TextView) mView.findViewById(R.id.walkthrough_header);
        mContent = (TextView) mView.findViewById(R.id.walkthrough_content);
        mHeaderImage = (ImageView) mView.findViewById(R.id.walkthrough_header_img);

        Bindings.setFont(mHeader, "StagSansRound-Light");
        Bindings.setFont(mContent, "StagSansRound-Light");

        mImageResourceList.add(R.drawable.screen1);
        mImageResourceList.add(R.drawable.screen2);
        mImageResourceList.add(R.drawable.walk_screen3);

        Bundle extras = getArguments();
        if (extras != null) {
            int position = extras.getInt("VPAGER_POSITION");
            // Picks the texts and image first, because init reads the fields this call sets.
            getWalkthroughText(position);
            init();
        }

        return mView;
    }

    private void getWalkthroughText(int position) {

        // A position other than 0, 1 or 2 matches no case and leaves the image and texts unset.
        switch (position) {
            case 0:
                // The image is set as the view's background, not its source.
                mHeaderImage.setBackgroundDrawable(getResources().getDrawable(mImageResourceList.get(position)));
                mHeaderTxt = getActivity().getResources().getString(R.string.walkthrough_header_screen_1);
                mContentTxt = getActivity().getResources().getString(R.string.walkthrough_content_screen_1);
                mLink = "Perk TV Live";
                break;
            case 1:
                mHeaderImage.setBackgroundDrawable(getResources().getDrawable(mImageResourceList.get(position)));
                mHeaderTxt = getActivity().getResources().getString(R.string.walkthrough_header_screen_2);
                mContentTxt = getActivity().getResources().getString(R.string.walkthrough_content_screen_2);
                mLink = "Perk TV Live";
                break;
            case 2:
                mHeaderImage.setBackgroundDrawable(getResources().getDrawable(mImageResourceList.get(position)));
                mHeaderTxt = getActivity().getResources().getString(R.string.walkthrough_header_screen_3);
                mContentTxt = getActivity().getResources().getString(R.string.walkthrough_content_screen_3);
                mLink = "$28 million";
                break;
        }

    }

    private void makeTextBold(String text, TextView textView, String link) {
        try {

            SpannableString ss = new SpannableString(text);
            // indexOf finds only the first occurrence. If link is absent it returns -1, setSpan
            // throws, and the catch logs the error. The content then keeps the plain text that
            // init set before this call.
            int indexPosition = text.indexOf(link);
            // The click span has a no-op onClick; it is there so the phrase takes the link colour.
            // updateDrawState turns off the underline a click span would otherwise draw.
            ClickableSpan keyword = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            };

            // For content "abc Key def" and link "Key", start is 4 and end is 7, so both spans
            // cover exactly those three letters. The exclusive flags keep text inserted at either
            // edge outside the spans.
            int start = indexPosition;
            int end = indexPosition + link.length();

            ss.setSpan(keyword, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ss);
            // LinkMovementMethod lets the view pass taps to the click span. The white link colour
            // and transparent highlight keep the phrase white with no tap highlight.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinkTextColor(Color.parseColor("#FFFFFF"));
            textView.setHighlightColor(Color.TRANSPARENT);

        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    private void init() {
        // The plain texts are set first, so the content reads correctly even if makeTextBold
        // fails.
        mHeader.setText(mHeaderTxt);
        mContent.setText(mContentTxt);
        makeTextBold(mContentTxt, mContent, mLink);
    }

}
