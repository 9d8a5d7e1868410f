/*
 * Wraps the "announcements" JSON object as an Announcements instance, with a getter and a setter.
 * The field stays null when the key is absent.
 */
package com.jalsafen.livetv.aphone.models.announcementModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class AnnouncementModel extends Data {
    @SerializedName("announcements")
    private Announcements mAnnouncements;

    public Announcements getAnnouncements() {
        return mAnnouncements;
    }

    public void setAnnouncements(Announcements mAnnouncements) {
        this.mAnnouncements = mAnnouncements;
    }
}
