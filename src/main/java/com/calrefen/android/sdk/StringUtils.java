package com.calrefen.android.sdk;

final class StringUtils {
	private StringUtils() {
	}

	static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/** The last path segment of a URL or path, without its query or fragment. */
	static String getFileName(String url) {
		String path = url;
		int end = path.length();
		int query = path.indexOf('?');
		if (query >= 0) end = query;
		int fragment = path.indexOf('#');
		if (fragment >= 0 && fragment < end) end = fragment;
		path = path.substring(0, end);
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
