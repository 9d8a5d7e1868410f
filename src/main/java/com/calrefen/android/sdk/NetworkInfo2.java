package com.calrefen.android.sdk;

/**
 * The active connection. The connection type's order is its number in an ad request.
 */
public class NetworkInfo2 {
	public enum ConnectionType {
		UNKNOWN, ETHERNET, WIFI, CELLULAR, CELLULAR_2G, CELLULAR_3G, CELLULAR_4G
	}

	public ConnectionType connectionType = ConnectionType.UNKNOWN;
	/** In kbit/s, 0 when unknown. */
	public int bandwidth;
}
