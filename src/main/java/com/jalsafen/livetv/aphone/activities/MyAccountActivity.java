/*
 * Displays the account web page for the signed-in user inside a WebView, building its URL from
 * AppConstants.MY_ACCOUNT_URL plus the stored "prefAccess_token" preference. onCreate sets up the
 * toolbar and WebView and installs a client that keeps all navigation in the view and watches for
 * a logout URL. It then calls onRefreshCall, which blanks the view and loads the account page.
 */
package com.jalsafen.livetv.aphone.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;

public class MyAccountActivity extends Activity {

    WebView webview;
    private String mURL;

    static PackageInfo pInfo = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ApplicationUtils appUtils;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_my_account);

        webview = (WebView) findViewById(R.id.webView);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        appUtils = (ApplicationUtils) getApplicationContext();
        // With no stored token the empty default is appended, so the bare account URL is loaded.
        mURL = AppConstants.MY_ACCOUNT_URL + sharedPreferences.getString("prefAccess_token", "");

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        setUpToolbar();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDomStorageEnabled(true);
        //this is to support the webview for opening any specified html page in app itself.
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The "perklogout:" URL is a signal from the page rather than a location: it
                // blanks the view, sets the application logout flag, broadcasts "LOGOUT" and
                // closes this screen.
                if (url.equals("perklogout:")) {
                    webview.loadUrl("about:blank");
                    appUtils.setLogoutFlag(true);
                    sendBroadcast(new Intent("LOGOUT"));
                    finish();
                } else {
                    // Other URLs load in this same WebView; returning true tells the WebView not
                    // to handle the navigation itself.
                    setProgressBarIndeterminateVisibility(true);
                    setProgressBarVisibility(true);
                    view.loadUrl(url);
                }
                return true;
            }

            // Hides the progress indicators once a real page has finished loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // about:blank is skipped because onRefreshCall loads it just before the real
                    // URL on newer platforms, and hiding the indicator then would end it before
                    // the account page arrives.
                    if (!url.equals("about:blank") && !url.equals("")) {
                        setProgressBarIndeterminateVisibility(false);
                        setProgressBarVisibility(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });

        onRefreshCall();
    }

    /**
     * Reuses the shared toolbar layout, hiding the hamburger, overflow and points views and
     * showing only the title and a back arrow that finishes the activity.
     */
    private void setUpToolbar() {
        View view = findViewById(R.id.action_bar_wrapper);
        TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
        View toolbar_hamburger = (View) view.findViewById(R.id.toolbar_nav_hamburger);
        toolbar_hamburger.setVisibility(View.GONE);

        View toolbar_more = view.findViewById(R.id.toolbar_more_ic);
        toolbar_more.setVisibility(View.GONE);

        View toolbar_points_txt = view.findViewById(R.id.toolbar_points_txt);
        toolbar_points_txt.setVisibility(View.GONE);

        View toolbar_points = view.findViewById(R.id.toolbar_points);
        toolbar_points.setVisibility(View.GONE);

        ImageView toolbar_back = (ImageView) view.findViewById(R.id.toolbar_nav_back);

        toolbar_title.setText("My Account");

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_back.setVisibility(View.VISIBLE);

    }

    /*
	 * Clears the web view and reloads the account page.
	 * */
    public void onRefreshCall() {
        try {
            setProgressBarIndeterminateVisibility(true);
            setProgressBarVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Below JELLY_BEAN_MR2 clearView empties the view; from that level on, loading
            // about:blank does the same, and mURL is loaded after either.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webview.clearView();
            } else {
                webview.loadUrl("about:blank");
            }
            webview.loadUrl(mURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
