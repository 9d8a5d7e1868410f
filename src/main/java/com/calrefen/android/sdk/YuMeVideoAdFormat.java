package com.calrefen.android.sdk;

/**
 * Video formats in priority order. The text is the format's name in the JS SDK's ad params.
 */
public enum YuMeVideoAdFormat {
	VIDEO_HLS("hls"), VIDEO_MP4("mp4"), VIDEO_3GPP("3gpp");

	private final String name;

	YuMeVideoAdFormat(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
