// Stand-in for Krux's KruxEventAggregator: page views are kept in memory; nothing leaves the machine.
package com.krux.androidsdk.aggregator;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KruxEventAggregator {
    private static final List<Bundle> pageViews = new CopyOnWriteArrayList<>();

    private KruxEventAggregator() {
    }

    public static void trackPageView(String page, Bundle pageAttributes, Bundle userAttributes) {
        Bundle view = new Bundle();
        view.putString("page", page);
        view.putBundle("page_attributes", new Bundle(pageAttributes));
        view.putBundle("user_attributes", new Bundle(userAttributes));
        pageViews.add(view);
    }
}
