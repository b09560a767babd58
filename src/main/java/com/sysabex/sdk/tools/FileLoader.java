package com.sysabex.sdk.tools;

import android.graphics.Bitmap;

import java.io.IOException;

public class FileLoader {

	private static final String TAG = "FileLoader";

	/**
	 * Downloads on the calling thread, so callers run it off the UI thread. Returns null when the
	 * download fails.
	 */
	public static Bitmap loadBitmapFromUrl(String url) {
		try {
			return ImageDownloader.loadBitmap(url);
		} catch (IOException e) {
			Log.e(TAG, "loadBitmapFromUrl(); e:" + e);
			return null;
		}
	}
}
