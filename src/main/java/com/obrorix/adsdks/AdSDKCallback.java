/*
 * Reports that an ad finished, whether it succeeded, and which network served it.
 */
package com.obrorix.adsdks;

public interface AdSDKCallback {
    void onAdFinished(boolean success, String network);
}
