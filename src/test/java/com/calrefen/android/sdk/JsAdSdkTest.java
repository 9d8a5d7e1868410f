/*
 * Checks how the JS ad SDK core installs, loads and talks to its page, under Robolectric, against
 * a local JDK HTTP server. The server serves an in-memory map of files under /sdk/. Each test
 * builds an SdkCore aimed at that server and then reads three things: the core's notices list, the
 * last URL or script the shadowed web views received, and the request counter. The tests cover an
 * install followed by a reload from the stored copy, failed and timed-out downloads, calls in both
 * directions between native code and the page, the framed ad request, and the browser dialog.
 */
package com.calrefen.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Installing and loading the JS ad SDK, the calls both ways, the framed ad request, the browser dialog. */
@RunWith(RobolectricTestRunner.class)
public class JsAdSdkTest {
    /**
     * Maps the path after "/sdk/" to a response body; a missing key is answered with 404, and an
     * empty body is sent with no content.
     */
    private final Map<String, String> files = new HashMap<>();
    /**
     * Incremented on the server's thread for every request, so tests can prove that a stored copy
     * triggers no download.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Volatile because the test thread sets it and the server thread reads it; 2500 ms is longer
     * than the 1-second timeout in the config, which forces the timeout path.
     */
    private volatile int delayMillis;
    private HttpServer server;
    private Activity activity;
    /**
     * Handed to the SDK through the app interface; the framed request test sets its size and
     * position.
     */
    private final YuMeAdViewInfo adView = new YuMeAdViewInfo();
    /**
     * Null until a test sets it; it supplies query values that take precedence over those in the
     * ad params.
     */
    private String updatedQs;
    private final YuMeAppInterface app = new YuMeAppInterface() {
        @Override
        public YuMeAdViewInfo YuMeApp_GetAdViewInfo() {
            return adView;
        }

        @Override
        public String YuMeApp_GetUpdatedQSParams() {
            return updatedQs;
        }
    };

    @Before
    public void setUp() throws Exception {
        files.put("index.html", "<html><body>\n<div id=\"ad\"></div>\n</body>\n</html>\n");
        files.put("sdk.js", "function YuMeJSSDK_Init(config) {}\n");
        // Port 0 lets the system pick a free port; newCore reads the actual port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/", exchange -> {
            requests.incrementAndGet();
            try {
                // Every request waits here before its file is looked up; the wait is zero unless a
                // test raises it.
                Thread.sleep(delayMillis);
            } catch (InterruptedException ignored) {
            }
            // Strips the context prefix, so "/sdk/index.html" becomes the map key "index.html".
            String body = files.get(exchange.getRequestURI().getPath().substring("/sdk/".length()));
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no response body, which covers both a 404 and an empty file; a
            // length of 0 would start a chunked body instead.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // setup() takes the activity through create, start and resume, so it can host web views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private SdkCore newCore() {
        // The base URL has no trailing slash, so the core must add "/" and the file name to hit
        // the "/sdk/" context.
        return new SdkCore(activity, app, "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk");
    }

