package com.jalsafen.rewardsredemption;

/**
 * Pages of the rewards web app, by their path.
 */
public enum RewardsRedemptionPageType {
    POINTS("points");

    public final String path;

    RewardsRedemptionPageType(final String path) {
        this.path = path;
    }
}
