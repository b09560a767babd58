package com.sysabex.common.utils.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Base level of the version shims: only calls present on every API level. ApiHelper also falls
 * back to it on levels newer than the ones it names.
 */
class ApiHelperFroyo implements IApiHelper
{
	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(View view, Drawable background)
	{
		view.setBackgroundDrawable(background);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void removeOnGlobalLayoutListener(View listenerView, ViewTreeObserver.OnGlobalLayoutListener firstLayoutListener)
	{
		listenerView.getViewTreeObserver().removeGlobalOnLayoutListener(firstLayoutListener);
	}

	/**
	 * Private mode on every level: world-readable files and preferences throw SecurityException
	 * from API 24 on, and the library's cache needs no other reader.
	 */
	@Override
	public int getContextWordReadableMode()
	{
		return Context.MODE_PRIVATE;
	}
}
