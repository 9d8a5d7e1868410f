// Stand-in for the JS ad SDK's platform layer: app, device and storage facts read from Android; the advertising id comes from the setting stubs.calrefen.advertisingId (else one made up per run) and the limit-ad-tracking flag from stubs.calrefen.limitAdTracking.
package com.calrefen.android.sdk;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.security.MessageDigest;
import java.util.UUID;

public class YuMeBSP {
	private final SdkCore core;
	private final String generatedAdvertisingId = UUID.randomUUID().toString();

	YuMeBSP(SdkCore core) {
		this.core = core;
	}

	private Context context() {
		return core.getContext();
	}

	public String YuMeBSP_GetAppName() {
		return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
	}

	public String YuMeBSP_GetAppVersion() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String YuMeBSP_GetUserAgent() {
		return System.getProperty("http.agent", "");
	}

	public String YuMeBSP_GetYuMeUserAgent() {
		return YuMeBSP_GetAppName() + "/" + YuMeBSP_GetAppVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") SDK/" + SdkVersion.getVersion();
	}

	public String YuMeBSP_GetAdvertisingId() {
		return System.getProperty("stubs.calrefen.advertisingId", generatedAdvertisingId);
	}

	public String YuMeBSP_GetAdvertisingIdType() {
		return "aaid";
	}

	public String YuMeBSP_GetSHA1AdvertisingId() {
		return digest("SHA-1", YuMeBSP_GetAdvertisingId());
	}

	public String YuMeBSP_GetMD5AdvertisingId() {
		return digest("MD5", YuMeBSP_GetAdvertisingId());
	}

	public String YuMeBSP_GetIsLimitAdTrackingEnabledFlag() {
		return String.valueOf(Boolean.parseBoolean(System.getProperty("stubs.calrefen.limitAdTracking")));
	}

	/** Takes the current advertising id and has the request for the caller framed. */
	public void YuMeBSP_UpdateAdvertisingIdInfo(int attempt, final RequestCaller caller) throws YuMeBSPException {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				core.getJSSdkHandler().YuMeJSSDK_FrameRequestCallback(caller, null, core.getAdParams());
			}
		});
	}

	public int YuMeBSP_GetBatteryLevel() {
		BatteryManager batteryManager = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
		return batteryManager != null ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : 0;
	}

	public int YuMeBSP_GetDeviceVolume() {
		AudioManager audioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
		return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
	}

	public long YuMeBSP_GetTotalRAMSizeMB() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo.totalMem / (1024 * 1024);
	}

	public void YuMeBSP_GetContentViewSize(int[] size) {
		View content = core.getActivityContext().findViewById(android.R.id.content);
		if (content != null) {
			size[0] = content.getWidth();
			size[1] = content.getHeight();
		}
	}

	public YuMeDeviceType YuMeBSP_GetDeviceType() {
		UiModeManager uiModeManager = (UiModeManager) context().getSystemService(Context.UI_MODE_SERVICE);
		if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			return YuMeDeviceType.TELEVISION;
		}
		int size = context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? YuMeDeviceType.TABLET : YuMeDeviceType.PHONE;
	}

	public NetworkInfo2.ConnectionType YuMeBSP_GetConnectionType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
		if (info == null || !info.isConnected()) {
			return NetworkInfo2.ConnectionType.UNKNOWN;
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return NetworkInfo2.ConnectionType.WIFI;
			case ConnectivityManager.TYPE_ETHERNET:
				return NetworkInfo2.ConnectionType.ETHERNET;
			case ConnectivityManager.TYPE_MOBILE:
				return NetworkInfo2.ConnectionType.CELLULAR;
			default:
				return NetworkInfo2.ConnectionType.UNKNOWN;
		}
	}

	public boolean YuMeBSP_IsTTCSupported() throws YuMeBSPException {
		return false;
	}

	public boolean YuMeBSP_IsCallOperationSupported() {
		return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public String YuMeBSP_GetTempStoragePath() throws YuMeBSPException {
		return directory(context().getCacheDir()).getPath();
	}

	public String YuMeBSP_GetPersistentStoragePath() throws YuMeBSPException {
		return directory(context().getFilesDir()).getPath();
	}

	public String YuMeBSP_GetPersistentJSSdkStoragePath() throws YuMeBSPException {
		return directory(new File(context().getFilesDir(), "jssdk")).getPath();
	}

	public void YuMeBSP_ClearJSSdkFiles() throws YuMeBSPException {
		File[] files = new File(YuMeBSP_GetPersistentJSSdkStoragePath()).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (!file.delete()) {
				throw new YuMeBSPException("Cannot delete " + file);
			}
		}
	}

	private static File directory(File dir) throws YuMeBSPException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new YuMeBSPException("Cannot create " + dir);
		}
		return dir;
	}

	private static String digest(String algorithm, String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
