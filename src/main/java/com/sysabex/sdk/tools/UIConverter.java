package com.sysabex.sdk.tools;

import android.content.Context;
import android.util.TypedValue;

import com.sysabex.common.utils.DeviceInfo;

public class UIConverter {

	/**
	 * Converts dp to whole pixels for the screen density, truncating: 10 dp at density 1.5 gives 15.
	 */
	public static int dpiToPixel(float dpi, Context ctx) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, DeviceInfo.getMetric(ctx));
	}
}
