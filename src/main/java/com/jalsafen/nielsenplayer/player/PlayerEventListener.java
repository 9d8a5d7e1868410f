/*
 * Turns ExoPlayer state changes into Nielsen play and stop reports and into UI calls on
 * NielsenPlayerController. READY reports play or stop depending on playWhenReady, IDLE can report
 * stop, and ENDED ends the Nielsen session and reports a finished video; errors also end the
 * session. One flag remembers whether playback has ever become ready and playing, which decides
 * how an error is reported and tells the controller when that first happens.
 */
package com.jalsafen.nielsenplayer.player;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.jalsafen.nielsenplayer.NielsenPlayerController;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

/**
 * A listener for Exo Player events
 */
class PlayerEventListener implements ExoPlayer.EventListener {

    //region Constants

    private static final String TAG = "NielsenPlayer_" + PlayerEventListener.class.getSimpleName();

    //endregion

    //region Fields

    private final PerkWeakReference<PlayerHolder> holderRef;

    /**
     * Set on the first READY with playWhenReady true and never cleared, so it stays true for as
     * long as this listener exists.
     */
    private boolean initialReadyReceived = false;

    //endregion

    //region Constructors

    PlayerEventListener(@NonNull PlayerHolder holder) {
        // The holder owns this listener through its player, so a weak reference stops this
        // listener from keeping the holder reachable.
        this.holderRef = new PerkWeakReference<>(holder);
    }

    //endregion Constructors

    //region Action methods

    private void updateNielsenPlayback(boolean playWhenReady) {
        final PlayerHolder holder = holderRef.get();
        if (holder == null) {
            PerkLogger.a(TAG, "Exo player controller is not valid any more, that's why cannot get current position of video.");
            return;
        }
        final long currentPosition = holder.getPlayer().getCurrentPosition();
        // Position zero means nothing has played yet, so a pause or IDLE at the start sends no
        // stop; e.g. IDLE at 0 ms is silent, while IDLE at 5000 ms sends stop.
        final boolean justStarted = currentPosition == 0;
        if (playWhenReady) {
            // Each READY with playWhenReady true sends play again, including after buffering or a
            // pause.
            NielsenManager.instance.notifyPlay();
        } else if (!justStarted) {
            NielsenManager.instance.notifyStop();
        }
    }

    //endregion

    //region ExoPlayer.EventListener

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PerkLogger.d(TAG, "Player has started loading the source: " + isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Currently, nothing to do
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        PerkLogger.e(TAG, "There is an error playing video", error);
        NielsenManager.instance.endSession();
        // Before the first ready-and-playing event the controller gets handleVideoState(true,
        // true); after it, handleVideoFinished(false, true).
        if (initialReadyReceived) {
            NielsenPlayerController.INSTANCE.handleVideoFinished(false, true);
        } else {
            NielsenPlayerController.INSTANCE.handleVideoState(true, true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PerkLogger.d(TAG, "Playback will proceed when ready: " + playWhenReady);
        String stateText = "";
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                stateText = "IDLE";
                updateNielsenPlayback(false);
                break;
            case ExoPlayer.STATE_BUFFERING:
                stateText = "BUFFERING";
                // Buffering sends nothing to Nielsen; only the controller is told.
                NielsenPlayerController.INSTANCE.showBuffering();
                break;
            case ExoPlayer.STATE_READY:
                stateText = "READY";
                updateNielsenPlayback(playWhenReady);
                if (playWhenReady) {
                    // The first argument is true only on the first ready-and-playing event; e.g.
                    // play, pause, play gives true then false, because a READY with playWhenReady
                    // false skips this call.
                    NielsenPlayerController.INSTANCE.handleVideoState(!initialReadyReceived, false);
                    if (!initialReadyReceived) {
                        initialReadyReceived = true;
                    }
                }
                break;
            case ExoPlayer.STATE_ENDED:
                stateText = "ENDED";
                // ENDED with playWhenReady false does nothing, so neither the session end nor the
                // finish call happens in that case.
                if (playWhenReady) {
                    NielsenManager.instance.endSession();
                    NielsenPlayerController.INSTANCE.handleVideoFinished(true, false);
                }
                break;
            default:
                PerkLogger.a(TAG, "Unsupported play back state is called from Exo Player");
                // Unknown states are logged by number, so the log line below still identifies
                // them.
                stateText = Integer.toString(playbackState);
                break;
        }
        PerkLogger.d(TAG, "Player state has changed to: " + stateText);
    }

    @Override
    public void onPositionDiscontinuity() {
        // Currently, nothing to do
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Currently, nothing to do
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Currently, nothing to do
    }

    //endregion ExoPlayer.EventListener
}
