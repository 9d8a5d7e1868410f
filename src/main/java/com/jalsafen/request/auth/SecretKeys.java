package com.jalsafen.request.auth;

import java.util.Map;

/**
 * The app's credentials for the auth calls: one API key and a client id and secret for each
 * environment.
 */
public class SecretKeys {
    private final String apiKey;
    private final String prodClientId;
    private final String devClientId;
    private final String prodClientSecret;
    private final String devClientSecret;

    public SecretKeys(String apiKey, String prodClientId, String devClientId, String prodClientSecret, String devClientSecret) {
        this.apiKey = apiKey;
        this.prodClientId = prodClientId;
        this.devClientId = devClientId;
        this.prodClientSecret = prodClientSecret;
        this.devClientSecret = devClientSecret;
    }

    void putCredentials(Map<String, String> fields, boolean dev) {
        fields.put("api_key", apiKey);
        fields.put("client_id", dev ? devClientId : prodClientId);
        fields.put("client_secret", dev ? devClientSecret : prodClientSecret);
    }
}
