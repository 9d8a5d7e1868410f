/*
 * Runs commercial breaks and availability checks from a placement's waterfall fetched through
 * SampleAPIController; a failed fetch or missing list counts as no entries. startBreak builds a
 * Break and shows its entries one after another, or, with the countdown on and entries present,
 * parks it in sPendingBreak and starts PreCheckAdActivity. checkAvailable pre-checks entries in
 * order and stops at the first with an ad. The static state is shared across breaks;
 * CommercialBreakSDK sets the placement, event callback and user data.
 */
package com.obrorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.waterfallmodel.Sdks;
import com.jalsafen.livetv.aphone.models.waterfallmodel.Waterfall;
import com.jalsafen.livetv.aphone.models.waterfallmodel.WaterfallData;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obrorix.adsdks.AdSDKCallback;
import com.obrorix.adsdks.aerserv.PerkAerservAd;
import com.obrorix.adsdks.aerserv.PerkAerservPreAd;
import com.obrorix.adsdks.spotx.PerkSpotXAd;
import com.obrorix.adsdks.spotx.PerkSpotXPreAd;
import com.obrorix.precheckad.PerkAerservPreCheckAd;
import com.obrorix.precheckad.PerkSpotXPreCheckAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs commercial breaks: the placement's waterfall entries ("spotx", "aerserv", "aerserv_house")
 * are shown in order through the network adapters, a failed entry moving on to the next one.
 */
public class CBSManager {
    private static final String TAG = CBSManager.class.getName();

    /** The activity the networks show their ads on. */
    public static Activity m_cbsActivity;
    /** The AerServ app id the SDK was last initialised with. */
    public static String sStrAerservAppID;
    /**
     * Used when the targeting has no placement_name and by every availability check; starts as
     * "default".
     */
    static String sPlacement = "default";
    static CommercialBreakSDKAdEventsCallback sAdEventsCallback;
    static CommercialBreakSDKUserData sUserData;
    /** The break that PreCheckAdActivity counts down to. */
    static Break sPendingBreak;
    /**
     * Counts completed breaks for the whole process; complete() passes the incremented count, so
     * the first break reports 1.
     */
    private static int sBreakCount;

    public static void cbsLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Needs m_cbsActivity set by startBreak or checkAvailable first; before that the call ends in
     * a NullPointerException.
     */
    public static Context getCBSApplicationContext() {
        return m_cbsActivity.getApplicationContext();
    }

    static void startBreak(final Activity activity, Map<String, String> targeting, CommercialBreakSDKVideoCallback callback) {
        // Null targeting is treated as empty, so every default applies.
        Map<String, String> keys = targeting != null ? targeting : Collections.<String, String>emptyMap();
        final String placement = keys.containsKey("placement_name") ? keys.get("placement_name") : sPlacement;
        // The countdown is shown unless the value is "false" in any letter case; a missing key or
        // any other value keeps it on.
        final boolean countdown = !"false".equalsIgnoreCase(keys.get("show_countdown_screen"));
        // A missing or non-numeric max_ads means no limit, e.g. "2" ends the break after two
        // filled ads.
        final Break adBreak = new Break(activity, callback, maxAds(keys.get("max_ads")));
        m_cbsActivity = activity;
        // onCommercialBreakStart fires before the waterfall is fetched, so callers hear of the
        // start even when no entry follows.
        callback.onCommercialBreakStart();
        loadEntries(activity, placement, new EntriesListener() {
            @Override
            public void onEntries(List<Sdks> entries) {
                adBreak.entries = entries;
                sendEvent("traffic", userProperties(placement));
                // With no entries the countdown is skipped and showNext completes the break at
                // once, reporting zero ads.
                if (countdown && !entries.isEmpty()) {
                    sPendingBreak = adBreak;
                    activity.startActivity(new Intent(activity, PreCheckAdActivity.class));
                } else {
                    adBreak.showNext();
                }
            }
        });
    }

    /** Available when one of the placement's networks has an ad ready, asked in the waterfall's order. */
    static void checkAvailable(Activity activity, final CommercialBreakSDKAvailableCallback callback) {
        m_cbsActivity = activity;
        loadEntries(activity, sPlacement, new EntriesListener() {
            @Override
            public void onEntries(List<Sdks> entries) {
                preCheckFrom(entries, 0, callback);
            }
        });
    }

