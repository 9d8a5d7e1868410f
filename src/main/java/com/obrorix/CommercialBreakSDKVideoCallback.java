/*
 * Tells a listener when a break and each of its ads start and complete, with the break's counts at
 * the end.
 */
package com.obrorix;

public interface CommercialBreakSDKVideoCallback {
    void onCommercialBreakStart();

    void onCommercialBreakComplete(int breakCount, int adCount);

    void onCommercialBreakAdStart();

    void onCommercialBreakAdComplete();
}
