package com.sysabex.sdk.tools;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.sysabex.common.utils.DeviceInfo;

public class DeviceSize {

	/**
	 * Screen size in pixels for the current orientation: x is the width, y the height.
	 */
	public static Point get(Context context) {
		DisplayMetrics metrics = DeviceInfo.getMetric(context);
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
