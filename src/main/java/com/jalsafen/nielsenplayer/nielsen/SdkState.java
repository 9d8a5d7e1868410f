package com.jalsafen.nielsenplayer.nielsen;

/**
 * Moves from UNINITIALIZED to INITIALIZING in NielsenManager.initialize. It reaches INITIALIZED or
 * returns to UNINITIALIZED only through SDK events received by AppNotifier.
 */
enum SdkState {

    /**
     * SDK is not initialized.
     */
    UNINITIALIZED,

    /**
     * Currently in the process of initializing.
     */
    INITIALIZING,

    /**
     * Initialized successfully
     */
    INITIALIZED
}
