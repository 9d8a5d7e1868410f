// Stand-in for the JS ad SDK's asset downloader: fetches each address over HTTP into the JS SDK storage folder and reports each result to the JS SDK handler on the main thread.
package com.calrefen.android.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class YuMeAssetDownloader {
	private final SdkCore core;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "asset-download");
			thread.setDaemon(true);
			return thread;
		}
	});
	/** Results of downloads started before the last abort are dropped. */
	private volatile int generation;

	YuMeAssetDownloader(SdkCore core) {
		this.core = core;
	}

	public void downloadAsset(final String url, int priority, final int timeoutSeconds, YuMeAdBlockType adBlockType) throws YuMeBSPException {
		final File target = new File(core.getBspInterface().YuMeBSP_GetPersistentJSSdkStoragePath(), StringUtils.getFileName(url));
		final int started = generation;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final boolean success = fetch(url, target, timeoutSeconds * 1000);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (started == generation) {
							core.getJSSdkHandler().YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse(url, success);
						}
					}
				});
			}
		});
	}

	public void abortAllDownloads() {
		generation++;
	}

	private static boolean fetch(String url, File target, int timeoutMillis) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
			if (connection.getResponseCode() / 100 != 2) {
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			Logger.getInstance().error("Download of " + url + " failed: " + e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
