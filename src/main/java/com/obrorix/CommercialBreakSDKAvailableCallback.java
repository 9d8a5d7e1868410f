/*
 * Tells a listener, through one boolean, whether the commercial break layer can be used.
 */
package com.obrorix;

public interface CommercialBreakSDKAvailableCallback {
    void onCommercialBreakSDKIsAvailable(boolean isAvailable);
}
