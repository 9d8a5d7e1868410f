/*
 * Hosts the ExoPlayer view for one video URL. onAttach keeps the context, and onCreate builds a
 * PlayerHolder and prepares it with the URL from saved state or arguments. onCreateView binds that
 * player to the inflated view, then switches to fullscreen and hides the action bar. The
 * controller drives the spinner and progress view through showBuffering, hideBuffering and
 * resetProgress. onPause and onResume pause the player and resume it at the saved position.
 * onDestroyView and onDestroy undo the UI changes and release the player. The instance is retained
 * across configuration changes, so one player survives activity recreation.
 */
package com.jalsafen.nielsenplayer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.jalsafen.nielsenplayer.player.PlayerHolder;
import com.jalsafen.nielsenplayer.view.ProgressView;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class VideoPlayerFragment extends Fragment {
	private static final String LOG_TAG = "NielsenPlayer_" + VideoPlayerFragment.class.getSimpleName();
	@Nullable
	private SimpleExoPlayerView playerView;
	@Nullable
	private ProgressView progressView;
	@Nullable
	private ProgressBar loadingIndicator;
	@Nullable
	private PerkWeakReference<Context> contextRef;
	@Nullable
	private PlayerHolder playerHolder;
	@Nullable
	private String videoUrl;
	/**
	 * Playback position in milliseconds, captured in onPause and saved under "current_position"; 0
	 * means there is no position to restore.
	 */
	private long resumePosition;
	/**
	 * System UI flags in effect before fullscreen was applied; setFullscreen(false) restores
	 * exactly these.
	 */
	private int savedSystemUiVisibility;

	public VideoPlayerFragment() {
		playerView = null;
		progressView = null;
		loadingIndicator = null;
		contextRef = null;
		playerHolder = null;
		videoUrl = null;
		resumePosition = 0;
		savedSystemUiVisibility = 0;
	}

	/**
	 * Shows or hides action bar
	 * @param show
	 */
	private void setActionBarVisible(final boolean show) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			PerkLogger.a(LOG_TAG, "Cannot get instance of activity for hiding/showing action bar");
			return;
		}
		// AppCompat activities keep their bar as the support action bar; other activities use the
		// platform bar.
		if (activity instanceof AppCompatActivity) {
			final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
			if (actionBar == null) {
				PerkLogger.w(LOG_TAG, "Cannot get instance of action bar for hiding/showing");
				return;
			}
			if (show) {
				actionBar.show();
			} else {
				actionBar.hide();
			}
		} else {
			final android.app.ActionBar actionBar = activity.getActionBar();
			if (actionBar == null) {
				PerkLogger.w(LOG_TAG, "Cannot get instance of action bar for hiding/showing");
				return;
			}
			if (show) {
				actionBar.show();
			} else {
				actionBar.hide();
			}
		}
	}

	/**
	 * Displays the video in fullscreen
	 * @param fullscreen
	 */
	private void setFullscreen(final boolean fullscreen) {
		final int visibility;
		if (fullscreen) {
			// Adds the low-profile, hide-navigation and fullscreen flags on top of the current
			// ones. For example, if only LAYOUT_STABLE was set, leaving fullscreen goes back to
			// just that flag.
			savedSystemUiVisibility = playerView.getSystemUiVisibility();
			visibility = savedSystemUiVisibility
					| View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
		} else {
			visibility = savedSystemUiVisibility;
		}

		playerView.setSystemUiVisibility(visibility);
	}

	/**
	 * Called when video has started buffering
	 */
	void showBuffering() {
		if (loadingIndicator != null) {
			loadingIndicator.setVisibility(View.VISIBLE);
		}
		// The progress view is released while buffering; hideBuffering reattaches it once playback
		// resumes.
		if (progressView != null) {
			progressView.release();
		}
	}

	/**
	 * Called when video has started playing or ended
	 * @param videoEnded True if the video has ended completely
	 */
	void hideBuffering(final boolean videoEnded) {
		if (loadingIndicator != null) {
			loadingIndicator.setVisibility(View.GONE);
		}
		// The progress view is reattached only when the flag is false; when it is true it stays
		// released.
		if (!videoEnded && playerHolder != null && progressView != null) {
			progressView.attachPlayer(playerHolder.getPlayer());
		}
	}

	/**
	 * Stops showing the ad time in the UI
	 */
	void resetProgress() {
		if (loadingIndicator != null) {
			loadingIndicator.setVisibility(View.GONE);
		}
		if (progressView == null) {
			return;
		}
		progressView.release();
	}

	@Override
	public void onActivityCreated(@Nullable final  Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The position is restored only while a context is attached; onResume later seeks to it.
		final Context context = contextRef == null ? null : contextRef.get();
		if (context == null) {
			PerkLogger.a(LOG_TAG, "Context is not available when nielsen video player fragment is created.");
			return;
		}
		if (savedInstanceState != null && savedInstanceState.containsKey("current_position")) {
			resumePosition = savedInstanceState.getLong("current_position");
		}
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		contextRef = new PerkWeakReference<>(context);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keep this fragment instance across configuration changes.
		setRetainInstance(true);
		// onAttach runs before onCreate, so contextRef is normally set here.
		final Context context = contextRef == null ? null : contextRef.get();
		if (context == null) {
			PerkLogger.d(LOG_TAG, "Context is not available when nielsen video player fragment is created.");
			return;
		}
		// Saved state takes priority over arguments. onSaveInstanceState writes "video_url", so a
		// recreated fragment prepares the same URL.
		Bundle fragmentArguments = savedInstanceState;
		if (fragmentArguments == null) {
			fragmentArguments = getArguments();
			if (fragmentArguments == null || !fragmentArguments.containsKey("video_url")) {
				PerkLogger.d(LOG_TAG, "Video URL is not sent while creating fragment");
				return;
			}
		}
		final String videoUrlReferenced = fragmentArguments.getString("video_url");
		// With a null or empty URL, playerHolder stays null.
		if (TextUtils.isEmpty(videoUrlReferenced)) {
			PerkLogger.d(LOG_TAG, "Video URL is not sent while creating fragment");
			return;
		}
		videoUrl = videoUrlReferenced;
		playerHolder = new PlayerHolder(context);
		playerHolder.prepare(context, videoUrlReferenced);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// The cast requires the layout's root view to be a SimpleExoPlayerView.
		playerView = (SimpleExoPlayerView) inflater.inflate(R.layout.com_jalsafen_nielsen_player_video_player, container, false);
		progressView = (ProgressView) playerView.findViewById(R.id.progress_view);
		loadingIndicator = (ProgressBar) playerView.findViewById(R.id.com_jalsafen_nielsen_player_loading_indicator);
		// Show the loading indicator on view creation.
		loadingIndicator.setVisibility(View.VISIBLE);
		playerView.setPlayer(playerHolder.getPlayer());
		// The built-in controls are turned off, and the screen stays on while the view is shown.
		playerView.setUseController(false);
		playerView.setKeepScreenOn(true);
		// Reset before posting, so if the posted fullscreen switch never runs, onDestroyView
		// restores flag value 0.
		savedSystemUiVisibility = 0;
		// Deferred through the view's message queue, so it runs after the view has been returned
		// and added to the layout.
		playerView.post(new Runnable() {
			@Override
			public void run() {
				setFullscreen(true);
				setActionBarVisible(false);
			}
		});
		return playerView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is stopped and released only here, not in onDestroyView, because the retained
		// instance keeps the same player across activity recreation.
		playerHolder.getPlayer().stop();
		playerHolder.getPlayer().release();
		playerHolder = null;
		videoUrl = null;
		resumePosition = 0;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the fullscreen flags and action bar hiding applied by the runnable posted in
		// onCreateView.
		setFullscreen(false);
		setActionBarVisible(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (contextRef != null) {
			contextRef.clear();
			contextRef = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing first fixes the recorded position. A position of 0 leaves the progress view
		// attached.
		playerHolder.getPlayer().setPlayWhenReady(false);
		resumePosition = playerHolder.getPlayer().getCurrentPosition();
		if (resumePosition > 0) {
			progressView.release();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		final ExoPlayer player = playerHolder.getPlayer();
		player.setPlayWhenReady(true);
		// Example: paused at 12000 ms, resume seeks back to 12000 and reattaches progress; at 0,
		// neither happens.
		if (resumePosition > 0) {
			player.seekTo(resumePosition);
			progressView.attachPlayer(player);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle bundle) {
		// Both keys are read back: "current_position" in onActivityCreated and "video_url" in
		// onCreate.
		bundle.putLong("current_position", resumePosition);
		bundle.putString("video_url", videoUrl);
	}
}
