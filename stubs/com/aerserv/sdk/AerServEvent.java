// Stand-in for AerServ's AerServEvent.
package com.aerserv.sdk;

/**
 * Has fewer values than the SDK's own enum.
 */
public enum AerServEvent {
    AD_LOADED, AD_FAILED, AD_CLICKED, AD_COMPLETED, AD_DISMISSED, AD_IMPRESSION, PRELOAD_READY, VC_READY, VC_REWARDED, VIDEO_START
}