    private static void preCheckFrom(final List<Sdks> entries, final int index, final CommercialBreakSDKAvailableCallback callback) {
        // Passing the last entry with no network reporting an ad answers false; an empty waterfall
        // answers false at once.
        if (index == entries.size()) {
            callback.onCommercialBreakSDKIsAvailable(false);
            return;
        }
        preCheck(entries.get(index), new PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback() {
            @Override
            public void onCommercialBreakSDKPreCheckIsAvailable(boolean isAvailable) {
                if (isAvailable) {
                    callback.onCommercialBreakSDKIsAvailable(true);
                } else {
                    // The next entry is asked only from the previous network's callback, so
                    // entries are checked one at a time and the first available one ends the
                    // search.
                    preCheckFrom(entries, index + 1, callback);
                }
            }
        });
    }

    private static void preCheck(Sdks entry, PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback callback) {
        if (isSpotX(entry)) {
            PerkSpotXPreCheckAd.requestAd(entry.getIdentifier(), entry.getBaseUrl(), callback);
        } else if (isAerServ(entry)) {
            PerkAerservPreCheckAd.sharedManager(entry.getName()).requestAd(entry.getIdentifier(), entry.getAppId(), callback);
        } else {
            // Entries with any other network name count as unavailable, so the waterfall moves on.
            callback.onCommercialBreakSDKPreCheckIsAvailable(false);
        }
    }

    private static boolean isSpotX(Sdks entry) {
        return "spotx".equalsIgnoreCase(entry.getName());
    }

    private static boolean isAerServ(Sdks entry) {
        return "aerserv".equalsIgnoreCase(entry.getName()) || "aerserv_house".equalsIgnoreCase(entry.getName());
    }

    private static int maxAds(String value) {
        try {
            // parseInt throws NumberFormatException for null as well, so a missing key also lands
            // in the catch; 0 or less ends a break before any ad.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static void sendEvent(String type, Map<String, Object> properties) {
        // Events are dropped while no events callback is registered.
        if (sAdEventsCallback != null) {
            sAdEventsCallback.onCommercialBreakSDKAdEvent(type, properties);
        }
    }

    private static Map<String, Object> userProperties(String placement) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement", placement);
        if (sUserData != null) {
            properties.put("gender", String.valueOf(sUserData.userGender));
            properties.put("birthday", sUserData.userDOB);
        }
        return properties;
    }

