package com.sysabex.sdk.view.res.drawable;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

/**
 * The back arrow centred on the button, swapped for its pressed image while pressed. A disabled,
 * unpressed button matches no state and draws nothing.
 */
public class BackButtonDrawable extends StateListDrawable {
	
	public BackButtonDrawable(Context context) {
		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, 
				centred(new BitmapDrawable(context.getResources(), ImageProvider.back(context))));
		addState(new int[] { android.R.attr.state_pressed }, 
				centred(new BitmapDrawable(context.getResources(), ImageProvider.pressedBack(context))));
	}
	
	/**
	 * Keeps the bitmap at its own size in the middle instead of stretching it over the button.
	 */
	private static BitmapDrawable centred(BitmapDrawable drawable) {
		drawable.setGravity(Gravity.CENTER);
		return drawable;
	}
}
