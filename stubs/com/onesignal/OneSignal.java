// Stand-in for the OneSignal push SDK: the user's tags are kept in memory; nothing leaves the machine.
package com.onesignal;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OneSignal {
    private static final Map<String, String> tags = new ConcurrentHashMap<>();

    private OneSignal() {
    }

    public static void sendTag(String key, String value) {
        if (value == null || value.isEmpty()) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }

    public static void sendTags(JSONObject keyValues) {
        for (Iterator<String> keys = keyValues.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sendTag(key, keyValues.optString(key));
        }
    }
}
