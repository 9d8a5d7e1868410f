/*
 * Shows one leaderboard page, either today's or yesterday's, chosen by a section number stored in
 * the fragment arguments. newInstance writes both models into static fields shared by every
 * instance and records the section. onCreateView later reads the model for its section to fill a
 * vertical RecyclerView and set the user on the binding. A footer text built from HTML opens a
 * full-screen explanation dialog. showExplanationPrompt builds that dialog from a separate layout
 * and closes it from its button or its wrapper view.
 */
package com.jalsafen.livetv.aphone.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.LeaderBoardRecyclerViewAdapter;
import com.jalsafen.livetv.aphone.databinding.FragmentLeaderBoardBinding;
import com.jalsafen.livetv.aphone.models.leaderBoardModel.LeaderBoardModel;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;

public class PlaceholderFragment extends Fragment {

    /**
     * Bundle key for the section number. onCreateView treats 1 as today and any other value as
     * yesterday.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static, so each newInstance call replaces the models that every instance reads when its view
     * is next created. Only the section number travels in the arguments.
     */
    private static LeaderBoardModel modelToday;
    private static LeaderBoardModel modelYesterday;
    private FragmentLeaderBoardBinding binding;

    public PlaceholderFragment() {
    }


    /**
     * onCreateView reads the section from the arguments, so instances need to come from here; the
     * empty constructor leaves the arguments unset.
     */
    public static PlaceholderFragment newInstance(int sectionNumber, LeaderBoardModel toDayModel, LeaderBoardModel yesterDayModel) {
        PlaceholderFragment.modelToday = toDayModel;
        PlaceholderFragment.modelYesterday = yesterDayModel;
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        // The view is inflated first and bound afterwards, so the binding wraps the same tree that
        // is returned at the end.
        binding = DataBindingUtil.bind(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lb_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        LeaderBoardRecyclerViewAdapter adapter = null;

        // Section 1 uses today's model; 0, 2 or any other value falls to yesterday's.
        if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
            // When the chosen model is null, no adapter is set and no user is given to the
            // binding, so the list shows nothing.
            if (modelToday != null) {
                adapter = new LeaderBoardRecyclerViewAdapter(modelToday.getLeaderboardlist());
                binding.setUser(modelToday.getUser());
            }
        } else {
            if (modelYesterday != null) {
                adapter = new LeaderBoardRecyclerViewAdapter(modelYesterday.getLeaderboardlist());
                binding.setUser(modelYesterday.getUser());
            }
        }

        if (adapter != null)
            recyclerView.setAdapter(adapter);

        TextView btnIncreaseScore = (TextView) view.findViewById(R.id.lb_increase_score_tv);
        // fromHtml turns the two font tags into two differently coloured runs within one text.
        btnIncreaseScore.setText(fromHtml("<font color=#ffffff>Want to increase your score?</font> <font color=#F8DE13>Tap here to find out how.</font>"));
        btnIncreaseScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every tap, before the prompt is built.
                ApplicationUtils._AppEvents("android-live-tv-livetv-leaderboard-prompt");
                showExplanationPrompt();
            }
        });

        return view;
    }

    /**
     * API 24 and above use the flag-taking Html.fromHtml with FROM_HTML_MODE_LEGACY, and older
     * versions fall back to the one-argument form. This lets one call site work on both.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public void showExplanationPrompt() {
        final Dialog popup = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar);

        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b2050b0d")));

        // requestWindowFeature has to run before setContentView below, or Android throws.
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_leaderboard_explanation_overlay, null, false);

        // The content must be set before the findViewById calls below, which search this content.
        popup.setContentView(binding.getRoot());
        // Neither back nor an outside touch closes the dialog; only the two dismiss listeners
        // below do.
        popup.setCancelable(false);
        popup.setCanceledOnTouchOutside(false);

        popup.findViewById(R.id.lb_popup_cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popup.dismiss();
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
            }
        });

        // An empty listener still makes the view clickable, so taps on it are consumed and do
        // nothing.
        popup.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the wrapper view dismisses the dialog, the same as the button above.
        popup.findViewById(R.id.popup_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    popup.dismiss();
                } catch (Exception exe) {
                    exe.printStackTrace();
                }
            }
        });

        try {
            // The show is skipped while the activity is finishing, and any exception here,
            // including from getActivity(), is only logged.
            if (!getActivity().isFinishing()) {
                popup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
