/*
 * Singleton that forwards view and context calls to a version-specific IApiHelper chosen once from
 * the running SDK level. getInstance creates the single instance lazily with double-checked
 * locking, and the field initializer runs getHelper during construction, so every later call goes
 * to that same delegate.
 */
package com.sysabex.common.utils.api;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class ApiHelper implements IApiHelper
{
	/**
	 * volatile so that threads seeing a non-null value in getInstance also see a fully constructed
	 * object.
	 */
	private static volatile ApiHelper _instance;
	/**
	 * Chosen once at construction, since the SDK level cannot change while the process runs.
	 */
	private IApiHelper _current = getHelper();

	@Override
	public void setBackgroundDrawable(View view, Drawable background)
	{
		_current.setBackgroundDrawable(view, background);
	}

	@Override
	public void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener victim)
	{
		_current.removeOnGlobalLayoutListener(view, victim);
	}

	private ApiHelper()
	{
	}

	public static ApiHelper getInstance()
	{
		// The outer check skips locking after creation; the inner one stops two threads that both
		// saw null from building two instances.
		if (_instance == null)
			synchronized (ApiHelper.class)
			{
				if (_instance == null)
					_instance = new ApiHelper();
			}

		return _instance;
	}

	@Override
	public int getContextWordReadableMode()
	{
		return _current.getContextWordReadableMode();
	}

	private IApiHelper getHelper()
	{
		IApiHelper helper;

		// Matches exact levels only: each listed level gets its own class, and any other value,
		// lower or higher, falls to the default.
		switch (Build.VERSION.SDK_INT)
		{
		case Build.VERSION_CODES.GINGERBREAD:
			helper = new ApiHelperGingerbread();
			break;

		case Build.VERSION_CODES.GINGERBREAD_MR1:
			helper = new ApiHelperGingerbreadMr1();
			break;

		case Build.VERSION_CODES.HONEYCOMB:
			helper = new ApiHelperHoneycomb();
			break;

		case Build.VERSION_CODES.HONEYCOMB_MR1:
			helper = new ApiHelperHoneycombM1();
			break;

		case Build.VERSION_CODES.HONEYCOMB_MR2:
			helper = new ApiHelperHoneycombM2();
			break;

		case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			helper = new ApiHelperIceCreamSandwich();
			break;

		case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
			helper = new ApiHelperIceCreamSandwichM1();
			break;

		case Build.VERSION_CODES.JELLY_BEAN:
			helper = new ApiHelperJellyBean();
			break;

		case Build.VERSION_CODES.JELLY_BEAN_MR1:
			helper = new ApiHelperJellyBeanM1();
			break;

		case Build.VERSION_CODES.JELLY_BEAN_MR2:
			helper = new ApiHelperJellyBeanM2();
			break;

		case Build.VERSION_CODES.KITKAT:
			helper = new ApiHelperKitKat();
			break;

		// e.g. on SDK 21 no case matches, so ApiHelperFroyo handles every call.
		default:
			helper = new ApiHelperFroyo();
		}

		return helper;
	}

}