    private static Map<String, Object> networkProperties(String network) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("network", network);
        return properties;
    }

    private interface EntriesListener {
        void onEntries(List<Sdks> entries);
    }

    private static void loadEntries(Activity activity, String placement, final EntriesListener listener) {
        SampleAPIController.INSTANCE.getWaterfall(activity, new OnRequestFinishedListener<WaterfallData>() {
            @Override
            public void onSuccess(@NonNull WaterfallData response, @Nullable String message) {
                Waterfall waterfall = response.getWaterfall();
                // A response without a waterfall or without its list gives an empty list, never
                // null, so callers need no null check.
                listener.onEntries(waterfall != null && waterfall.getSdks() != null ? waterfall.getSdks() : Collections.<Sdks>emptyList());
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<WaterfallData> response) {
                cbsLog(TAG, "waterfall failed: " + errorType);
                // A failed request is logged and treated as an empty waterfall, so a break still
                // completes and an availability check answers false.
                listener.onEntries(Collections.<Sdks>emptyList());
            }
        }, placement);
    }

    /**
     * One break: each entry shows at most one ad, until the entries or max_ads run out. A break
     * prepared by the countdown screen shows its first ad through the pre-check and the others
     * from the preloaded ads when they are ready; the rest load as they are shown.
     */
    static class Break {
        private final Activity activity;
        private final CommercialBreakSDKVideoCallback callback;
        private final int maxAds;
        /**
         * Set in the waterfall callback before prepare or showNext runs; both read it without a
         * null check.
         */
        List<Sdks> entries;
        /**
         * Set only by start, which makes entries after the first look for a preloaded ad.
         */
        private boolean prepared;
        private boolean firstAdChecked;
        /**
         * index is the next entry to try; adCount counts filled ads only, which max_ads limits.
         */
        private int index;
        private int adCount;

        Break(Activity activity, CommercialBreakSDKVideoCallback callback, int maxAds) {
            this.activity = activity;
            this.callback = callback;
            this.maxAds = maxAds;
        }

        /**
         * Pre-checks only the first entry, answering through firstAdCallback, and asks the later
         * "spotx" and AerServ entries to preload; other names are skipped. Needs at least one
         * entry, which startBreak ensures before this path.
         */
        void prepare(PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback firstAdCallback) {
            preCheck(entries.get(0), firstAdCallback);
            for (Sdks entry : entries.subList(1, entries.size())) {
                if (isSpotX(entry)) {
                    PerkSpotXPreAd.INSTANCE.requestAd(entry.getIdentifier(), entry.getBaseUrl());
                } else if (isAerServ(entry)) {
                    PerkAerservPreAd.sharedManager(entry.getName()).requestAd(entry.getIdentifier(), entry.getAppId());
                }
            }
        }

        void start(boolean firstAdAvailable) {
            prepared = true;
            firstAdChecked = firstAdAvailable;
            showNext();
        }

        void showNext() {
            // Ends when max_ads filled ads were shown or every entry was tried, e.g. max_ads 1
            // with three entries ends after the first filled ad.
            if (adCount >= maxAds || index == entries.size()) {
                complete();
                return;
            }
            // Only entry 0 can use the pre-checked ad and only later entries can use preloads;
            // both flags stay false when the countdown was skipped.
            boolean checked = firstAdChecked && index == 0;
            boolean preloaded = prepared && index > 0;
            // index advances before the ad is shown, so each entry is tried once whether it fills
            // or not.
            Sdks entry = entries.get(index++);
            sendEvent("inventory", networkProperties(entry.getName()));
            // An inventory event and onCommercialBreakAdStart come for every attempt, including
            // ones that end unfilled.
            callback.onCommercialBreakAdStart();
            show(entry, checked, preloaded, new AdSDKCallback() {
                @Override
                public void onAdFinished(boolean success, String network) {
                    Map<String, Object> properties = networkProperties(network);
                    properties.put("filled", success);
                    sendEvent("fill", properties);
                    if (success) {
                        // Only a filled ad counts toward max_ads and triggers
                        // onCommercialBreakAdComplete.
                        adCount++;
                        callback.onCommercialBreakAdComplete();
                    }
                    // The next entry starts from the ad's own callback, so ads play strictly one
                    // after another.
                    showNext();
                }
            });
        }

        private void show(Sdks entry, boolean checked, boolean preloaded, AdSDKCallback adCallback) {
            String id = entry.getIdentifier();
            int min = entry.getMinDuration();
            if (isSpotX(entry)) {
                if (checked) {
                    PerkSpotXPreCheckAd.showAd(id, entry.getBaseUrl(), min, adCallback);
                } else if (preloaded && PerkSpotXPreAd.INSTANCE.isAdAvailable()) {
                    PerkSpotXPreAd.INSTANCE.showAd(id, entry.getBaseUrl(), min, adCallback);
                } else {
                    PerkSpotXAd.INSTANCE.startAd(id, entry.getBaseUrl(), min, adCallback);
                }
            } else if (isAerServ(entry)) {
                if (checked) {
                    PerkAerservPreCheckAd.sharedManager(entry.getName()).showAd(id, min, adCallback);
                } else if (preloaded && PerkAerservPreAd.sharedManager(entry.getName()).isAdAvailable()) {
                    PerkAerservPreAd.sharedManager(entry.getName()).showAd(id, entry.getAppId(), min, adCallback);
                } else {
                    PerkAerservAd.INSTANCE.startAd(null, id, entry.getAppId(), min, entry.getName(), adCallback);
                }
            } else {
                // Unknown networks report unfilled at once, moving straight to the next entry.
                adCallback.onAdFinished(false, entry.getName());
            }
        }

        private void complete() {
            // If the countdown screen is still the current activity, it is closed before
            // completion is reported.
            if (m_cbsActivity instanceof PreCheckAdActivity) {
                m_cbsActivity.finish();
            }
            // m_cbsActivity returns to the activity that started the break.
            m_cbsActivity = activity;
            // The counter rises first, e.g. the third break in a process reports 3 with its count
            // of filled ads.
            callback.onCommercialBreakComplete(++sBreakCount, adCount);
        }
    }
}
