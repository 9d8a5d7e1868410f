/*
 * Drives measurement sessions for a video ad in one of two modes. Native mode creates one session
 * and one ad-events object per configured script, and web mode creates a single web session.
 * Callers run initSessions, then registerView or start with the target view, then send events
 * through fireEvent or postEvent, and finally release. initSessions, start, registerView,
 * handleEvent and fireVolumeChange each return early unless SdkLog.iasAvailable and the config's
 * iasEnabled are both true. Events are posted to the activity's UI thread, where handleEvent
 * checks the started and finished flags, drops Playing or Paused repeats that come within 500 ms,
 * and sets finished on Skipped, Complete or Stopped.
 */
package com.mibeza.sdk.android.videoad.ias;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mibeza.sdk.android.videoad.SdkLog;
import com.mibeza.sdk.android.videoad.ad.AdSettings;

public class IasTracker {
	/**
	 * VolumeChanged is routed by postEvent to fireVolumeChange. handleEvent has no case for it.
	 */
	public enum TrackingEvent {
		Impression, Started, Loaded, VideoStart, Stopped, Complete, ClickThru
		, VideoFirstQuartile, VideoMidpoint, VideoThirdQuartile, Paused, Playing
		, Skipped, VolumeChanged
	}

	protected Activity activity;
	/**
	 * Set on the first native-mode start; handleEvent drops every event while it is false.
	 */
	protected boolean started = false;
	/**
	 * Set by Skipped, Complete and Stopped; once it is true, handleEvent drops all further events.
	 */
	protected boolean finished = false;
	/**
	 * Makes the Started event act only once, while VideoStart has no such guard.
	 */
	protected boolean startFired = false;
	/**
	 * sessions and adEvents are parallel arrays with one entry per script, at the same index.
	 */
	protected com.a.a.a.a.f.d[] sessions;
	protected com.a.a.a.a.h.a[] adEvents;
	protected com.a.a.a.a.f.e webSession;
	protected boolean webMode = false;
	protected AdSettings config;

	/**
	 * Millisecond timestamps of the last Paused or Playing event that went through, used to drop
	 * repeats.
	 */
	private long lastPausedAt = 0;
	private long lastPlayingAt = 0;

	public IasTracker(Activity activity, AdSettings config){
		this.activity = activity;
		this.config = config;
		this.started = false;
	}

	/**
	 * Drops sessions, the web session, config and activity. The gate checks read config, so no
	 * tracker method may run after this call.
	 */
	public void release() {
		if (this.sessions != null) {
			for (int i=0;i<sessions.length;i++) {
				if (sessions[i] != null) {
					sessions[i].b();
					sessions[i] = null;
				}
			}
		}
		this.sessions = null;
		this.webSession = null;
		if (this.adEvents != null) {
			for (int i=0;i<adEvents.length;i++) {
				if (adEvents[i] != null) {
					adEvents[i] = null;
				}
			}
		}
		this.activity = null;
		this.config = null;
	}

	/**
	 * Unlike handleEvent, this ignores the started and finished flags and passes the volume to
	 * every non-null ad-events entry.
	 */
	public void fireVolumeChange (int volume) {
		if ( !SdkLog.iasAvailable || !config.getOptions().iasEnabled || this.adEvents == null ) {
			SdkLog.d("IAS: disabled, skip event: VolumeChange");
			return;
		}

		SdkLog.d("IAS: Fire IAS Event - VolumeChange(" + volume + ")");

		for (int i=0; i < this.adEvents.length; i++) {
			if (this.adEvents[i] != null) {
				this.adEvents[i].a(volume);
			}
		}
	}

