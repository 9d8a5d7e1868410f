/*
 * Holds one Video, read by field name from the "video" key.
 */
package com.jalsafen.livetv.aphone.models.neilsonVideomodel;

import com.jalsafen.request.model.Data;

public class NielsenVideoData extends Data {

    private Video video;

    public Video getVideo() {
        return video;
    }
}
