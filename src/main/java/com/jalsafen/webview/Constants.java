/*
 * Shared string keys for the web view module: local broadcast action names, an intent extra key,
 * the fragment tag and a path parameter name, all annotated so ProGuard keeps them and their
 * names.
 */
package com.jalsafen.webview;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Constants {
    @Keep
    @KeepName
    public static final String ACTION_PERK_WEB_PAGE_CLOSED = "com.jalsafen.action.PERK_WEB_PAGE_CLOSED";
    @Keep
    @KeepName
    public static final String ACTION_POINTS_UPDATED = "com.jalsafen.action.POINTS_UPDATED";
    @Keep
    @KeepName
    public static final String ACTION_LOG_OUT = "com.jalsafen.action.LOG_OUT";
    @Keep
    @KeepName
    public static final String ACTION_ORDER_PERK_PLASTIK = "com.jalsafen.action.ORDER_PERK_PLASTIK";

    @Keep
    @KeepName
    public static final String EXTRA_KEY_POINTS = "com.jalsafen.key.POINTS";

    /**
     * The controller looks fragments up by this tag, so an existing fragment is reused only if the
     * host added it under this tag.
     */
    @Keep
    @KeepName
    public static final String FRAGMENT_TAG_PERK_WEB_VIEW = "com_jalsafen_web_view_perkwebview";

    @Keep
    @KeepName
    public static final String PATH_PARAMETER_REWARD_UUID = "reward_uuid";
}
