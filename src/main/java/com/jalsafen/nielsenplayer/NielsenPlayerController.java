/*
 * Runs one video playback at a time for the host app. playVideo checks the platform level and
 * NielsenManager's initialized state, stores the listener and activity, and adds a
 * VideoPlayerFragment over the activity's content view. Playback events come back through
 * showBuffering, handleVideoState and handleVideoFinished. These forward each event to the
 * fragment, then remove the fragment and report to the listener. All state lives in the singleton
 * INSTANCE, so a second playVideo replaces the listener and fragment reference of the first.
 * initialize must have succeeded before playVideo, otherwise the listener gets an immediate error
 * finish.
 */
package com.jalsafen.nielsenplayer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jalsafen.nielsenplayer.nielsen.OnNielsenSDKInitializedListener;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class NielsenPlayerController {
	/**
	 * The single shared instance; the constructor is private, so every caller shares the activity,
	 * listener and fragment fields below.
	 */
	@Keep
	@KeepName
	public static NielsenPlayerController INSTANCE = new NielsenPlayerController();
	private static final String LOG_TAG = "NielsenPlayer_" + NielsenPlayerController.class.getSimpleName();
	@Nullable
	private PerkWeakReference<FragmentActivity> activityRef = null;
	@Nullable
	private PerkWeakReference<OnVideoStateChangeListener> listenerRef = null;
	/**
	 * Strong reference to the same listener that listenerRef wraps. It is set in setListener and
	 * cleared together with listenerRef in notifyVideoFinished, so the singleton keeps the
	 * listener object reachable for the whole playback.
	 */
	private OnVideoStateChangeListener heldListener = null;
	@Nullable
	private VideoPlayerFragment videoPlayerFragment = null;
	/**
	 * Toolbar settings supplied by the host through setActionBarDetails and read back through
	 * getActionBarDetails; null until they are set.
	 */
	@Nullable
	private ActionBarDetails actionBarDetails = null;

	private NielsenPlayerController() {
	}

	/**
	 * Adds the video player fragment for showing the video in activity
	 * @param activity
	 * @param videoUrl
	 */
	private void addVideoFragment(@NonNull final FragmentActivity activity, @NonNull final String videoUrl) {
		PerkLogger.d(LOG_TAG, "Creating new video player fragment.");
		videoPlayerFragment = new VideoPlayerFragment();
		final Bundle fragmentBundle = new Bundle();
		// The fragment reads this "video_url" argument in onCreate, so the key must match there.
		fragmentBundle.putString("video_url", videoUrl);
		videoPlayerFragment.setArguments(fragmentBundle);
		// Committing can throw IllegalStateException, for example once the activity has saved its
		// state; the transaction is put on the back stack under a fixed name.
		try {
			final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, videoPlayerFragment);
			transaction.addToBackStack("com_jalsafen_nielsen_video_player");
			transaction.commit();
		} catch (IllegalStateException e) {
			PerkLogger.w(LOG_TAG, "Cannot play video because failed to add fragment", e);
			// After a failed commit the fragment reference is dropped, so later controller
			// callbacks only log, and the listener is told the video started in fullscreen mode.
			videoPlayerFragment = null;
			notifyVideoStarted(true);
		}
	}

	/**
	 * Sets the new video change listener and removed older one if any
	 * @param listener
	 */
	private void setListener(@NonNull final OnVideoStateChangeListener listener) {
		// Only one listener is kept: an earlier one is cleared and receives no further events.
		if (listenerRef != null) {
			listenerRef.clear();
			listenerRef = null;
		}
		listenerRef = new PerkWeakReference<>(listener);
		heldListener = listener;
	}

	/**
	 * Calls the listener that video has started playing
	 */
	private void notifyVideoStarted(final boolean isFullscreen) {
		// Reads without clearing, so a later notifyVideoFinished still reaches the same listener.
		final OnVideoStateChangeListener listener = listenerRef == null ? null : listenerRef.get();
		if (listener == null) {
			PerkLogger.w(LOG_TAG, "Listener is not valid any more, that's why not sending the event that video has started.");
			return;
		}
		listener.onVideoStarted(isFullscreen);
	}

	/**
	 * Calls the listener that video has finished playing
	 * @param completed
	 * @param error
	 */
	private void notifyVideoFinished(final boolean completed, final boolean error) {
		// The finished event ends the session. Both references are cleared before the callback, so
		// a listener gets at most one finish through this path, and a repeated call only logs.
		final OnVideoStateChangeListener listener = listenerRef == null ? null : listenerRef.remove();
		listenerRef = null;
		heldListener = null;
		if (listener == null) {
			PerkLogger.w(LOG_TAG, "Listener is not valid any more, that's why not sending the event that video has finished.");
			return;
		}
		listener.onVideoFinished(completed, error);
	}

	/**
	 * Removes the video player fragment from the activity
	 */
	private void removeVideoFragment() {
		// The activity reference is taken and cleared up front; it is used only as a fallback when
		// the fragment is no longer attached to an activity.
		final FragmentActivity fallbackActivity = activityRef == null ? null : activityRef.remove();
		activityRef = null;
		if (videoPlayerFragment == null) {
			PerkLogger.a(LOG_TAG, "Video player fragment is not valid, that's why cannot remove video player fragment from the activity.");
			return;
		}
		final FragmentActivity fragmentActivity = videoPlayerFragment.getActivity();
		final FragmentActivity activity;
		if (fragmentActivity != null) {
			activity = fragmentActivity;
		} else {
			PerkLogger.a(LOG_TAG, "Activity with which fragment is associated is not valid any more.");
			if (fallbackActivity != null) {
				activity = fallbackActivity;
			} else {
				PerkLogger.a(LOG_TAG, "Activity is not valid any more, that's why cannot remove video player fragment from the activity.");
				videoPlayerFragment = null;
				return;
			}
		}
		// Posted to the activity's UI thread, so the transaction is made there whichever thread
		// the caller is on.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// commitAllowingStateLoss lets the removal go through even after the activity has
				// saved its state. The finally block clears the fragment reference whether or not
				// the removal worked.
				try {
					final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
					transaction.remove(videoPlayerFragment);
					transaction.commitAllowingStateLoss();
				} catch (IllegalStateException e) {
					PerkLogger.w(LOG_TAG, "Cannot remove video player fragment", e);
				} finally {
					videoPlayerFragment = null;
				}
			}
		});
	}

	@Nullable
	public ActionBarDetails getActionBarDetails() {
		return actionBarDetails;
	}

	/**
	 * Order matters: progress is reset while the fragment is still referenced, then removal is
	 * scheduled, then the listener is told and released.
	 */
	public void handleVideoFinished(final boolean completed, final boolean error) {
		PerkLogger.d(LOG_TAG, "Processing video finished event");
		if (videoPlayerFragment != null) {
			videoPlayerFragment.resetProgress();
		} else {
			PerkLogger.a(LOG_TAG, "Video player fragment is not valid, that's why cannot notify that video has stopped playing.");
		}
		removeVideoFragment();
		notifyVideoFinished(completed, error);
	}

	public void showBuffering() {
		if (videoPlayerFragment != null) {
			videoPlayerFragment.showBuffering();
		} else {
			PerkLogger.a(LOG_TAG, "Video player fragment is not valid, that's why cannot notify that video is buffering.");
		}
	}

	/**
	 * Example: ready=true with fullscreen=false hides the spinner, reattaches progress, keeps the
	 * fragment and reports started(false). ready=true with fullscreen=true hides the spinner
	 * without attaching progress, schedules removal and reports started(true). ready=false sends
	 * no started event.
	 */
	public void handleVideoState(final boolean ready, final boolean fullscreen) {
		if (videoPlayerFragment != null) {
			videoPlayerFragment.hideBuffering(fullscreen);
		} else {
			PerkLogger.a(LOG_TAG, "Video player fragment is not valid, that's why cannot notify that video has stopped playing.");
		}
		if (fullscreen) {
			removeVideoFragment();
		}
		if (ready) {
			notifyVideoStarted(fullscreen);
		}
	}

	/**
	 * Initializes the Nielsen SDK
	 * @param activity Current activity of the application, it might keep updating
	 * @param appId Nielsen application ID
	 * @param initializedListener Listener to send the event when SDK is initialized or error out
	 */
	@Keep
	@KeepName
	public void initialize(@NonNull final Activity activity, @NonNull final String appId, @NonNull final OnNielsenSDKInitializedListener initializedListener) {
		// Below API 16 nothing is initialized and the listener is never called.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			PerkLogger.a(LOG_TAG, "SDK is not supported for " + Build.VERSION.RELEASE + " devices");
			return;
		}
		// A null or empty app ID is rejected here without calling the listener.
		if (TextUtils.isEmpty(appId)) {
			PerkLogger.a(LOG_TAG, "Invalid app ID is sent for initializing SDK: '" + appId + "'");
			return;
		}
		NielsenManager.instance.initialize(activity, appId, initializedListener);
	}

	/**
	 * Call this method in on back pressed method of the activity
	 * @return
	 */
	@Keep
	@KeepName
	public boolean onBackPressed() {
		// True from the moment playVideo creates a fragment until its removal runs or its commit
		// fails.
		return videoPlayerFragment != null;
	}

	/**
	 * Requests a video to play on the screen
	 * @param videoUrl
	 * @param listener
	 */
	@Keep
	@KeepName
	@UiThread
	public void playVideo(@NonNull final FragmentActivity activity, @NonNull final String videoUrl, @NonNull final OnVideoStateChangeListener listener) {
		// Failures before playback report finished(completed=false, error=true) directly to the
		// given listener, which is not stored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			PerkLogger.a(LOG_TAG, "SDK is not supported for " + Build.VERSION.RELEASE + " devices");
			listener.onVideoFinished(false, true);
			return;
		}
		if (!NielsenManager.instance.isInitialized()) {
			PerkLogger.a(LOG_TAG, "SDK is not initialized and we have requested for playing ad");
			listener.onVideoFinished(false, true);
			return;
		}
		// The listener must be stored before the fragment is added, because a failed commit
		// notifies it at once.
		setListener(listener);
		activityRef = new PerkWeakReference<>(activity);
		addVideoFragment(activity, videoUrl);
	}

	/**
	 * Sets the action bar details for showing the toolbar accordingly
	 * @param actionBarDetails
	 */
	@Keep
	@KeepName
	public void setActionBarDetails(@NonNull final ActionBarDetails actionBarDetails) {
		this.actionBarDetails = actionBarDetails;
	}
}