	/**
	 * In web mode this only retargets the web session and fires no events. In native mode the
	 * first call sets started and fires Loaded, Started and Impression; later calls switch the
	 * view and fire Playing.
	 */
	public void start(View targetView) {
		if ( !SdkLog.iasAvailable || !config.getOptions().iasEnabled ) {
			SdkLog.d("IAS: disabled, skipping Start/Playing");
			return;
		}

		if (webMode) {
			if (this.webSession != null) {
				SdkLog.d("IAS: start tracking webview");
				startTracking(targetView, true);
			}
			return;
		}

		if(this.sessions != null){
			if (!this.started) {
				SdkLog.d("IAS: start tracking");
				// Must be true before the queued events reach handleEvent, or they are skipped.
				this.started = true;
				// runOnUiThread either runs the task at once on the UI thread or queues it in call
				// order, so the sessions get the view before the events below.
				startTracking(targetView, false);

				fireEvent(IasTracker.TrackingEvent.Loaded);
				fireEvent(IasTracker.TrackingEvent.Started);
				fireEvent(IasTracker.TrackingEvent.Impression);
			}
			else{
				SdkLog.d("IAS: switching target view");
				startTracking(targetView, false);

				fireEvent(IasTracker.TrackingEvent.Playing);
			}

		}
		else{
			SdkLog.d("IAS: Tracking object is null, skipping start");
		}

	}

	/**
	 * On the UI thread, gives the view and activity either to webSession, cast to WebView, or to
	 * each non-null native session. With isWebView true, any view that is not a WebView throws a
	 * ClassCastException.
	 */
	public void startTracking(final View targetView, final boolean isWebView) {
		Runnable r = new Runnable() {
				Boolean web;
				View view;

			public Runnable init(View view, boolean web) {
					this.view = view;
					this.web = web;
				return this;
			}

			public void run() {
					if (this.web)  // webview tracking
						IasTracker.this.webSession.a((WebView) this.view, IasTracker.this.activity);
					else {
						for(int i=0;i<IasTracker.this.sessions.length;i++)
							if(IasTracker.this.sessions[i] != null)
								IasTracker.this.sessions[i].a(this.view, IasTracker.this.activity);
					}
			}
		}.init(targetView, isWebView);

		this.activity.runOnUiThread(r);
	}

	/**
	 * The -1 volume is never read for events other than VolumeChanged.
	 */
	public void fireEvent(IasTracker.TrackingEvent event) {
		postEvent(event,-1);
	}

	/**
	 * On the UI thread, sends VolumeChanged to fireVolumeChange and every other event to
	 * handleEvent.
	 */
	public void postEvent(IasTracker.TrackingEvent event, int volume) {
		Runnable r = new Runnable() {
				IasTracker.TrackingEvent event;
				int volume;
			public Runnable init(IasTracker.TrackingEvent event,int volume) {
				this.event = event;
				this.volume = volume;

				return this;
			}

			public void run() {
					if (this.event == IasTracker.TrackingEvent.VolumeChanged)
						IasTracker.this.fireVolumeChange(this.volume);
					else
						IasTracker.this.handleEvent(this.event);
			}
		}.init(event,volume);

		this.activity.runOnUiThread(r);
	}

	public void initSessions(boolean webMode){
		// Stored before the gate, so start and registerView still branch on the mode when tracking
		// is off.
		this.webMode = webMode;
		if ( !SdkLog.iasAvailable || !config.getOptions().iasEnabled ) {
			SdkLog.d("IAS: disabled, skipping init");
			return;
		}

		// One context, built from SdkLog.getVersion, is shared by all sessions made below.
		com.a.a.a.a.f.f sessionContext = new com.a.a.a.a.f.f(SdkLog.getVersion());
		if (this.webMode) {
			SdkLog.d("IAS: init webview session");
			this.webSession  = com.a.a.a.a.f.c.a(this.activity, sessionContext);
		} else {
			// With no script list, sessions stays null and start later logs and skips.
			if (this.config.getOptions().iasScripts == null) {
				SdkLog.d("IAS: null IAS js-script, skipping init");
				return;
			}
			
			SdkLog.d("IAS: init session");
			// For example, two scripts give arrays of length 2, and session i gets scripts[i] and
			// its c() result is stored in adEvents[i]. An empty list gives empty arrays, and every
			// later loop does nothing.
			String[] scripts = new String[this.config.getOptions().iasScripts.size()];
			scripts = this.config.getOptions().iasScripts.toArray(scripts);
			this.sessions = new com.a.a.a.a.f.d[scripts.length];
			this.adEvents = new com.a.a.a.a.h.a[scripts.length];

			for(int i=0;i<sessions.length;i++){
				this.sessions[i] = com.a.a.a.a.f.c.b(this.activity, sessionContext);
				this.sessions[i].a(scripts[i]);
				this.adEvents[i] = this.sessions[i].c();
			}
		}
	}

