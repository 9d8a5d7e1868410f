/*
 * Intercepts navigation inside the settings WebView. Two app-specific opt-out URLs are consumed
 * and forwarded to the measurement manager, and a close URL finishes the activity. Any other URL
 * loads normally. The client also hides the activity's spinner when a page finishes, reaching the
 * activity only through a weak reference.
 */
package com.jalsafen.nielsenplayer.nielsen.view;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

class SettingsWebViewClient extends WebViewClient
{
    private static final String logTag = "NielsenPlayer_" + SettingsWebViewClient.class.getSimpleName();

    /**
     * Weak, so the client, which the WebView holds, does not keep a finished activity alive.
     */
    private final PerkWeakReference<NielsenMeasurementSettingsActivity> activityRef;


    SettingsWebViewClient(@NonNull NielsenMeasurementSettingsActivity activity)
    {
        activityRef = new PerkWeakReference<>( activity );
    }


    /**
     * Returns true when the URL was consumed, which tells the WebView not to load it.
     */
    private boolean handleSpecialUrl(@NonNull String url)
    {
        PerkLogger.d( logTag, "URL loaded on page: " + url );
        switch( url )
        {
            case "nielsenappsdk://1":
            case "nielsenappsdk://0":
                // The whole URL string, including its final digit, is passed on as the opt-out
                // value.
                NielsenManager.instance.setOptOut( url );
                return true;

            case "nielsen://close":
                //noinspection ConstantConditions
                NielsenMeasurementSettingsActivity activity = activityRef.remove();
                // Null if the activity is already gone; the link is consumed either way.
                if( activity != null )
                {
                    activity.finish();
                }

                return true;

            default:
                return false;
        }
    }


    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished( view, url );
        // Runs after every page load, so the spinner is hidden again on later navigations too; it
        // does nothing once the activity is gone.
        NielsenMeasurementSettingsActivity activity = activityRef.get();
        if( activity != null )
        {
            activity.hideProgressBar();
        }
    }


    /**
     * Request-based variant used from API 24. Both overloads route to handleSpecialUrl, and an
     * absent or empty URL lets the WebView load normally.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        Uri uri = request.getUrl();
        if( uri == null )
        {
            return false;
        }

        String url = uri.toString();
        return (!TextUtils.isEmpty( url )) && handleSpecialUrl( url );
    }


    /**
     * String-based variant for older platforms, following the same rule.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return (!TextUtils.isEmpty( url )) && handleSpecialUrl( url );
    }
}
