// Stand-in for the JS ad SDK's device manager: the device, network and storage facts of an ad request, read from Android.
package com.calrefen.android.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class YuMeDeviceManager {
	private final Context context;
	private final YuMeBSP bsp;

	YuMeDeviceManager(Context context, YuMeBSP bsp) {
		this.context = context;
		this.bsp = bsp;
	}

	public YuMeDeviceInfo getDeviceInfo() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		YuMeDeviceInfo info = new YuMeDeviceInfo();
		info.make = Build.MANUFACTURER;
		info.model = Build.MODEL;
		info.osPlatform = "Android";
		info.swVersion = Build.VERSION.RELEASE;
		info.hwVersion = Build.HARDWARE;
		info.eType = bsp.YuMeBSP_GetDeviceType();
		info.displayDpi = metrics.densityDpi;
		info.displayWidth = metrics.widthPixels;
		info.displayHeight = metrics.heightPixels;
		info.serviceProvider = telephony != null ? telephony.getNetworkOperatorName() : "";
		info.uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return info;
	}

	public NetworkInfo2 getNetworkInfo() {
		NetworkInfo2 info = new NetworkInfo2();
		info.connectionType = bsp.YuMeBSP_GetConnectionType();
		return info;
	}

	public Storage.StorageInfo getStorageInfo() {
		Storage.StorageInfo info = new Storage.StorageInfo();
		info.storageQuotaMb = context.getFilesDir().getUsableSpace() / (1024f * 1024f);
		return info;
	}
}
