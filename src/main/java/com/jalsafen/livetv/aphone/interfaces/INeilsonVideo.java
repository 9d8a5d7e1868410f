/*
 * Callback interface that hands received video Resolutions data to its implementer.
 */
package com.jalsafen.livetv.aphone.interfaces;

import com.jalsafen.livetv.aphone.models.neilsonVideomodel.Resolutions;

public interface INeilsonVideo {
    void onDataReceived(Resolutions resolutions);
}
