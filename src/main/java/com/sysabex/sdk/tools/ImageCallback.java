package com.sysabex.sdk.tools;

import android.graphics.drawable.BitmapDrawable;

/**
 * Result of ImageDownloader.loadImage; the drawable is null when the download failed.
 */
public interface ImageCallback {

	void onImageDownloadCompleted(BitmapDrawable drawable);
}
