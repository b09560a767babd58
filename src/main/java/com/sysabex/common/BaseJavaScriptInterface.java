package com.sysabex.common;

import android.content.Context;

/**
 * Base of the JavaScript bridges added to the library's web views; keeps the context they were
 * created with.
 */
public abstract class BaseJavaScriptInterface
{
	protected Context _context;

	public BaseJavaScriptInterface(Context context)
	{
		_context = context;
	}
}
