package com.sysabex.sdk.view.value;

import android.graphics.Color;

/**
 * Shared colours. The background is the light grey behind the project info, tabs and labels.
 */
public final class Colors {
	
	private Colors() {}
	
	public static int backgroundColor() {
		return Color.rgb(235, 235, 235);
	}
}
