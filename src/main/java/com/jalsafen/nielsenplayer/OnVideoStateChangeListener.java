package com.jalsafen.nielsenplayer;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * onVideoFinished reaches a listener at most once per playVideo. onVideoStarted(true) is also sent
 * when the player fragment could not be added.
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public interface OnVideoStateChangeListener {
	/**
	 * Called when video has started playing
	 * @param showFullscreen
	 */
	void onVideoStarted(final boolean showFullscreen);

	/**
	 * Called when video has finished playing
	 * @param completed True if the ad has completed fully, false otherwise
	 * @param error True if the ad has stopped because of error, false otherwise
	 */
	void onVideoFinished(final boolean completed, final boolean error);
}
