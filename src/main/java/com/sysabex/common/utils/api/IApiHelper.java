/*
 * Contract for the version-specific helpers ApiHelper chooses between: set a view background,
 * remove a global layout listener, and return an int context mode.
 */
package com.sysabex.common.utils.api;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

public interface IApiHelper
{
	public void setBackgroundDrawable(View view, Drawable background);

	public void removeOnGlobalLayoutListener(View listenerView, ViewTreeObserver.OnGlobalLayoutListener firstLayoutListener);

	public int getContextWordReadableMode();
}
