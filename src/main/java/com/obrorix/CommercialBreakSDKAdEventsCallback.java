/*
 * Receives CBSManager's traffic, inventory and fill events with their properties.
 */
package com.obrorix;

import java.util.Map;

public interface CommercialBreakSDKAdEventsCallback {
    void onCommercialBreakSDKAdEvent(String eventType, Map<String, Object> properties);
}
