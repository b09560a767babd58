/*
 * A LinearLayout that intercepts every touch event, so touches go to its own handling and never
 * reach its children.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutUt extends LinearLayout {

	public LinearLayoutUt(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
