/*
 * Runs a search screen with a TV-shows tab and a movies tab, showing a grid of popular shows while
 * the query is empty and a result list otherwise. Typing, the keyboard search key, a tab switch
 * and a tap past the end of the list can each cancel the selected tab's request and call
 * getSearchResults. Its callbacks store the results in searchList, which the item click listener
 * indexes by position, and attach a new SearchListAdapter to lv_search. Popular shows come from
 * the launching intent or from getPopularShows. Tapping a result opens ShowDetailActivity, and
 * some result codes from it, or either of two broadcast actions, close this screen.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.PopularGridAdapter;
import com.jalsafen.livetv.aphone.adapters.SearchListAdapter;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularData;
import com.jalsafen.livetv.aphone.models.popularShowsModel.PopularTvSeriesModal;
import com.jalsafen.livetv.aphone.models.searchResultModel.MovieData;
import com.jalsafen.livetv.aphone.models.searchResultModel.SearchResultModel;
import com.jalsafen.livetv.aphone.models.searchResultModel.ViggleShowData;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.livetv.aphone.utils.ExpandableHeightGridView;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkRequest;
import com.jalsafen.request.PerkResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {

    private WebService webservice;
    private PopularGridAdapter mGridAdapter;
    private ExpandableHeightGridView mGridView;
    ApplicationUtils _perkTvAppGlobals;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ListView lv_search;
    ProgressBar pbar_search;
    SearchListAdapter slAdapter;
    private PackageInfo pInfo;
    private FinishReceiver finishReceiver;
    private InvalidAccessReceiver invalidAccessReceiver;
    /**
     * True until the first onResume, so onResume can skip hiding the keyboard on the resume that
     * follows onCreate and act only on later ones.
     */
    boolean onCreate = true;

    private final int TV_SHOWS = 1;
    private final int MOVIES = 2;
    /**
     * Picks which request cancelSearchRequest cancels, which API getSearchResults calls and which
     * image getter the click listener reads. Only TV_SHOWS and MOVIES are assigned, and it starts
     * on TV_SHOWS.
     */
    private int mSelectedTab = TV_SHOWS;
    private TextView mTvShowsTab;
    private View mTvShowsIndicator;
    private TextView mMoviesTab;
    private View mMoviesIndicator;
    private LinearLayout mPopularShows;
    private ImageView mClearSearch;
    /**
     * The latest results for the selected tab, replaced by each successful search; list positions
     * index into it, so it must match the list's current adapter.
     */
    List<SearchResultModel> searchList;
    private EditText mSearchEditText;
    /**
     * The last request started for each tab, kept so cancelSearchRequest can cancel it; both stay
     * null until the first search on that tab.
     */
    PerkRequest<MovieData> movieDataPerkRequest;
    PerkRequest<ViggleShowData> viggleShowDataPerkRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_search);

        setToolbar();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        _perkTvAppGlobals = (ApplicationUtils) getApplicationContext();

        mGridView = (ExpandableHeightGridView) findViewById(R.id.search_gridview);

        // The column width is the value from Utils.getDeviceDimentions divided by four with
        // integer division: 1080 gives 270 per column and 1081 also gives 270, dropping the
        // remainder.
        int gridViewColumnCount = 4;
        int width = Utils.getDeviceDimentions(this, true);

        int columnWidth = width / gridViewColumnCount;
        mGridView.setColumnWidth(columnWidth);

        webservice = new WebService();

        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        // Use popular shows passed in the intent, otherwise load them
        Intent intent = getIntent();

        // Popular shows passed under the "serialized popular data" extra are shown directly when
        // the list is non-empty. In every other case they are fetched, but only when the network
        // is available; offline, the grid stays empty.
        if (intent != null) {
            PopularTvSeriesModal serializedModal = (PopularTvSeriesModal) intent.getSerializableExtra("serialized popular data");
            if (serializedModal != null && serializedModal.getData() != null) {
                ArrayList<PopularData> popularDataList = serializedModal.getData();
                if (serializedModal != null && popularDataList != null && popularDataList.size() > 0) {
                    mGridAdapter = new PopularGridAdapter(this, popularDataList);
                    mGridView.setAdapter(mGridAdapter);
                } else if (Utils.isNetworkAvailable(this))
                    getPopularShows();
            } else {
                if (Utils.isNetworkAvailable(this))
                    getPopularShows();
            }
        } else {
            if (Utils.isNetworkAvailable(this))
                getPopularShows();
        }

        mClearSearch = (ImageView) findViewById(R.id.search_clear_ic);
        lv_search = (ListView) findViewById(R.id.lv_search);
        mSearchEditText = (EditText) findViewById(R.id.search_edit_text);
        // The watcher runs for every change, including the setText("") of the clear button, so
        // clearing also resets the list through onTextChanged and afterTextChanged.
        mSearchEditText.addTextChangedListener(mTextWatcher);
        pbar_search = (ProgressBar) findViewById(R.id.pbar_search);
        pbar_search.setVisibility(View.INVISIBLE);

        mTvShowsTab = (TextView) findViewById(R.id.search_tv_shows);
        mTvShowsIndicator = findViewById(R.id.search_tv_show_border);

        mMoviesTab = (TextView) findViewById(R.id.search_movies);
        mMoviesIndicator = findViewById(R.id.search_movies_border);

        mPopularShows = (LinearLayout) findViewById(R.id.search_popular_shows);

        // The screen starts in popular-shows mode: the result list is hidden until text is
        // entered.
        lv_search.setVisibility(View.GONE);
        mPopularShows.setVisibility(View.VISIBLE);

        mTvShowsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedTab != TV_SHOWS) {
                    updateTabUI(TV_SHOWS);
                }
            }
        });

        mMoviesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedTab != MOVIES) {
                    updateTabUI(MOVIES);
                }
            }
        });

        lv_search.setOnItemClickListener(new SearchListItemClickListener());

        mClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is cancelled before the text is emptied, so a late response cannot
                // fill the list after clearing.
                cancelSearchRequest();
                mSearchEditText.setText("");
                lv_search.setAdapter(null);
                lv_search.setVisibility(View.GONE);
                mPopularShows.setVisibility(View.VISIBLE);
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed even when the field is empty, and then nothing is
                // searched. Other actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchEditText.getText().toString().length() != 0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                        try {
                            cancelSearchRequest();
                            getSearchResults(mSearchEditText.getText().toString());
                        } catch (Exception e) {

                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Setup event receiver to receive event of closing activities
        finishReceiver = new FinishReceiver();
        // Both receivers are registered here and unregistered in onDestroy; each finishes this
        // activity when its action arrives.
        registerReceiver(finishReceiver, new IntentFilter("PERKTVLIVE.ACTION_FINISH"));

        //Register broadcast receiver to remove screen from stack, in case of invalid app access
        invalidAccessReceiver = new InvalidAccessReceiver();
        registerReceiver(invalidAccessReceiver, new IntentFilter("PERKTVLIVE.ACTION_INVALID"));
    }

    /**
     * Cancels only the request of the tab selected at the time of the call, so callers that switch
     * tabs must call this before changing mSelectedTab. It always hides the progress bar, even if
     * nothing was running.
     */
    private void cancelSearchRequest() {
        if (mSelectedTab == MOVIES) {
            if (movieDataPerkRequest != null) {
                movieDataPerkRequest.cancel();
            }
        } else {
            if (viggleShowDataPerkRequest != null) {
                viggleShowDataPerkRequest.cancel();
            }
        }
        pbar_search.setVisibility(View.INVISIBLE);
    }

    private void setToolbar() {

        View toolbar = findViewById(R.id.action_bar_wrapper);

        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        View hamburger = toolbar.findViewById(R.id.toolbar_nav_hamburger);
        hamburger.setVisibility(View.GONE);

        View moreIc = toolbar.findViewById(R.id.toolbar_more_ic);
        moreIc.setVisibility(View.GONE);

        View pointsTxt = toolbar.findViewById(R.id.toolbar_points_txt);
        pointsTxt.setVisibility(View.GONE);

        View points = toolbar.findViewById(R.id.toolbar_points);
        points.setVisibility(View.GONE);

        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.toolbar_nav_back);

        titleTextView.setText("Search");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backBtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume and on every later one hides the keyboard from the search field,
        // posted with a 100 ms delay on the field's queue rather than run at once.
        if (onCreate) {
            onCreate = false;
        } else {
            mSearchEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Exceptions from unregistering are printed and not rethrown, so destruction finishes
        // either way.
        try {
            unregisterReceiver(finishReceiver);
            unregisterReceiver(invalidAccessReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home item closes the screen and returns false; other items go to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress bar and the list and hides the popular shows before checking the text, so
     * a blank query leaves the list visible with the progress bar hidden again. The response
     * arrives later through the listener, which hides the progress bar.
     */
    private void getSearchResults(String searchStr) {

        pbar_search.setVisibility(View.VISIBLE);
        lv_search.setVisibility(View.VISIBLE);
        mPopularShows.setVisibility(View.GONE);

        // An empty or blank string only hides the progress bar. The list stays visible and the popular
        // shows stay hidden.
        if (searchStr.trim().length() > 0) {
            StringBuilder sb = new StringBuilder();
            // Outer spaces are trimmed and each inner space becomes a plus, one for one: "  star
            // wars " becomes "star+wars" and "a  b" becomes "a++b".
            sb.append(searchStr.trim().replace(" ", "+"));

            if (mSelectedTab == MOVIES) {
                movieDataPerkRequest = SampleAPIController.INSTANCE.getMoviesForQuery(this, new OnRequestFinishedListener<MovieData>() {
                    @Override
                    public void onSuccess(@NonNull MovieData moviesData, @Nullable String message) {
                        pbar_search.setVisibility(View.INVISIBLE);
                        Log.d("xyz", "moviesData " + moviesData.getMovies().size());
                        // The previous result list is emptied before the field points at the new
                        // one.
                        if (searchList != null)
                            searchList.clear();
                        searchList = moviesData.getMovies();
                        // If the field was emptied while the request ran, the results are dropped
                        // and the list is cleared instead of showing stale rows.
                        if (mSearchEditText.getText().toString().length() == 0) {
                            lv_search.setAdapter(null);
                        } else {
                            // The final true selects movie mode in the adapter; the TV-show path
                            // passes false.
                            slAdapter = new SearchListAdapter(SearchActivity.this, searchList, "", true);
                            lv_search.setAdapter(slAdapter);
                            slAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<MovieData> response) {
                        pbar_search.setVisibility(View.INVISIBLE);
                        // A null response falls back to the invalid_state string; a response whose
                        // message is null passes that null on.
                        String errorMessage = response != null ? response.getMessage() : getResources().getString(R.string.invalid_state);
                        Utils.handleAPIError(SearchActivity.this, errorType, errorMessage );
                    }
                }, sb.toString());
            } else {
                viggleShowDataPerkRequest = SampleAPIController.INSTANCE.getTVShowsViggle(this, new OnRequestFinishedListener<ViggleShowData>() {
                    @Override
                    public void onSuccess(@NonNull ViggleShowData viggleShowData, @Nullable String message) {
                        // Same flow as the movie success path, but the results come from
                        // getPrograms and the adapter gets false.
                        Log.d("xyz", "ViggleShowData " + viggleShowData.getPrograms().size());
                        pbar_search.setVisibility(View.INVISIBLE);
                        if (searchList != null)
                            searchList.clear();
                        searchList = viggleShowData.getPrograms();
                        if (mSearchEditText.getText().toString().length() == 0) {
                            lv_search.setAdapter(null);
                        } else {
                            slAdapter = new SearchListAdapter(SearchActivity.this, searchList, "", false);
                            lv_search.setAdapter(slAdapter);
                            slAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<ViggleShowData> response) {
                        pbar_search.setVisibility(View.INVISIBLE);
                        // A failure with no message, or no response, falls back to
                        // R.string.invalid_state, as on the movie and popular-show paths.
                        if (response != null) {
                            String errorMessage = response.getMessage() != null ? response.getMessage() : getResources().getString(R.string.invalid_state);
                            Utils.handleAPIError(SearchActivity.this, errorType, errorMessage );
                        } else {
                            Utils.handleAPIError(SearchActivity.this, errorType, getResources().getString(R.string.invalid_state));
                        }
                    }
                }, sharedPreferences.getString("device_id", ""),
                        AppConstants.DEVICE_TYPE, sb.toString(), String.valueOf(50), String.valueOf(0),
                        Build.MODEL, pInfo.versionName);
            }
        } else {
            pbar_search.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A tap inside searchList opens the detail screen for that item. A position past its end flips
     * the "searchtype" preference between "movies" and "tvshows" and then reruns the search with
     * the current text.
     */
    private class SearchListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {

            if (searchList != null) {
                try {
                    if (searchList.size() > position) {
                        String id = "";
                        String url = "";
                        String title = "";

                        SearchResultModel model = searchList.get(position);
                        // Both tabs take the id and title the same way; movies read the image from
                        // getImage and TV shows from getImageUrl.
                        if (mSelectedTab == MOVIES) {
                            id = model.getId();
                            url = model.getImage();
                            title = model.getTitle();
                        } else {
                            id = model.getId();
                            url = model.getImageUrl();
                            title = model.getTitle();
                        }

                        final Intent i = new Intent(getApplicationContext(), ShowDetailActivity.class);
                        i.putExtra("id", id);
                        i.putExtra("url", url);
                        i.putExtra("title", title);
                        // Request code 1; the result codes that come back are handled in
                        // onActivityResult.
                        startActivityForResult(i, 1);
                        ApplicationUtils._AppEvents("android-live-tv-show-tap");
                        Bundle custom_dimensions = new Bundle();
                        custom_dimensions.putString("TVLive_Check_In", "Yes");
                        Bundle custom_target_dimensions = new Bundle();
                        // The tap is logged as an app event and as a page view whose target
                        // dimensions carry the "prefUUID" preference, empty when unset.
                        custom_target_dimensions.putString("perk_uuid", sharedPreferences.getString(
                                "prefUUID", ""));
                        KruxEventAggregator.trackPageView("Check In", custom_dimensions, custom_target_dimensions);
                        // Returns so the rerun search below runs only for taps past the end of
                        // searchList.
                        return;
                    } else {
                        // Any value other than "movies", including an unset preference, is
                        // switched to "movies".
                        if (sharedPreferences.getString("searchtype", "").equalsIgnoreCase("movies")) {
                            editor.putString("searchtype", "tvshows");
                            editor.commit();
                        } else {
                            editor.putString("searchtype", "movies");
                            editor.commit();
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the tap is printed and also skips the rerun
                    // search.
                    e.printStackTrace();
                    return;
                }


                try {
                    cancelSearchRequest();
                    getSearchResults(mSearchEditText.getText().toString());
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 500, 501, 503, 504 and 505 are passed to this screen's caller with the same
        // data and this screen finishes; any other code, 502 included, leaves it open.
        if (resultCode == 500) {
            // setting result to the calling activity, so as it has to finish
            setResult(500, data);
            finish();
        } else if (resultCode == 501) {
            // setting result to the calling activity, so as it has to finish
            setResult(501, data);
            finish();
        } else if (resultCode == 503) {
            setResult(503, data);
            finish();
        } else if (resultCode == 504) {
            setResult(504, data);
            finish();
        } else if (resultCode == 505) {
            setResult(505, data);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch, so a touch that moves focus away from the text field is
        // still checked against the field that had it.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the raw screen touch point into the field's parent coordinates by adding the
            // field's left or top and subtracting its screen position. With screen x 100, left 20
            // and a raw x of 90, x is 90 + 20 - 100 = 10, less than 20, so the touch counts as
            // outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when touching outside the focused text field
            if (ev.getAction() == MotionEvent.ACTION_DOWN && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        // The touch is always dispatched normally; hiding the keyboard only adds to it.
        return ret;
    }

    private void updateTabUI(int tabSelected) {
        // Must run before mSelectedTab changes, so the request of the tab being left is the one
        // cancelled.
        cancelSearchRequest();
        String searchStr = "";
        if (tabSelected == MOVIES) {
            mTvShowsIndicator.setVisibility(View.INVISIBLE);
            mMoviesIndicator.setVisibility(View.VISIBLE);
            mSelectedTab = MOVIES;
        } else {
            mTvShowsIndicator.setVisibility(View.VISIBLE);
            mMoviesIndicator.setVisibility(View.INVISIBLE);
            mSelectedTab = TV_SHOWS;
        }
        searchStr = mSearchEditText.getText().toString();
        // A non-blank query is rerun on the new tab; a blank one returns to popular shows without
        // a request.
        if (searchStr.trim().length() > 0) {
            lv_search.setVisibility(View.VISIBLE);
            mPopularShows.setVisibility(View.GONE);
            getSearchResults(searchStr);
        } else {
            lv_search.setVisibility(View.GONE);
            mPopularShows.setVisibility(View.VISIBLE);
        }
    }

    public TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // An empty field restores popular-shows mode. Any other text switches to the list if
            // needed and restarts the search on each change, so fast typing cancels and reissues
            // requests once per keystroke.
            if (s.toString().length() == 0) {
                lv_search.setAdapter(null);
                lv_search.setVisibility(View.GONE);
                mPopularShows.setVisibility(View.VISIBLE);
            } else {
                if (mPopularShows.getVisibility() == View.VISIBLE) {
                    mPopularShows.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                }

                try {
                    cancelSearchRequest();
                    getSearchResults(s.toString());
                    // Set only after getSearchResults returns without throwing; afterTextChanged
                    // sets the same visibility anyway.
                    mClearSearch.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged for the same change. For empty text it cancels again and
            // hides the clear icon; otherwise it shows the icon.
            if (mSearchEditText.getText().toString().length() == 0) {
                cancelSearchRequest();
                lv_search.setAdapter(null);
                mClearSearch.setVisibility(View.INVISIBLE);
            } else {
                mClearSearch.setVisibility(View.VISIBLE);
            }
        }
    };

    private void getPopularShows() {
        SampleAPIController.INSTANCE.getPopularShows(this, new OnRequestFinishedListener<PopularTvSeriesModal>() {
            @Override
            public void onSuccess(@NonNull PopularTvSeriesModal modal, @Nullable String message) {
                try {
                    ArrayList<PopularData> popularDataList = modal.getData();
                    // The grid is set only for a non-empty list. On an empty list the grid keeps
                    // its adapter, and any exception here is swallowed.
                    if (modal != null && modal.getData() != null && modal.getData().size() > 0) {
                        mGridAdapter = new PopularGridAdapter(SearchActivity.this, popularDataList);
                        mGridView.setAdapter(mGridAdapter);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<PopularTvSeriesModal> response) {
                // Same fallback as the movie search: a null response uses the invalid_state
                // string.
                String errorMessage = response != null ? response.getMessage() : getResources().getString(R.string.invalid_state);
                Utils.handleAPIError(SearchActivity.this, errorType, errorMessage );
            }
        });
    }

    /**
     * Class for closing activities programmatically based on broadcast receive
     */
    private final class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closing this activity
            if (intent.getAction().equals("PERKTVLIVE.ACTION_FINISH")) {
                // Finishes this activity; callers that need it gone send
                // "PERKTVLIVE.ACTION_FINISH", the only action its filter accepts.
                finish();
            }
        }

    }

    /**
     * Class for letting the active screen know in case of any invalid app access
     */
    private final class InvalidAccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "PERKTVLIVE.ACTION_INVALID" finishes the screen; the filter registered in
            // onCreate delivers nothing else.
            if (intent.getAction().equals("PERKTVLIVE.ACTION_INVALID")) {
                // Finish the active window/view
                finish();
            }
        }

    }

}
