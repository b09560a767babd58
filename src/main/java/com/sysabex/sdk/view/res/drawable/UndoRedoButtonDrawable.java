package com.sysabex.sdk.view.res.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Flat light grey button: darker while pressed and paler while disabled, so undo and redo show
 * whether they can be used.
 */
public class UndoRedoButtonDrawable extends StateListDrawable {
	
	public UndoRedoButtonDrawable() {
		addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, new ColorDrawable(Color.rgb(223, 223, 223)));
		addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.rgb(200, 200, 200)));
		addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(Color.rgb(245, 245, 245)));
	}
}