	/**
	 * Native mode gives the view to each non-null session, and web mode gives it to webSession. If
	 * neither applies, nothing happens.
	 */
	public void registerView(View targetView) {
		if ( !SdkLog.iasAvailable || !config.getOptions().iasEnabled )
			return;

		if(this.sessions != null && !this.webMode) {
			for(int i=0;i<this.sessions.length;i++){
				if(this.sessions[i] != null)
					this.sessions[i].a(targetView);
			}
		} else {
			if ((this.webSession != null) && this.webMode)
				this.webSession.a(targetView);
		}

	}

	public void handleEvent(IasTracker.TrackingEvent event){
		if (!SdkLog.iasAvailable || !this.config.getOptions().iasEnabled || this.adEvents == null) {
			SdkLog.d("IAS: disabled, skip event: " + event.name());
			return;
		}
		
		if (this.finished) {
			SdkLog.d("IAS: Tracking finished. Skipping: " + event.name());
			return;
		}
		
		if (!this.started) {
			SdkLog.d("IAS: Tracking not started. Skipping: " + event.name());
			return;
		}

		SdkLog.d("IAS: Fire IAS Event - " + event.name());

		// Sampled once, so both debounce checks compare against the same instant.
		long now = System.currentTimeMillis();
		switch (event) {
			case Impression:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].a_();
					}
				}
				break;
			case Playing:
				// Example: Playing at 1000 ms fires, at 1300 ms it is dropped (300 < 500) and
				// lastPlayingAt stays 1000, and at 1600 ms it fires. Because lastPlayingAt starts
				// at 0, the first event always passes.
				if (now - this.lastPlayingAt < 500) {
					// ignore consecutive events
					break;
				}
				this.lastPlayingAt = now;
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].k();
					}
				}
				break;
			case Paused:
				if (now - this.lastPausedAt < 500) {
					// ignore consecutive events
					break;
				}
				this.lastPausedAt = now;
				for (int i=0; i < this.adEvents.length; i++) {
				if (this.adEvents[i] != null) {
					this.adEvents[i].j();
				}
			}
				break;
			case VideoFirstQuartile:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].g();
					}
				}
				break;
			case VideoMidpoint:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].h();
					}
				}
				break;
			case VideoThirdQuartile:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].i();
					}
				}
				break;
			case ClickThru:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].f();
					}
				}
				break;
			case Skipped:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].l();
					}
				}
				this.finished = true;
				break;
			// Complete also makes the same d_ call as Stopped, then ends tracking.
			case Complete:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].e();
					}
				}
				// send Stop event too
				SdkLog.d("IAS: Also firing Stop event");
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].d_();
					}
				}
				this.finished = true;
				break;
			case Stopped:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].d_();
					}
				}
				this.finished = true;
				break;
			case VideoStart:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].b_();
					}
				}
				break;
			case Loaded:
				for (int i=0; i < this.adEvents.length; i++) {
					if (this.adEvents[i] != null) {
						this.adEvents[i].c_();
					}
				}
				break;
			// Uses the same b_ call as VideoStart, but only the first Started gets through.
			case Started:
				if (!this.startFired) {
					for (int i=0; i < this.adEvents.length; i++) {
						if (this.adEvents[i] != null) {
							this.adEvents[i].b_();
						}
					}
					this.startFired = true;
				} else {
					SdkLog.d("IAS: Start already fired, skipping");
				}

				break;
			// Reached only if handleEvent is called directly with VolumeChanged, since postEvent
			// routes that event elsewhere.
			default :
				SdkLog.d("IAS: Unknown event: " + event.name());
				break;
		}
	}
}