    /**
     * Version "7" and "2.1" are the values the page test pre-stores in preferences, which is what
     * makes a stored copy count as current.
     */
    private static JSSdkConfig config() {
        JSSdkConfig config = new JSSdkConfig();
        config.mainPageVersion = "7";
        config.sdkVersion = "2.1";
        config.pageResources = Arrays.asList("index.html");
        config.scripts = Arrays.asList("sdk.js");
        config.timeoutSeconds = 1;
        return config;
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each round so posted callbacks
     * run; on failure the message prints every notice seen.
     */
    private static void waitFor(SdkCore core, String notice) throws InterruptedException {
        for (int i = 0; i < 500 && !core.notices.contains(notice); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(core.notices + " lacks " + notice, core.notices.contains(notice));
    }

    @Test
    public void installsFromServerThenLoadsStoredCopyWithoutDownloads() throws Exception {
        SdkCore core = newCore();
        // With nothing stored yet, the call starts the two downloads and still returns true.
        assertTrue(core.getJSSdkHandler().YuMeJSSDKHandler_GetJSSDKResources(config()));
        waitFor(core, "load started");

        // Two requests: one for index.html and one for sdk.js.
        assertEquals(2, requests.get());
        File dir = new File(core.bsp.YuMeBSP_GetPersistentJSSdkStoragePath());
        String page = new String(Files.readAllBytes(new File(dir, "modified.html").toPath()), StandardCharsets.UTF_8);
        // The stored page gets a script tag that points at the stored sdk.js, inserted just before
        // </body>.
        assertTrue(page, page.contains("<script type=\"text/javascript\" src=file://" + dir + "/sdk.js></script>\n</body>"));
        assertEquals("file://" + dir + "/modified.html", shadowOf(core.getJSSdkHandler().webViewHandler).getLastLoadedUrl());

        // A second core sees the stored files and versions, so it reports "load started" before
        // any wait and the request count stays at 2.
        SdkCore again = newCore();
        assertTrue(again.getJSSdkHandler().YuMeJSSDKHandler_GetJSSDKResources(config()));
        assertTrue(again.notices.contains("load started"));
        assertEquals(2, requests.get());
    }

    @Test
    public void failedOrTimedOutDownloadReportsInitFailure() throws Exception {
        // With sdk.js gone, the server answers 404 for it, which aborts the install.
        files.remove("sdk.js");
        SdkCore core = newCore();
        core.getJSSdkHandler().YuMeJSSDKHandler_GetJSSDKResources(config());
        waitFor(core, "init false JS SDK Resources Fetching Failed, Abort Downloads...");
        // A download that answers after the failure finds nothing pending and is ignored.
        core.getJSSdkHandler().YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse(core.baseUrl + "/index.html", true);

        // sdk.js now exists but is empty, so only the 2.5-second delay against the 1-second
        // timeout can fail this install.
        files.put("sdk.js", "");
        delayMillis = 2500;
        SdkCore slow = newCore();
        slow.getJSSdkHandler().YuMeJSSDKHandler_GetJSSDKResources(config());
        waitFor(slow, "init false JS SDK Resources Fetching Timeout Timer Expired.");
        // Neither failed install may go on to load the page.
        assertFalse(core.notices.contains("load started") || slow.notices.contains("load started"));
    }

    /**
     * Runs the looper so the posted evaluateJavascript call happens, then expects a script of the
     * form "function(" followed by a JSON string. nextValue reads only that first string literal
     * and returns it without its quotes, ignoring whatever follows.
     */
    private static String lastCallArgument(YuMeWebViewHandler webView, String function) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(function + "("));
        return (String) new JSONTokener(script.substring(function.length() + 1)).nextValue();
    }

    @Test
    public void nativeCallsReachThePageAndPageNoticesReachTheCore() throws Exception {
        // Together with the index.html written below, these stored versions match config(), so the
        // resources load from disk with no download.
        activity.getSharedPreferences("YuMeJSSDKPreferences", Context.MODE_PRIVATE).edit().putString("mainPageVersion", "7").putString("sdkVersion", "2.1").commit();
        SdkCore core = newCore();
        Files.write(new File(core.bsp.YuMeBSP_GetPersistentJSSdkStoragePath(), "index.html").toPath(), files.get("index.html").getBytes(StandardCharsets.UTF_8));
        YuMeJSSDKHandlerInterfaceImpl handler = core.getJSSdkHandler();
        handler.YuMeJSSDKHandler_GetJSSDKResources(config());
        YuMeAdParams params = new YuMeAdParams();
        params.eAdBlockType = YuMeAdBlockType.MIDROLL;
        params.videoAdFormatsPriorityList = Arrays.asList(YuMeVideoAdFormat.VIDEO_MP4, YuMeVideoAdFormat.VIDEO_HLS);
        params.adServerUrl = "http://127.0.0.1/ads";
        params.domainId = "demo";
        params.qsParams = "";
        params.ePlayType = YuMePlayType.AUTO_PLAY;

        assertTrue(handler.YuMeJSSDKHandler_InitSDK(params));
        // The init argument is a JSON string whose native2js_custom_params.js_sdk_version carries
        // the config's sdkVersion of "2.1".
        String config = lastCallArgument(handler.webViewHandler, "YuMeJSSDK_Init");
        assertEquals("2.1", new JSONObject(config).getJSONObject("native2js_custom_params").getString("js_sdk_version"));

        // Feeds the same JSON back as the page's ad params notice; block type, play type and
        // format order must survive the round trip.
        handler.YuMeJSToNL_NotifyAdParams(config);
        assertEquals(YuMeAdBlockType.MIDROLL, core.getAdParams().eAdBlockType);
        assertEquals(YuMePlayType.AUTO_PLAY, core.getAdParams().ePlayType);
        assertEquals(params.videoAdFormatsPriorityList, core.getAdParams().videoAdFormatsPriorityList);

        // A null first argument reaches the page as the empty string "".
        handler.YuMeJSSDKHandler_ShowAd(null, params);
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(handler.webViewHandler).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("YuMeJSSDK_ShowAd(\"\",\"{"));

