package com.jalsafen.webview;

/**
 * Pages of the web app that PerkWebViewController opens by type. A path segment written as {name}
 * is filled from the path parameters.
 */
public enum PerkPageType {
    REWARDS("rewards", true),
    REWARD("rewards/{" + Constants.PATH_PARAMETER_REWARD_UUID + "}", true);

    public final String path;
    public final boolean isRewardsPage;

    PerkPageType(final String path, final boolean isRewardsPage) {
        this.path = path;
        this.isRewardsPage = isRewardsPage;
    }
}
