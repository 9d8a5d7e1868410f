/*
 * Builds rewards page URLs and returns a configured web fragment, framework or v4 support, to show
 * them. For a page type, the host is chosen by environment, the type's path is appended with
 * placeholders filled from pathParams, and then queryParams are added; the overloads that take a
 * ready URL skip these steps. The access token is appended last in every case. A fragment already
 * registered under the shared tag is reconfigured, otherwise a new one is created; the class holds
 * no state and is used through INSTANCE.
 */
package com.jalsafen.webview;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.webview.fragment.PerkWebFragment;
import com.jalsafen.webview.fragment.PerkWebSupportFragment;

import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class PerkWebViewController {
    public static final PerkWebViewController INSTANCE = new PerkWebViewController();

    private PerkWebViewController() {

    }

    /**
     * Returns the fragment without adding it, so the caller commits it, and a later call finds and
     * reconfigures it only if it was added under FRAGMENT_TAG_PERK_WEB_VIEW. A fragment of another
     * type under that tag is ignored and a new one is made.
     */
    @NonNull
    private Fragment attachFragment(@NonNull final Activity activity, @NonNull final String pageUrl, @Nullable final String accessToken, final boolean isRewardsPage) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(Constants.FRAGMENT_TAG_PERK_WEB_VIEW);

        PerkWebFragment perkWebFragment;

        if ((fragment != null) && (fragment instanceof PerkWebFragment)) {
            perkWebFragment = (PerkWebFragment) fragment;
        } else {
            perkWebFragment = new PerkWebFragment();
        }

        // Overwrites any earlier settings of a reused fragment; the new URL loads at its next
        // onActivityCreated.
        perkWebFragment.configure(appendAccessToken(pageUrl, accessToken), accessToken, isRewardsPage);

        return perkWebFragment;
    }

    /**
     * Same steps as attachFragment, using the support fragment manager.
     */
    @NonNull
    private android.support.v4.app.Fragment attachSupportFragment(@NonNull final FragmentActivity activity, @NonNull final String pageUrl, @Nullable final String accessToken, final boolean isRewardsPage) {
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(Constants.FRAGMENT_TAG_PERK_WEB_VIEW);

        PerkWebSupportFragment perkWebSupportFragment;

        if ((fragment != null) && (fragment instanceof PerkWebSupportFragment)) {
            perkWebSupportFragment = (PerkWebSupportFragment) fragment;
        } else {
            perkWebSupportFragment = new PerkWebSupportFragment();
        }

        perkWebSupportFragment.configure(appendAccessToken(pageUrl, accessToken), accessToken, isRewardsPage);

        return perkWebSupportFragment;
    }

    @NonNull
    private String buildPageUrl(@NonNull final Activity activity, @NonNull final PerkPageType perkPageType, @Nullable final Map<String, String> pathParams, @Nullable final Map<String, String> queryParams) {
        String baseUrl;

        // DEV selects the development host; every other environment uses the main host.
        if (EnvironmentUtil.INSTANCE.getCurrentEnvironment(activity) == EnvironmentUtil.Environment.DEV) {
            baseUrl = "https://web-dev.rewards.example";
        } else {
            baseUrl = "https://rewards.example";
        }

        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();

        appendPathParams(uriBuilder, perkPageType.path, pathParams);

        appendQueryParams(uriBuilder, queryParams);

        return uriBuilder.build().toString();
    }

    /**
     * TextUtils.isEmpty is true for null and "", so either leaves the URL unchanged; otherwise the
     * token is added as an encoded access_token query parameter after any existing ones, e.g.
     * page?a=1 with token t becomes page?a=1&access_token=t.
     */
    @NonNull
    private String appendAccessToken(@NonNull final String pageUrl, @Nullable final String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            Uri.Builder uriBuilder = Uri.parse(pageUrl).buildUpon();

            uriBuilder.appendQueryParameter("access_token", accessToken);

            return uriBuilder.build().toString();
        }

        return pageUrl;
    }

    /**
     * With no params the whole path is appended as already-encoded text, placeholders included.
     * Otherwise the path is split on '/' and each segment that starts with '{' and contains '}' is
     * replaced by the map value for the name inside the braces, dropping anything after that '}';
     * other segments are copied. Example: rewards/{reward_uuid} with reward_uuid=42 appends the
     * segments rewards and 42. Values go through appendEncodedPath, so they are not
     * percent-encoded here.
     */
    private void appendPathParams(@NonNull final Uri.Builder uriBuilder, @NonNull final String path, @Nullable final Map<String, String> params) {
        if ((params == null) || params.isEmpty()) {
            uriBuilder.appendEncodedPath(path);

            return;
        }

        String[] pathArray = path.split("/");

        for (String pathItem : pathArray) {
            int firstRightCurlyBraceIndex = pathItem.indexOf('}');

            String paramName = null;
            if (pathItem.startsWith("{") && (firstRightCurlyBraceIndex != -1)) {
                paramName = pathItem.substring(1, firstRightCurlyBraceIndex);
            }

            if (paramName == null) {
                uriBuilder.appendEncodedPath(pathItem);
            } else {
                String paramValue = params.get(paramName);
                uriBuilder.appendEncodedPath(paramValue);
            }
        }
    }

    /**
     * Entries are added in the map's iteration order, and appendQueryParameter encodes keys and
     * values; a null or empty map adds nothing.
     */
    private void appendQueryParams(@NonNull final Uri.Builder uriBuilder, @Nullable Map<String, String> params) {
        if ((params == null) || params.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry: params.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The page type supplies both the path and the rewards flag, which decides the bridge the
     * fragment installs.
     */
    @NonNull
    public Fragment getPerkWebPageFragment(@NonNull final Activity activity, @NonNull final PerkPageType perkPageType, @Nullable final String accessToken, @Nullable final Map<String, String> pathParams, @Nullable final Map<String, String> queryParams) {
        String perkPageUrl = buildPageUrl(activity, perkPageType, pathParams, queryParams);

        return attachFragment(activity, perkPageUrl, accessToken, perkPageType.isRewardsPage);
    }

    /**
     * Uses the given URL unchanged except for the token, and always treats it as a non-rewards
     * page.
     */
    @NonNull
    public Fragment getPerkWebPageFragment(@NonNull final Activity activity, @NonNull final String pageUrl, @Nullable final String accessToken) {
        return attachFragment(activity, pageUrl, accessToken, false);
    }

    @NonNull
    public android.support.v4.app.Fragment getPerkWebPageFragment(@NonNull final FragmentActivity activity, @NonNull final PerkPageType perkPageType, @Nullable final String accessToken, @Nullable final Map<String, String> pathParams, @Nullable final Map<String, String> queryParams) {
        String perkPageUrl = buildPageUrl(activity, perkPageType, pathParams, queryParams);

        return attachSupportFragment(activity, perkPageUrl, accessToken, perkPageType.isRewardsPage);
    }

    @NonNull
    public android.support.v4.app.Fragment getPerkWebPageFragment(@NonNull final FragmentActivity activity, @NonNull final String pageUrl, @Nullable final String accessToken) {
        return attachSupportFragment(activity, pageUrl, accessToken, false);
    }

    /**
     * The WebView debugging switch applies to the whole process and exists from KITKAT; on older
     * versions this does nothing.
     */
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enabled);
        }
    }
}
