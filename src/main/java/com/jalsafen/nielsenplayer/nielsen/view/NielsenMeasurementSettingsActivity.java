/*
 * Shows a measurement settings web page inside a WebView, with an optional custom toolbar.
 * onCreate reads shared action-bar details from the player controller and picks a theme before the
 * layout is inflated. It then installs the toolbar if asked, configures the WebView, shows a
 * spinner and loads the URL passed in the launching intent. The WebView client hides the spinner
 * through hideProgressBar when a page finishes, and it can close the activity. A missing or empty
 * URL ends the activity with a toast instead.
 */
package com.jalsafen.nielsenplayer.nielsen.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalsafen.nielsenplayer.ActionBarDetails;
import com.jalsafen.nielsenplayer.NielsenPlayerController;
import com.jalsafen.nielsenplayer.R;
import com.jalsafen.util.PerkLogger;

public class NielsenMeasurementSettingsActivity extends AppCompatActivity
{
    private static final String settingsLogTag = "NielsenPlayer_" + NielsenMeasurementSettingsActivity.class.getSimpleName();

    /**
     * Assigned in onCreate before the page starts loading, so hideProgressBar can rely on it from
     * then on.
     */
    private ProgressBar progressBar = null;


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(@NonNull WebView webView)
    {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled( true );

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls( true );
        settings.setDisplayZoomControls( false );

        // Together, overview mode and a wide viewport scale the page out to fit the screen width.
        settings.setLoadWithOverviewMode( true );
        settings.setUseWideViewPort( true );

        // The client holds this activity only weakly; it uses it to hide the spinner and to finish
        // the activity on a close link.
        webView.setWebViewClient( new SettingsWebViewClient( this ) );
    }


    /**
     * Turns the layout's toolbar into the support action bar with an up arrow; it is only called
     * when the details ask for home-up, which is also the case where onCreate may choose a theme
     * without an action bar.
     */
    private void configureToolbar(@NonNull ActionBarDetails actionBarDetails)
    {
        Toolbar toolbar = (Toolbar) findViewById( R.id.perk_nielsen_settings_tool_bar );
        if( toolbar == null )
        {
            PerkLogger.a( settingsLogTag, "Toolbar is not valid for perk web page" );
            return;
        }

        toolbar.setVisibility( View.VISIBLE );

        int background = actionBarDetails.getToolbarColorRes();
        // An id of zero or less means no colour was given, so the toolbar keeps its layout
        // background.
        if( background > 0 )
        {
            ViewCompat.setBackground( toolbar, AppCompatResources.getDrawable( this, background ) );
        }

        View view = actionBarDetails.getToolbarView();
        int viewLayout = actionBarDetails.getToolbarLayoutRes();
        // A ready-made view takes precedence; the layout is inflated only when no view was
        // supplied, and without attaching, so it can be added below with centred gravity.
        if( (view == null) && (viewLayout > 0) )
        {
            LayoutInflater inflater = LayoutInflater.from( this );
            view = inflater.inflate( viewLayout, toolbar, false );
        }

        if( view != null )
        {
            toolbar.addView( view, new ActionBar.LayoutParams( Gravity.CENTER ) );
        }

        // getSupportActionBar is read only after setSupportActionBar, so it returns this toolbar's
        // bar.
        setSupportActionBar( toolbar );
        ActionBar actionBar = getSupportActionBar();
        if( actionBar == null )
        {
            PerkLogger.a( settingsLogTag, "Action bar for the activity is not set." );
            return;
        }

        actionBar.setDisplayShowHomeEnabled( true );
        actionBar.setDisplayHomeAsUpEnabled( true );
        actionBar.setDefaultDisplayHomeAsUpEnabled( true );
        actionBar.setDisplayShowTitleEnabled( true );
    }


    /**
     * Logs the detailed reason, shows the user only a generic localized message, and then closes
     * the screen.
     */
    private void finishWithError(@NonNull String message)
    {
        PerkLogger.a( settingsLogTag, message );

        Toast.makeText( this,
                        R.string.com_jalsafen_nielsen_player_nielsen_enable_to_open_settings_message,
                        Toast.LENGTH_LONG ).show();

        finish();
    }


    /**
     * Succeeds only when the intent carries a non-empty string under this key; every other path
     * falls through to finishWithError, so the activity does not stay open on a blank page.
     */
    private void loadSettingsUrl(@NonNull WebView webView)
    {
        Intent intent = getIntent();
        if( intent != null )
        {
            String key = "com_jalsafen_nielsen_player_nielsen_measurement_settings_url";
            if( intent.hasExtra( key ) )
            {
                String url = intent.getStringExtra( key );
                if( !TextUtils.isEmpty( url ) )
                {
                    webView.loadUrl( url );
                    return;
                }
            }
        }

        finishWithError( "Received intent in Nielsen measurement settings activity is invalid" );
    }


    /**
     * Called from the WebView client after each page finishes; assumes onCreate has already
     * assigned progressBar.
     */
    public void hideProgressBar()
    {
        progressBar.setVisibility( View.GONE );
    }


    @SuppressLint( "PrivateResource" )
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated views.
        ActionBarDetails actionBarDetails = NielsenPlayerController.INSTANCE.getActionBarDetails();
        int themeRes;

        // With no details, the light theme with a dark action bar is used. A positive theme id
        // from the details wins (note that themeRes is assigned inside that condition). Otherwise
        // home-up selects a theme without an action bar so the custom toolbar can replace it. If
        // nothing matches, the manifest theme stays.
        if( actionBarDetails == null )
        {
            themeRes = android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar;
            setTheme( themeRes );
        }
        else if( (themeRes = actionBarDetails.getThemeResId()) > 0 )
        {
            setTheme( themeRes );
        }
        else if( actionBarDetails.isShowHomeUp() )
        {
            themeRes = android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;
            setTheme( themeRes );
        }

        super.onCreate( savedInstanceState );
        setContentView( R.layout.com_jalsafen_nielsen_player_nielsen_measurement_setting_view );
        // Even when the details give their own theme id, the toolbar is still installed whenever
        // home-up is requested.
        if( (actionBarDetails != null) && actionBarDetails.isShowHomeUp() )
        {
            configureToolbar( actionBarDetails );
        }

        WebView webView = (WebView) findViewById( R.id.com_jalsafen_nielsen_player_settings_page );
        assert webView != null;
        configureWebView( webView );

        progressBar = (ProgressBar) findViewById( R.id.com_jalsafen_nielsen_player_settings_page_loading_indicator );
        assert progressBar != null;

        // The spinner stays visible until the client reports that a page has finished.
        progressBar.setVisibility( View.VISIBLE );
        loadSettingsUrl( webView );
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch( item.getItemId() )
        {
            // The up arrow just closes this screen rather than navigating to a parent activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected( item );
        }
    }
}