        // The core records page notices as text. SUCCESS becomes "true" followed by the code;
        // lower-case event names are upper-cased; an empty detail becomes NONE.
        handler.YuMeJSToNL_NotifyOperationStatus("init", "SUCCESS", "200");
        handler.YuMeJSToNL_NotifyEvent("preroll", "ad_playing", "");
        handler.YuMeJSToNL_SetAdOrientation("landscape");
        assertTrue(core.notices.containsAll(Arrays.asList("init true 200", "event PREROLL AD_PLAYING NONE")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void framedRequestTakesUpdatedQueryValuesOverAdParamsOnes() throws Exception {
        SdkCore core = newCore();
        // The view geometry and query strings below feed the framed request.
        adView.width = 640;
        adView.height = 360;
        adView.top = 75;
        adView.statusBarAndTitleBarHeight = 75;
        // Age is set in both strings and the updated value 30 wins; country comes only from the
        // updated string, while city and gender come only from the ad params.
        updatedQs = "age=30&country=CAN";
        core.getAdParams().qsParams = "age=20&city=Austin&gender=female";

        JSONFramer framer = new JSONFramer(core);
        // The second argument comes out as ext.sdk.pre_fetch in the request.
        JSONObject request = framer.buildRequest(YuMeAdBlockType.MIDROLL, true);

        JSONObject video = request.getJSONArray("imp").getJSONObject(0).getJSONObject("video");
        // -1 is OpenRTB's value for a generic mid-roll, which matches the MIDROLL block.
        assertEquals(-1, video.getInt("startdelay"));
        assertEquals(640, video.getInt("w"));
        assertTrue(request.getJSONObject("ext").getJSONObject("sdk").getBoolean("pre_fetch"));
        JSONObject user = request.getJSONObject("user");
        assertEquals(30, user.getJSONObject("ext").getJSONObject("demography").getInt("age"));
        // "female" from the ad params is sent in short form as "F".
        assertEquals("F", user.getString("gender"));
        JSONObject geo = request.getJSONObject("device").getJSONObject("geo");
        assertEquals("CAN", geo.getString("country"));
        assertEquals("Austin", geo.getString("city"));
        // The viewport string must hold 0 and 75 as adjacent comma-separated values, with top and
        // status bar height both at 75; the string itself is printed on failure.
        assertTrue(framer.playerViewport, framer.playerViewport.contains(",0,75,"));
    }

    @Test
    public void browserDialogLoadsItsPageAndReportsItsDismissal() {
        // A one-slot array lets the anonymous handler record the dialog it was given.
        final BrowserDialog[] dismissed = new BrowserDialog[1];
        BrowserDialog dialog = new BrowserDialog(activity, "http://127.0.0.1/landing", new BrowserDialog.Handler() {
            @Override
            public void browserDialogOpenUrl(BrowserDialog dialog, String url) {
            }

            @Override
            public void browserDialogDismissed(BrowserDialog dialog) {
                dismissed[0] = dialog;
            }
        });
        dialog.show();
        assertEquals("http://127.0.0.1/landing", shadowOf(dialog.webView).getLastLoadedUrl());

        // The dialog's close control is looked up by the fixed id 1000.
        assertNotNull(dialog.findViewById(1000));
        dialog.findViewById(1000).performClick();
        // Dismissal is reported through the looper, so the looper must run before the handler's
        // record is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertSame(dialog, dismissed[0]);
    }
}
