/*
 * Extends BaseJavaScriptInterface and relays login and logout calls to a wrapped IWeb, dropping
 * them when none was given. setUserIcon has an empty body here.
 */
package com.sysabex.sdk;

import android.content.Context;

import com.sysabex.common.BaseJavaScriptInterface;

public final class JavaScriptInterface extends BaseJavaScriptInterface implements IWeb
{
	private IWeb _web;

	public JavaScriptInterface(Context c, IWeb web)
	{
		super(c);
		_web = web;
	}

	@Override
	public void userLoggedIn(String userId)
	{
		// A null web is allowed; the call is then silently dropped.
		if (_web != null)
		{
			_web.userLoggedIn(userId);
		}
	}

	@Override
	public void userLoggedOff()
	{
		if (_web != null)
		{
			_web.userLoggedOff();
		}

	}

	@Override
	public void setUserIcon(String imagePath)
	{
	}

}
