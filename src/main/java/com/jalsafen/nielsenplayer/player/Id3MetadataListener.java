package com.jalsafen.nielsenplayer.player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.util.PerkLogger;

class Id3MetadataListener implements MetadataRenderer.Output {

    //region Constants

    private static final String TAG = "NielsenPlayer_" + Id3MetadataListener.class.getSimpleName();

    //endregion Constants

    private void handleId3Frame(@NonNull PrivFrame frame) {
        final String nielsenTagMedia = frame.owner;
        PerkLogger.d(TAG, "ID3 tag received: " + nielsenTagMedia);

        if (TextUtils.isEmpty(nielsenTagMedia)) {
            // nothing to do
            return;
        }

        // A prefix match, so the whole owner string is forwarded unchanged; only the owner is
        // used, and the frame's private data bytes are ignored.
        if (!nielsenTagMedia.startsWith("www.nielsen.com")) {
            // nothing to do
            return;
        }

        NielsenManager.instance.sendId3Tag(nielsenTagMedia);
    }

    //region MetadataRenderer.Output

    @Override
    public void onMetadata(@Nullable Metadata metadata) {
        PerkLogger.d(TAG, "Metadata received: " + metadata);
        // A null or empty Metadata object is logged and then ignored.
        if (metadata == null || metadata.length() == 0) {
            return;
        }
        for (int i = 0; i < metadata.length(); i++) {
            final Metadata.Entry entry = metadata.get(i);
            // The instanceof test already rejects null; every other entry type, such as a text
            // frame, is skipped.
            if (entry == null || !(entry instanceof PrivFrame)) {
                continue;
            }
            handleId3Frame((PrivFrame) entry);
        }
    }

    //endregion MetadataRenderer.Output
}
