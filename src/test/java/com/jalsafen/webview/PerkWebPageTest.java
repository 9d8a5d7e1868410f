/*
 * Builds Perk web page fragments through PerkWebViewController, adds them to a host activity and
 * checks three things: the URL each page loads, the JavaScript bridge attached under PerkWebView's
 * interface name, and the local broadcasts that bridge sends. The current environment is global
 * state held by EnvironmentUtil, so setUp and tearDown both switch back to PROD to keep one test's
 * DEV switch out of the next. Fragments are added under a shared tag so that tests can find them
 * again after closing or recreation.
 */
package com.jalsafen.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.webview.bridge.rewards.PerkWebDebugBridge;
import com.jalsafen.webview.view.PerkWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Perk web pages by page type with their bridge; the environment switch. */
@RunWith(RobolectricTestRunner.class)
public class PerkWebPageTest {
    /**
     * The recreation test replaces this with the recreated instance.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity to resumed so that fragment transactions can be committed.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EnvironmentUtil.INSTANCE.switchEnvironment(activity, EnvironmentUtil.Environment.PROD);
    }

    @After
    public void tearDown() {
        EnvironmentUtil.INSTANCE.switchEnvironment(activity, EnvironmentUtil.Environment.PROD);
    }

    /**
     * The commit runs on the main looper, so the looper must be idled to attach the fragment and
     * create its view before getView is read.
     */
    private WebView show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, Constants.FRAGMENT_TAG_PERK_WEB_VIEW).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return ((PerkWebView) fragment.getView()).getWebView();
    }

    @Test
    public void rewardPageOpensWithPathAndQueryAndItsBridgeTalksToTheApp() {
        final List<String> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter(Constants.ACTION_POINTS_UPDATED);
        filter.addAction(Constants.ACTION_LOG_OUT);
        filter.addAction(Constants.ACTION_PERK_WEB_PAGE_CLOSED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The points extra defaults to -1, which marks broadcasts without points in the
                // expected list.
                received.add(intent.getAction() + " " + intent.getLongExtra(Constants.EXTRA_KEY_POINTS, -1));
            }
        }, filter);
        Map<String, String> query = new LinkedHashMap<>();
        query.put("ref", "app");

        // The path map fills the reward UUID segment and the query entries come before
        // access_token, giving /rewards/abc-1?ref=app&access_token=tok; LinkedHashMap keeps the
        // query order fixed.
        Fragment fragment = PerkWebViewController.INSTANCE.getPerkWebPageFragment(activity, PerkPageType.REWARD, "tok",
                Collections.singletonMap(Constants.PATH_PARAMETER_REWARD_UUID, "abc-1"), query);
        WebView webView = show(fragment);

        assertEquals("https://rewards.example/rewards/abc-1?ref=app&access_token=tok", shadowOf(webView).getLastLoadedUrl());
        PerkWebDebugBridge bridge = (PerkWebDebugBridge) shadowOf(webView).getJavascriptInterface(PerkWebView.JAVASCRIPT_INTERFACE_NAME);
        assertEquals("tok", bridge.getAccessToken());
        // Each bridge call below sends one local broadcast, in order: points with 120, log out,
        // then page closed.
        bridge.onPointsUpdated(120);
        bridge.logOut();
        // closeWebview removes the tagged fragment, which the null lookup confirms after the
        // looper is idled.
        assertTrue(bridge.closeWebview());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(Constants.FRAGMENT_TAG_PERK_WEB_VIEW));
        assertEquals("[" + Constants.ACTION_POINTS_UPDATED + " 120, " + Constants.ACTION_LOG_OUT + " -1, "
                + Constants.ACTION_PERK_WEB_PAGE_CLOSED + " -1]", received.toString());
    }

    @Test
    public void aPageTheSystemRecreatesLoadsAgainWithItsToken() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        show(PerkWebViewController.INSTANCE.getPerkWebPageFragment(activity, PerkPageType.REWARDS, "tok", null, null));

        // recreate destroys and rebuilds the activity; the restored fragment has to load the same
        // URL and expose the same token without being created again here.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(Constants.FRAGMENT_TAG_PERK_WEB_VIEW);
        WebView webView = ((PerkWebView) fragment.getView()).getWebView();
        assertEquals("https://rewards.example/rewards?access_token=tok", shadowOf(webView).getLastLoadedUrl());
        assertEquals("tok", ((PerkWebDebugBridge) shadowOf(webView).getJavascriptInterface(PerkWebView.JAVASCRIPT_INTERFACE_NAME)).getAccessToken());
    }

    @Test
    public void environmentSwitchTellsListenersAndMovesPagesToItsHost() {
        final List<EnvironmentUtil.Environment> seen = new ArrayList<>();
        EnvironmentUtil.OnEnvironmentSwitchListener listener = new EnvironmentUtil.OnEnvironmentSwitchListener() {
            @Override
            public void onEnvironmentSwitched(EnvironmentUtil.Environment newEnvironment) {
                seen.add(newEnvironment);
            }
        };
        EnvironmentUtil.INSTANCE.addOnEnvironmentSwitchListener(listener);
        // Only this switch reaches the listener; after removal the next two switches notify no
        // one, so only DEV is seen.
        EnvironmentUtil.INSTANCE.switchEnvironment(activity, EnvironmentUtil.Environment.DEV);
        EnvironmentUtil.INSTANCE.removeOnEnvironmentSwitchListener(listener);
        EnvironmentUtil.INSTANCE.switchEnvironment(activity, EnvironmentUtil.Environment.PROD);
        EnvironmentUtil.INSTANCE.switchEnvironment(activity, EnvironmentUtil.Environment.DEV);

        assertEquals(Collections.singletonList(EnvironmentUtil.Environment.DEV), seen);
        assertEquals(EnvironmentUtil.Environment.DEV, EnvironmentUtil.INSTANCE.getCurrentEnvironment(activity));
        // In DEV the page moves to the web-dev host, and with a null token no access_token
        // parameter is added.
        WebView webView = show(PerkWebViewController.INSTANCE.getPerkWebPageFragment(activity, PerkPageType.REWARDS, null, null, null));
        assertEquals("https://web-dev.rewards.example/rewards", shadowOf(webView).getLastLoadedUrl());
    }
}
