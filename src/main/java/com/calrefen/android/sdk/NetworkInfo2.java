package com.calrefen.android.sdk;

/**
 * The active connection. The connection type's order is its number in an ad request.
 */
public class NetworkInfo2 {
	public enum ConnectionType {
		UNKNOWN, ETHERNET, WIFI, CELLULAR
	}

	public ConnectionType connectionType = ConnectionType.UNKNOWN;
	/** In kbit/s, 0 when unknown. */
	public int bandwidth;
}
