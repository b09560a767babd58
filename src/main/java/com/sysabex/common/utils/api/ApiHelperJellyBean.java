package com.sysabex.common.utils.api;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * API 16 renamed both calls; the old names are deprecated from here on.
 */
class ApiHelperJellyBean extends ApiHelperIceCreamSandwichM1
{
	@Override
	public void setBackgroundDrawable(View view, Drawable background)
	{
		view.setBackground(background);
	}

	@Override
	public void removeOnGlobalLayoutListener(View listenerView, ViewTreeObserver.OnGlobalLayoutListener firstLayoutListener)
	{
		listenerView.getViewTreeObserver().removeOnGlobalLayoutListener(firstLayoutListener);
	}
}
